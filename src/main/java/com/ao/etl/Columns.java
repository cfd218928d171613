package com.ao.etl;

/**
 * Column widths for TextFileWriter, e.g. new Columns(10, 5, 20).
 */
public class Columns {
	private int[] lengths;

	/**
	 * The varargs array is stored as passed; an index past its end throws.
	 */
	public Columns(int... lengths) {
		this.lengths = lengths;
	}

	public int getLength(int index) {
		return lengths[index];
	}

}
