/*
 * Gives one row's cells as text by index or header name, with numeric forms that return null for
 * empty cells.
 */
package com.ao.etl;

public abstract class FileRow {

	public abstract String get(int index);

	public abstract String get(String name);

	public Double getDouble(int index) {
		String s = get(index);
		if (s == null || s.length() == 0) 
			return null;
		else 
			return Double.parseDouble(s);
	}

	/**
	 * A cell read as "5" gives 5, while text such as "2.5" makes parseInt throw
	 * NumberFormatException.
	 */
	public Integer getInteger(int index) {
		String s = get(index);
		if (s == null || s.length() == 0) 
			return null;
		else 
			return Integer.parseInt(s);
	}

	public abstract int getSize();
}
