/*
 * Writes rows as UTF-8 text lines of fixed-width columns, each width taken from the Columns it is
 * given. Every value is cut or padded with spaces to its width and followed by a tab. Output is
 * flushed every so often and at close.
 */
package com.ao.etl;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class TextFileWriter implements FileWriter{
	private BufferedWriter outputFileWriter;
	private Columns columns;
	/**
	 * Counts lines since the last flush; the first flush comes after the 102nd line and later ones
	 * every 101 lines.
	 */
	private int flushCount = 0;

	public TextFileWriter(String fileName, Columns columns) {
		try {
			outputFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF8"));
			this.columns = columns;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String padValue(String value, int length) {
		// Pads with spaces on the right up to the column width.
		StringBuffer res = new StringBuffer(value);
		while (res.length() < length)
			res.append(" ");
		return res.toString();
	}

	@Override

	public void writeLine(Object[] values) {
		StringBuffer line = new StringBuffer();
		for (int i = 0; i<values.length; i++) { 
			// A null value is written as an empty value padded to its width.
			if (values[i] == null)
				values[i] = "";
			String tmp = values[i].toString();
			int len = columns.getLength(i);
			// With a width of 3, "abcdef" is written as "abc" and "ab" as "ab ".
			if (tmp.length()>len) {
				values[i] = tmp.substring(0, len);
			}
			line.append(padValue(values[i].toString(), len));
			// A tab follows every column, including the last.
			line.append("\t");

		}
		try {
			outputFileWriter.write(line.toString());
			outputFileWriter.newLine();
			if (flushCount > 100) {
				outputFileWriter.flush();
				flushCount = 0;
			}
			flushCount++;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public void close() {
		try {
			outputFileWriter.flush();
			outputFileWriter.close();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

}
