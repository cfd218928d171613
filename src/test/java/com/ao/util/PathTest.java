/*
 * Exercises the Path helpers: joining with the platform separator, splitting a path into parent
 * and name, taking the text after the last dot, and dropping URL parameters.
 */
package com.ao.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class PathTest {

	@Test
	public void splitsAndJoinsPaths() {
		assertEquals("dir" + File.separator + "a.xlsx", Path.combine("dir", "a.xlsx"));
		assertEquals("batchtest.xlsx", Path.getFileName("/deneme/batchtest.xlsx"));
		assertEquals("/deneme", Path.getParent("/deneme/batchtest.xlsx"));
		// A name without a separator has no parent, so getParent gives null.
		assertNull(Path.getParent("file.txt"));
		assertNull(Path.getFileName(null));
		assertEquals("gz", Path.getFileExtension("a.tar.gz"));
		assertEquals("", Path.getFileExtension("readme"));
		assertEquals("/home/account.jsp", Path.clearUrlParams("/home/account.jsp?id=25443&x=1"));
		// The cut also happens at an equals sign when there is no question mark.
		assertEquals("/home/account.jsp", Path.clearUrlParams("/home/account.jsp=25443"));
	}
}
