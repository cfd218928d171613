/*
 * Writes rows of values to an xlsx workbook through a streaming SXSSF workbook, building either a
 * new sheet or one sheet of a copy of a template file. writeLine appends rows in order from row 0,
 * and the count of rows written decides where close() ends a named data range. Nothing reaches the
 * disk until close(), which writes the workbook and then frees its temporary storage. Every
 * failure is rethrown unchecked.
 */
package com.ao.etl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelFileWriter implements FileWriter {
	private int outputRowCount;
	/**
	 * The window of 100 keeps only the most recent 100 rows in memory; older rows are flushed to
	 * temporary files and can no longer be changed.
	 */
	private SXSSFWorkbook outWorkBook;
	private org.apache.poi.ss.usermodel.Sheet excelSheet;
	private String fileName;
	/**
	 * Null leaves every named range as it is on close.
	 */
	private String dataRangeName;

	public ExcelFileWriter(String fileName) {
		this(fileName, null, null, null);
	}
	
	/**
	 * When outputFileName is given, fileName is the template to copy and sheetName must name a
	 * sheet already in it; otherwise fileName is the target and a new sheet is made.
	 */
	public ExcelFileWriter(String fileName, String outputFileName, String sheetName, String dataRangeName) {
		try {
			if (outputFileName == null) {
				this.outWorkBook = new SXSSFWorkbook(100);
				if (sheetName != null) 
					excelSheet = outWorkBook.createSheet(sheetName);
				else 
					excelSheet = outWorkBook.createSheet();
				this.fileName = fileName;
			} else {
				// The template is copied first, so the workbook is opened from the copy and is
				// later written back over that copy, leaving the template unchanged.
				copyFile(new File(fileName), new File (outputFileName));
				OPCPackage pkg = OPCPackage.open(new FileInputStream(outputFileName));
				XSSFWorkbook xssfwb = new XSSFWorkbook(pkg);
				outWorkBook = new SXSSFWorkbook(xssfwb, 100);
				excelSheet = outWorkBook.getSheet(sheetName);
				this.fileName = outputFileName;
			}
			this.dataRangeName = dataRangeName;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void copyFile(File sourceFile, File destFile) throws IOException {
		if(!destFile.exists()) 
			destFile.createNewFile();

		FileChannel source = null;
		FileChannel destination = null;

		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
			// Copies the whole source, starting at position 0 of the destination.
			destination.transferFrom(source, 0, source.size());
		}
		finally {
			if(source != null) 
				source.close();
			if(destination != null) 
				destination.close();
		}
	}
	
	private Row createRow() {
		// Rows are numbered from 0 in call order, so after n calls outputRowCount is n and equals
		// the 1-based number of the last row written.
		return excelSheet.createRow(outputRowCount++);
	}
	
	public void writeLine(Object[] values) {
		Row row = createRow();
		for (int i = 0; i < values.length; i++) { 
			Cell cell = row.createCell(i);
			// Integer and Double become numeric cells, null becomes an empty string, and any other
			// type is stored as its toString text.
			if (values[i]==null)
				cell.setCellValue("");
			else if (values[i] instanceof Integer)
				cell.setCellValue((Integer)values[i]);
			else if (values[i] instanceof Double)
				cell.setCellValue((Double)values[i]);
			else 
				cell.setCellValue(values[i].toString());
		}
	}

	public void close() {
		try {
			if (dataRangeName != null) {
				// Extend the named data range down to the last written row
				Name name = outWorkBook.getName(dataRangeName);
				String range = name.getRefersToFormula();
				// For a range such as Sheet1!$A$1:$D$10 with 25 rows written, the prefix
				// Sheet1!$A$1:$D is kept and the range becomes Sheet1!$A$1:$D$25.
				int lastIndex = range.lastIndexOf("$");
				String prefix = range.substring(0, lastIndex);
				range = String.format("%s$%s", prefix, outputRowCount);
				name.setRefersToFormula(range);
			}
			FileOutputStream out = new FileOutputStream(fileName);
			try {
				outWorkBook.write(out);
			} finally {
				out.close();
				// Deletes the temporary files that the streaming workbook kept its rows in.
				outWorkBook.dispose();
			}
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

}
