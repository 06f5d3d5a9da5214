package com.cydelin.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {

	public static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty.
		if ((text == null) || (text.trim().length() == 0))
			return true;
		return false;
	}

	public static Boolean isMobileNumber(String text) {
		boolean bool = false;
		try {
			// The whole group is optional, so "" matches; otherwise exactly 11 digits. A null text
			// throws inside the try, so the method returns false.
			String regular = "^(1[3-8]\\d{9})?$";
			Pattern pattern = Pattern.compile(regular);
			Matcher matcher = pattern.matcher(text);
			bool = matcher.matches();
			return bool;

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bool;
	}

	public static boolean isPhoneNumber(String text) {
		boolean bool = false;
		try {
			// This matches forms such as "010-1234567" or "0755-12345678-123". An empty string
			// also matches.
			String regular = "^([0-9]{3,4}-[0-9]{7,8}(-[0-9]{2,6})?)?$";
			Pattern pattern = Pattern.compile(regular);
			Matcher matcher = pattern.matcher(text);
			bool = matcher.matches();
			return bool;

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bool;
	}
}
