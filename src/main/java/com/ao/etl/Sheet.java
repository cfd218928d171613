package com.ao.etl;

/**
 * One sheet of a workbook as listed by POIExcelReader.getSheets: its name, index and first two rows.
 */
public class Sheet {
	private String name;
	private int index;
	/**
	 * Empty, not null, for a sheet with no rows; blank header cells are named COLUMN plus their
	 * position.
	 */
	private String[] headers;
	/**
	 * Only as long as that row's own cells, so it can be shorter than headers.
	 */
	private String[] secondRow;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String[] getHeaders() {
		return headers;
	}

	public void setHeaders(String[] headers) {
		this.headers = headers;
	}

	public String[] getSecondRow() {
		return secondRow;
	}

	public void setSecondRow(String[] secondRow) {
		this.secondRow = secondRow;
	}

}
