/*
 * Offers static helpers that turn cells of an Excel workbook into strings. getString is the shared
 * conversion: empty or missing cells and types other than numbers and strings become "", and whole
 * numbers lose their decimals. getSheets reads the first two rows of every sheet as headers and a
 * sample row, and getValues reads chosen columns of every row of the first sheet. ExcelFileReader
 * uses getString for its cells, so both give the same text for the same cell. The instance method
 * displayFromExcel only prints cells to standard output.
 */
package com.ao.etl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class POIExcelReader {

	/** Prints every cell of the first sheet to standard output. **/
	public void displayFromExcel(String xlsPath) {
		InputStream inputStream = null;
		try {
			// A missing file is only reported, then the method returns.
			inputStream = new FileInputStream(xlsPath);
		} catch (FileNotFoundException e) {
			System.out.println("File not found in the specified path.");
			e.printStackTrace();
			return;
		}

		try {
			// Opens the file as xlsx directly, unlike the other methods here, which let
			// WorkbookFactory pick the format.
			Workbook workBook = new XSSFWorkbook(inputStream);
			org.apache.poi.ss.usermodel.Sheet sheet = workBook.getSheetAt(0);
			Iterator<Row> rows = sheet.rowIterator();
			while (rows.hasNext()) {
				Row row = rows.next();
				System.out.println("Row No.: " + row.getRowNum());
				Iterator<Cell> cells = row.cellIterator();
				while (cells.hasNext()) {
					Cell cell = cells.next();
					System.out.println("Cell No.: " + cell.getColumnIndex());
					// Formula, boolean, blank and error cells all fall to the default branch.
					switch (cell.getCellType()) {
					case HSSFCell.CELL_TYPE_NUMERIC:
						System.out.println("Numeric value: " + cell.getNumericCellValue());
						break;
					case HSSFCell.CELL_TYPE_STRING:
						RichTextString rtsValue = cell.getRichStringCellValue();
						System.out.println("String value: " + rtsValue.getString());
						break;
					default:
						System.out.println("Type not supported.");
						break;
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one Sheet per workbook sheet, in workbook order, holding its name, its index, row 0
	 * as headers and row 1 as a second row.
	 */
	public static Sheet[] getSheets(String xlsPath) throws Exception {
		InputStream inputStream = new FileInputStream(xlsPath);
		// The stream is closed even when the workbook cannot be read.
		try {
			Workbook workBook = WorkbookFactory.create(inputStream);
			Sheet[] res = new Sheet[workBook.getNumberOfSheets()];
			for (int i = 0; i<res.length; i++) {
				Sheet sheet = new Sheet();
				res[i] = sheet;
				sheet.setName(workBook.getSheetName(i));
				sheet.setIndex(i);
				org.apache.poi.ss.usermodel.Sheet excelSheet = workBook.getSheetAt(i);
				// A sheet with no row 0 or row 1 gets an empty array for it.
				sheet.setHeaders(getRow(excelSheet.getRow(0)));
				sheet.setSecondRow(getRow(excelSheet.getRow(1)));
			}
			return res;
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Blank cells are named by position: a row with cells "Id", blank and "Name" gives Id,
	 * COLUMN2, Name.
	 */
	private static String[] getRow(Row excelRow) {
		if (excelRow == null || excelRow.getLastCellNum() <= 0) 
			return new String[0];
		String[] headers = new String[excelRow.getLastCellNum()];
		for (int j = 0; j<excelRow.getLastCellNum(); j++) {
			Cell cell = excelRow.getCell(j);
			String tmp = getString(cell);
			if (tmp == null || tmp.trim().length() == 0)
				tmp = "COLUMN" + Integer.toString(j+1);
			headers[j] = tmp;
		}
		return headers;
	}

	/**
	 * The indexes pick columns in output order: with indexes 3 and 0, each array holds column D
	 * and then column A.
	 */
	public static List<String[]> getValues(String xlsPath, boolean firstRowHeader, int... indexes) throws InvalidFormatException, IOException {
		InputStream inputStream = new FileInputStream(xlsPath);
		// The stream is closed even when the workbook cannot be read.
		try {
			Workbook workBook = WorkbookFactory.create(inputStream);
			org.apache.poi.ss.usermodel.Sheet sheet = workBook.getSheetAt(0);
			Iterator<Row> rows = sheet.rowIterator();
			List<String[]> result = new ArrayList<String[]>();
			// The iterator yields only rows that exist, so the skipped row is the first present
			// row, whatever its number.
			boolean skipHeader = firstRowHeader;
			while (rows.hasNext()) {
				Row row = rows.next(); 
				if (skipHeader) {
					skipHeader = false;
					continue;
				}
				String[] values = new String[indexes.length];
				for (int i = 0; i<values.length; i++) {
					// Absent cells give "" and numbers their digits, as everywhere in this class.
					values[i] = getString(row.getCell(indexes[i]));
				}
				result.add(values);
			}
			return result;
		} finally {
			inputStream.close();
		}

	}

	/**
	 * Six decimals, so numbers that are not whole are rounded to six places.
	 */
	private static NumberFormat numberFormat = new DecimalFormat("0.000000");

	public static String getString(Cell cell) {
		if (cell == null)
			return "";

		String val;
		switch (cell.getCellType()) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			val = numberFormat.format(cell.getNumericCellValue());
			// With a dot as the decimal separator, 5.0 formats as 5.000000 and is cut to 5, while
			// 2.5 stays 2.500000.
			if (val.endsWith(".000000"))
				val = val.substring(0, val.length()-7);
			return val;
		case HSSFCell.CELL_TYPE_STRING:
			return cell.getStringCellValue();
		default:
			return "";
		}
	}

}
