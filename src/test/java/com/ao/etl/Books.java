package com.ao.etl;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Test data: writes the given rows to the first sheet of a new .xls or .xlsx file; a null leaves
 * the cell absent, a Number becomes a numeric cell.
 */
class Books {

	static String write(File file, Object[]... rows) throws Exception {
		// A name ending in .xls gets the binary HSSF format; any other name gets XSSF.
		Workbook workBook = file.getName().endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
		org.apache.poi.ss.usermodel.Sheet sheet = workBook.createSheet("Data");
		for (int r = 0; r < rows.length; r++) {
			Row row = sheet.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				// Numbers are stored as double, so 42 reads back as a numeric cell.
				if (rows[r][c] instanceof Number)
					row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
				else if (rows[r][c] != null)
					row.createCell(c).setCellValue(rows[r][c].toString());
			}
		}
		// A second sheet with no rows lets tests see how an empty sheet is listed.
		workBook.createSheet("Empty");
		FileOutputStream out = new FileOutputStream(file);
		workBook.write(out);
		out.close();
		return file.getPath();
	}
}
