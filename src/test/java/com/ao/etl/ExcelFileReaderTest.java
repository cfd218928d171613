/*
 * Checks ExcelFileReader on workbooks that Books writes into a temporary folder. With the header
 * flag, the first row gives the column names and next skips it. Without the flag, that row comes
 * back as data and a lookup by name throws. Each test reads until next returns null, then closes
 * the reader.
 */
package com.ao.etl;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelFileReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsRowsByHeaderName() throws Exception {
		String path = Books.write(folder.newFile("in.xlsx"), new Object[] {"name", "count", "price"},
				new Object[] {"Ali", 42, 2.5}, new Object[] {"Ayşe", 0, null});
		// The true flag turns the first row into headers, so hasHeader matches a column name but
		// not a data value.
		FileReader reader = new ExcelFileReader(path, true);
		assertTrue(reader.hasHeader("price"));
		assertFalse(reader.hasHeader("Ali"));
		FileRow row = reader.next();
		assertEquals("Ali", row.get("name"));
		assertEquals(Integer.valueOf(42), row.getInteger(1));
		assertEquals(Double.valueOf(2.5), row.getDouble(2));
		assertEquals(3, row.getSize());
		row = reader.next();
		assertEquals("Ayşe", row.get(0));
		// A numeric 0 is a number, not an empty cell.
		assertEquals(Integer.valueOf(0), row.getInteger(1));
		// Books leaves a null cell absent, and getDouble gives null for it.
		assertNull(row.getDouble(2));
		assertNull(reader.next());
		reader.close();
	}

	@Test
	public void readsXlsWithoutHeader() throws Exception {
		String path = Books.write(folder.newFile("in.xls"), new Object[] {"name"}, new Object[] {"Ali"});
		FileReader reader = new ExcelFileReader(path);
		FileRow row = reader.next();
		assertEquals("name", row.get(0));
		assertFalse(reader.hasHeader("name"));
		try {
			row.get("name");
			fail();
		} catch (RuntimeException e) {
			assertEquals("First row is not header!", e.getMessage());
		}
		assertEquals("Ali", reader.next().get(0));
		assertNull(reader.next());
		reader.close();
	}
}
