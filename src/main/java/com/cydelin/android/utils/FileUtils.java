package com.cydelin.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * The result includes the dot, so "a/b.jpg" gives ".jpg". A path with no dot gives ".png", and
	 * an empty path gives "".
	 */
	public static String getFileExtension(String filePath) {
		if (Validator.isEmpty(filePath)) {
			return "";
		}
		int index = filePath.lastIndexOf('.');
		if (index == -1) {
			return ".png";
		} else {
			return filePath.substring(index);
		}
	}

	/**
	 * Returns the text after the last separator, or the whole path if it has no separator.
	 */
	public static String getFileName(String filePath) {
		if (Validator.isEmpty(filePath)) {
			return "";
		}
		return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
	}

	/**
	 * A missing source does nothing. An existing destination is overwritten. Errors are printed,
	 * not thrown.
	 */
	public static void copyFile(String sourceFilePath, String destFilePath) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if (!new File(sourceFilePath).exists())
				return;
			in = new FileInputStream(sourceFilePath);
			out = new FileOutputStream(destFilePath);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
