/*
 * Reads rows one at a time from a source until null, then closes it.
 */
package com.ao.etl;

public interface FileReader {

	FileRow next();

	void close();

	boolean hasHeader(String name);

}
