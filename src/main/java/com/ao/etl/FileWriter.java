/*
 * Writes rows of values one line at a time, then closes the output.
 */
package com.ao.etl;

public interface FileWriter {

	void writeLine(Object[] line);

	void close();

}
