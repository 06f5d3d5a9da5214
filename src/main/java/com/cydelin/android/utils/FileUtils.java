package com.cydelin.android.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cydelin.android.commerce.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File names and copying, camera and picked-image Uris, and bitmaps loaded from and saved to files.
 */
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

	/**
	 * The app's FileProvider (manifest authority "&lt;package&gt;.fileprovider", res/xml/file_paths
	 * with one root-path named "root"), so its Uris read content://&lt;authority&gt;/root/&lt;absolute path&gt;.
	 */
	private static final String PROVIDER_ROOT = "/root";

	/**
	 * A new unique name for a file, without extension.
	 */
	public static String generateFileName() {
		return DeviceUtils.generateUuid();
	}

	/**
	 * The current time as yyyyMMddHHmmss, for log file names.
	 */
	public static String getTimeStamp() {
		return DateUtil.formatNow(DateUtil.DATE_TIME_COMPACT);
	}

	private static String getAuthority(Context context) {
		return context.getPackageName() + ".fileprovider";
	}

	/**
	 * The Uri a camera app writes its photo to (EXTRA_OUTPUT), through the app's FileProvider.
	 */
	public static Uri getUriForFile(Context context, File file) {
		return FileProvider.getUriForFile(context, getAuthority(context), file);
	}

	/**
	 * The file path of a file Uri, of a Uri from getUriForFile, or of a media content Uri (a picked
	 * image); null if the Uri names no file.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (getAuthority(context).equals(uri.getAuthority()) && uri.getPath().startsWith(PROVIDER_ROOT)) {
			return uri.getPath().substring(PROVIDER_ROOT.length());
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * The image in the file at full size, or null if there is none.
	 */
	public static Bitmap decodeBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The bitmap a BitmapDrawable shows; any other drawable drawn at its own size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		saveBitmap(null, path, bitmap, 100);
	}

	/**
	 * Writes the bitmap as PNG if the path ends in .png, else as JPEG; with a context, the media
	 * scanner is told so the picture shows in the gallery. Errors are printed, not thrown.
	 */
	public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) {
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(format, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (context != null) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		}
	}
}
