/*
 * Opens an xlsx workbook, moves the end of its named range "test" to row 100, and writes the
 * result to another file. It repeats the same range change that ExcelFileWriter.close makes, with
 * a fixed row count.
 */
package com.ao.etl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Test {
	
	public static void main(String[] args) throws Throwable {
		File file = new File("c:/temp/book11.xlsx");
		OPCPackage pkg = OPCPackage.open(new FileInputStream(file.getAbsolutePath()));
		XSSFWorkbook xssfwb = new XSSFWorkbook(pkg);
		SXSSFWorkbook wb = new SXSSFWorkbook(xssfwb, 100);
		wb.getSheet("Sheet1");
		Name name  = xssfwb.getName("test");
		String range = name.getRefersToFormula();
		int lastIndex = range.lastIndexOf("$");
		String prefix = range.substring(0, lastIndex);
		// A range such as Sheet1!$A$1:$C$7 becomes Sheet1!$A$1:$C$100.
		range = String.format("%s$%s", prefix, 100);
		name.setRefersToFormula(range);

	    FileOutputStream out = new FileOutputStream("c:/temp/out.xlsx");
	    wb.write(out);
	    out.close();
}

}
