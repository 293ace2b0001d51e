package com.lorvevan.fortesvle.utils;

import android.text.TextUtils;

/**
 * File name helpers.
 */
public class FileNameUtils {

	/**
	 * The extension without the dot: "report.pdf" gives "pdf", "a/b.c/file" and "file" give "".
	 * A query or fragment after the name is ignored.
	 */
	public static String getExtension(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return "";
		}
		String name = fileName;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		int fragment = name.indexOf('#');
		if (fragment >= 0) {
			name = name.substring(0, fragment);
		}
		int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		int dot = name.lastIndexOf('.');
		if (dot < 0 || dot < separator) {
			return "";
		}
		return name.substring(dot + 1).trim();
	}
}
