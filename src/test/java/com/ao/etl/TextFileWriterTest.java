/*
 * Checks that TextFileWriter cuts or pads each value to its column width and ends every value with
 * a tab, read back as UTF-8.
 */
package com.ao.etl;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesValuesCutAndPaddedToTheirWidths() throws Exception {
		File file = new File(folder.getRoot(), "out.txt");
		FileWriter writer = new TextFileWriter(file.getPath(), new Columns(4, 3, 2));
		writer.writeLine(new Object[] {"Ayşe", 42, "long"});
		// A null prints as blanks of its width, and the line ends after the last value given, not
		// at the third column.
		writer.writeLine(new Object[] {"a", null});
		writer.close();
		assertEquals(Arrays.asList("Ayşe\t42 \tlo\t", "a   \t   \t"),
				Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}
}
