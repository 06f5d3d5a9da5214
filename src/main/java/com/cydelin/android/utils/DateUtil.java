/*
 * Formats epoch milliseconds or the current moment as text with SimpleDateFormat patterns, in the
 * default time zone and locale. Each method returns null and prints the stack trace when the
 * pattern is invalid.
 */
package com.cydelin.android.utils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DateUtil {

	@SuppressWarnings("unused")
	private static String TAG = "DateUtil";

	/**
	 * Pattern constants for the two formatters. The CN patterns put Chinese year, month and day
	 * characters after the numeric fields.
	 */
	public static String DATE_TIME_COMPACT = "yyyyMMddHHmmss";
	public static String DATE_COMPACT = "yyyyMMdd";

	public static String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static String DATE = "yyyy-MM-dd";
	public static String YEAR_MONTH = "yyyy-MM";
	public static String DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
	public static String MONTH_DAY = "MM/dd";
	public static String TIME_SECONDS = "HH:mm:ss";
	public static String TIME_MINUTE = "HH:mm";
	public static String CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";
	public static String CN_YEAR_MONTH_DAY_TIME = "yyyy年MM月dd日 HH:mm";

	public static String formatMillis(long millis, String pattern) {
		String result = null;
		try {
			// A new formatter is made on each call, so concurrent callers never share one.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// The long is formatted as a Number of milliseconds: 0 with DATE in a UTC zone gives
			// 1970-01-01.
			result = sdf.format(millis);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String formatNow(String pattern) {
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// A new GregorianCalendar holds the current time.
			result = sdf.format(new GregorianCalendar().getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
