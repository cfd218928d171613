import java.util.Arrays;

import com.ao.etl.Columns;
import com.ao.etl.ExcelFileReader;
import com.ao.etl.ExcelFileWriter;
import com.ao.etl.FileRow;
import com.ao.etl.POIExcelReader;
import com.ao.etl.Sheet;
import com.ao.etl.TextFileWriter;

/**
 * Example: lists the sheets of a workbook whose first row holds the headers, then copies the rows
 * of its first sheet into a tab-separated text file and into a new workbook.
 * Usage: ExcelToText in.xlsx out.txt out.xlsx
 */
public class ExcelToText {

	public static void main(String[] args) throws Exception {
		// Every sheet is listed, including ones with no rows; if the first sheet is empty its
		// header array has length 0.
		Sheet[] sheets = POIExcelReader.getSheets(args[0]);
		for (Sheet sheet : sheets)
			System.out.println(sheet.getIndex() + "\t" + sheet.getName() + "\t" + Arrays.toString(sheet.getHeaders()));
		// Each output line gets one 20-wide column per header of the first sheet, so cells past
		// the last header are not copied.
		int[] widths = new int[sheets[0].getHeaders().length];
		Arrays.fill(widths, 20);

		ExcelFileReader reader = new ExcelFileReader(args[0], true);
		TextFileWriter text = new TextFileWriter(args[1], new Columns(widths));
		ExcelFileWriter excel = new ExcelFileWriter(args[2]);
		// next() returns null after the last data row.
		for (FileRow row = reader.next(); row != null; row = reader.next()) {
			String[] values = new String[widths.length];
			for (int i = 0; i < values.length; i++)
				values[i] = row.get(i);
			excel.writeLine(values);
			text.writeLine(values);
		}
		reader.close();
		text.close();
		excel.close();
	}
}
