/*
 * Stand-in for the FileUtils of the xuanzhi tools library, which no registry serves: only the
 * member that the project calls.
 */
package com.xuanzhi.tools.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Reads the stream to its end as UTF-8 text.
	 */
	public static String getContent(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), "UTF-8");
	}
}
