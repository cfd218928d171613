package com.ao.util;

import java.io.File;

public class Path {

	public static String combine(String first, String other) {

		return new File(first, other).getPath();
	}

	/**
	 * URL nesneden dosya adı ve uzantısını alır
	 */
	public static String getFileName(String url) {
		if (url == null)
			return null;

		File f = new File(url);
		return f.getName();
	}

	/**
	 * URL nesneden üst dizin yolunu "/" ayraçlı olarak alır
	 */
	public static String getParent(String url) {
		if (url == null)
			return null;

		File f = new File(url);
		String parent = f.getParent();
		// A bare name such as "file.txt" has no parent and returns null.
		if (parent == null)
			return null;

		// Backslash separators become "/", so "a\\b" yields "a/b" on Windows while the result on
		// Unix is unchanged.
		return parent.replaceAll("\\\\", "/");
	}
	
	public static String getFileExtension(String fileName) {

		// Only a dot after the last separator starts an extension, so "readme" and "dir.d/file" give
		// "" and "a.tar.gz" gives "gz".
		int mid = fileName.lastIndexOf(".");
		if (mid <= Math.max(fileName.lastIndexOf("/"), fileName.lastIndexOf("\\")))
			return "";
		return fileName.substring(mid + 1, fileName.length());
	}
	
	/**
	 * Url den get parametrelerini siler
	 * 
	 * @param name örnek: /home/account.jsp=25443 veya /home/account.jsp?id=25443
	 */
	public static String clearUrlParams(String name) {

		// Cutting at "?", then "&", then "=" also handles a URL with no "?", so
		// "/home/account.jsp=25443" becomes "/home/account.jsp".
		int ind = name.indexOf("?");
		if (ind != -1)
			name = name.substring(0, ind);

		ind = name.indexOf("&");
		if (ind != -1)
			name = name.substring(0, ind);

		ind = name.indexOf("=");
		if (ind != -1)
			name = name.substring(0, ind);

		return name;
	}
	
	public static void main(String[] args) {
		
		System.out.println(getParent("/deneme/batchtest.xlsx"));
	}
}
