/*
 * Reads and writes values in two kinds of SharedPreferences: the app's default store and named
 * files. Default-store access goes through static fields filled on first use from whichever
 * Context arrives first, and later calls reuse that same store and editor. File access opens the
 * named file in private mode (mode 0) on every call. Each write is followed by commit(), which
 * saves synchronously; its boolean result is discarded.
 */
package com.cydelin.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	/**
	 * Created once by getEditor and reused by putInt and putString for every later write.
	 */
	private static SharedPreferences.Editor editor = null;
	private static SharedPreferences prefs = null;

	public static int getInt(Context activity, String key,
			int defaultValue) {
		return getPrefs(activity).getInt(key, defaultValue);
	}

	public static int getIntFromFile(Context activity, String fileName,
			String key, int defaultValue) {
		return getFilePrefs(activity, fileName)
				.getInt(key, defaultValue);
	}

	public static long getLongFromFile(Context activity, String fileName,
			String key, long defaultValue) {
		return getFilePrefs(activity, fileName).getLong(key,
				defaultValue);
	}

	// Lazily created editor of the default preferences, shared by all callers
	private static SharedPreferences.Editor getEditor(Context activity) {
		if (editor == null) {
			editor = PreferenceManager.getDefaultSharedPreferences(activity)
					.edit();
		}
		return editor;
	}

	private static SharedPreferences.Editor getFileEditor(Context activity,
			String fileName) {
		// Each call gets a fresh editor, so writes to different files never share pending changes.
		return activity.getSharedPreferences(fileName, 0).edit();
	}

	public static Boolean getBooleanFromFile(Context activity,
			String fileName, String key, boolean defaultValue) {
		return getFilePrefs(activity, fileName).getBoolean(key,
				defaultValue);
	}

	public static String getString(Context activity, String key,
			String defaultValue) {
		return getPrefs(activity).getString(key, defaultValue);
	}

	public static String getStringFromFile(Context activity,
			String fileName, String key, String defaultValue) {
		return getFilePrefs(activity, fileName).getString(key,
				defaultValue);
	}

	// Stores the value with the editor method matching its type; other types are ignored
	public static void put(Context activity, String fileName,
			String key, Object value) {
		// A null key or value writes nothing and skips commit. Each value goes through toString
		// and is parsed back: a Long 5 becomes "5", then putLong(key, 5). A value of another type,
		// such as a Double, matches no branch, yet commit still runs with no change.
		if ((key != null) && (value != null)) {
			SharedPreferences.Editor fileEditor = getFileEditor(activity,
					fileName);
			if ((value instanceof Integer))
				fileEditor.putInt(key,
						Integer.parseInt(value.toString()));
			else if ((value instanceof Long))
				fileEditor.putLong(key,
						Long.parseLong(value.toString()));
			else if ((value instanceof Boolean))
				fileEditor.putBoolean(key,
						Boolean.parseBoolean(value.toString()));
			else if ((value instanceof String))
				fileEditor.putString(key, value.toString());
			else if ((value instanceof Float))
				fileEditor.putFloat(key,
						Float.parseFloat(value.toString()));
			fileEditor.commit();
		}
	}

	private static SharedPreferences getPrefs(Context activity) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		return prefs;
	}

	private static SharedPreferences getFilePrefs(Context activity,
			String fileName) {
		return activity.getSharedPreferences(fileName, 0);
	}

	public static void putInt(Context activity, String key,
			int value) {
		getEditor(activity).putInt(key, value).commit();
	}

	public static void putString(Context activity, String key,
			String value) {
		getEditor(activity).putString(key, value).commit();
	}
}
