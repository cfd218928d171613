/*
 * Reads the first sheet of a workbook file row by row through the FileReader interface, using
 * WorkbookFactory so one class serves every format it accepts. The constructor opens the stream,
 * which stays open until close(), and can take the first row as a header. Each call to next()
 * wraps the following row in a FileRow whose getters turn cells into text through
 * POIExcelReader.getString. Lookups by name go through the header map that the constructor fills.
 */
package com.ao.etl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelFileReader implements FileReader {
	private Iterator<Row> rows;
	private InputStream inputStream;
	/**
	 * Maps header text to its column index; where two headers share a text, the later column wins,
	 * and blank header cells map under "".
	 */
	private HashMap<String, Integer> headerMap = new HashMap<>();
	private boolean firstRowHeader;

	public ExcelFileReader(String inputFile) {
		this(inputFile, false);
	}

	public ExcelFileReader(String inputFile, boolean firstRowHeader) {
		this.firstRowHeader = firstRowHeader;
		try {
			inputStream = new FileInputStream(inputFile);
			Workbook workBook = WorkbookFactory.create(inputStream);
			org.apache.poi.ss.usermodel.Sheet sheet = workBook.getSheetAt(0);
			rows = sheet.rowIterator();
			// The header row is consumed here, so next() never returns it; an empty sheet has none.
			if (firstRowHeader && rows.hasNext()) {
				Row row = rows.next();
				if (rows.hasNext())
					for (int i = 0; i<row.getLastCellNum(); i++) 
						headerMap.put(POIExcelReader.getString(row.getCell(i)), i);
			}

		} catch (Exception e) {
			// Wraps every failure, including a missing file or an unreadable format, as unchecked,
			// after closing the stream if it was opened.
			if (inputStream != null)
				close();
			throw new RuntimeException(e);
		}
	}

	@Override
	public FileRow next() {
		// Callers loop until they get null, which marks the end of the sheet.
		if (!rows.hasNext()) 
			return null;
		// The row is final so the anonymous FileRow can read its cells each time it is asked,
		// rather than copying them.
		final Row row = rows.next();
		return new FileRow() {

			@Override
			public String get(int index) {
				return POIExcelReader.getString(row.getCell(index));
			}

			@Override
			public String toString() {
				return String.format("Row = %s", row.getRowNum());
			}

			@Override
			public int getSize() {
				// Gives the last cell index plus one: a row with cells only in A and D reports 4.
				return row.getLastCellNum();
			}

			@Override
			public String get(String name) {
				// Name lookups need a header, even on sheets whose header map would otherwise be
				// empty.
				if (!firstRowHeader)
					throw new RuntimeException("First row is not header!");
				Integer index = headerMap.get(name);
				if (index == null)
					throw new RuntimeException("Header not found: " + name);
				return POIExcelReader.getString(row.getCell(index));
			}


		};
	}

	@Override
	public void close() {
		try {
			inputStream.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean hasHeader(String name) {
		// Always false when the reader was built without a header.
		return headerMap.containsKey(name);
	}


}
