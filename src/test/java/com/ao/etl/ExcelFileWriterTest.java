/*
 * Writes rows through ExcelFileWriter, then reopens the output with WorkbookFactory to check cell
 * types and, for a template, the named range.
 */
package com.ao.etl;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelFileWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The stream is closed in finally so the file is released even when parsing throws.
	 */
	private static Workbook open(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		try {
			return WorkbookFactory.create(in);
		} finally {
			in.close();
		}
	}

	@Test
	public void writesRowsToANewWorkbook() throws Exception {
		File file = new File(folder.getRoot(), "out.xlsx");
		// Integers and doubles must come back as numeric cells and a null as an empty string cell.
		// The one-value second row leaves the sheet's last row index at 1.
		FileWriter writer = new ExcelFileWriter(file.getPath(), null, "Rows", null);
		writer.writeLine(new Object[] {"Ali", 42, 2.5, null});
		writer.writeLine(new Object[] {"Veli"});
		writer.close();
		org.apache.poi.ss.usermodel.Sheet sheet = open(file).getSheet("Rows");
		Row row = sheet.getRow(0);
		assertEquals("Ali", row.getCell(0).getStringCellValue());
		assertEquals(42, row.getCell(1).getNumericCellValue(), 0);
		assertEquals(2.5, row.getCell(2).getNumericCellValue(), 0);
		assertEquals("", row.getCell(3).getStringCellValue());
		assertEquals("Veli", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals(1, sheet.getLastRowNum());
	}

	@Test
	public void extendsTheDataRangeOfACopiedTemplate() throws Exception {
		// Builds a template whose sheet Data has a name "data" covering only A1:B1, so the test
		// can watch the writer grow the range.
		File template = folder.newFile("template.xlsx");
		XSSFWorkbook workBook = new XSSFWorkbook();
		workBook.createSheet("Data");
		XSSFName name = workBook.createName();
		name.setNameName("data");
		name.setRefersToFormula("Data!$A$1:$B$1");
		FileOutputStream out = new FileOutputStream(template);
		workBook.write(out);
		out.close();

		File file = new File(folder.getRoot(), "out.xlsx");
		// Here the template path comes first and the output path second. After three two-column
		// rows the output's name must cover A1:B3, and the template file on disk must still read
		// A1:B1.
		FileWriter writer = new ExcelFileWriter(template.getPath(), file.getPath(), "Data", "data");
		for (int i = 0; i < 3; i++)
			writer.writeLine(new Object[] {"row", i});
		writer.close();

		Workbook written = open(file);
		assertEquals("Data!$A$1:$B$3", written.getName("data").getRefersToFormula());
		assertEquals(2, written.getSheet("Data").getRow(2).getCell(1).getNumericCellValue(), 0);
		assertEquals("Data!$A$1:$B$1", open(template).getName("data").getRefersToFormula());
	}
}
