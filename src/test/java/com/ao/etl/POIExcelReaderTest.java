/*
 * Tests POIExcelReader's helpers on files from Books. getSheets summarises each sheet, getValues
 * picks columns by index, and displayFromExcel prints cells to System.out.
 */
package com.ao.etl;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class POIExcelReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsSheetsWithTheirFirstTwoRows() throws Exception {
		// The missing second header becomes COLUMN2, and the integer 42 comes back as the text
		// "42". The sheet "Empty" that Books adds has index 1 and zero-length arrays.
		String path = Books.write(folder.newFile("in.xlsx"), new Object[] {"name", null, "price"},
				new Object[] {"Ali", 42});
		Sheet[] sheets = POIExcelReader.getSheets(path);
		assertEquals(2, sheets.length);
		assertEquals("Data", sheets[0].getName());
		assertArrayEquals(new String[] {"name", "COLUMN2", "price"}, sheets[0].getHeaders());
		assertArrayEquals(new String[] {"Ali", "42"}, sheets[0].getSecondRow());
		assertEquals("Empty", sheets[1].getName());
		assertEquals(1, sheets[1].getIndex());
		assertEquals(0, sheets[1].getHeaders().length);
		assertEquals(0, sheets[1].getSecondRow().length);
	}

	@Test
	public void picksColumnsAfterTheHeader() throws Exception {
		String path = Books.write(folder.newFile("in.xls"), new Object[] {"name", "count", "price"},
				new Object[] {"Ali", 42, 2.5}, new Object[] {"Veli"});
		// With the header skipped, the indexes 2, 0, 1 pick price, name and count in that order.
		// 2.5 comes back as "2.500000", and cells missing from the short row come back as empty
		// strings.
		List<String[]> values = POIExcelReader.getValues(path, true, 2, 0, 1);
		assertEquals(2, values.size());
		assertArrayEquals(new String[] {"2.500000", "Ali", "42"}, values.get(0));
		assertArrayEquals(new String[] {"", "Veli", ""}, values.get(1));
	}

	@Test
	public void printsCellsOrReportsAMissingFile() throws Exception {
		String path = Books.write(folder.newFile("in.xlsx"), new Object[] {"name", 42});
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a UTF-8 buffer and restored in finally, so a failing call
		// cannot leave other tests printing into it. A missing path is expected to print one
		// message and not throw.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			new POIExcelReader().displayFromExcel(path);
			new POIExcelReader().displayFromExcel(folder.getRoot() + "/missing.xlsx");
		} finally {
			System.setOut(stdout);
		}
		assertEquals(String.format("Row No.: 0%nCell No.: 0%nString value: name%nCell No.: 1%nNumeric value: 42.0%n"
				+ "File not found in the specified path.%n"), printed.toString("UTF-8"));
	}
}
