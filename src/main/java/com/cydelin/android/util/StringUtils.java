package com.cydelin.android.util;

import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern WHITESPACE_PATTERN = Pattern.compile(
	        "(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");

	/**
	 * <p>
	 * Get a substring from the specified String avoiding exceptions.
	 * </p>
	 * <p>
	 * A negative start position can be used to start n characters from the end of the
	 * String.
	 * </p>
	 * <p>
	 * A {@code null} String will return {@code null}. An empty ("") String will return
	 * "".
	 * </p>
	 * <p>
	 * 
	 * <pre>
	 * StringUtils.substring(null, *, *)    = null
	 * StringUtils.substring(&quot;&quot;, * ,  *)    = &quot;&quot;;
	 * StringUtils.substring(&quot;abc&quot;, 0, 2)   = &quot;ab&quot;
	 * StringUtils.substring(&quot;abc&quot;, 2, 0)   = &quot;&quot;
	 * StringUtils.substring(&quot;abc&quot;, 2, 4)   = &quot;c&quot;
	 * StringUtils.substring(&quot;abc&quot;, 4, 6)   = &quot;&quot;
	 * StringUtils.substring(&quot;abc&quot;, 2, 2)   = &quot;&quot;
	 * StringUtils.substring(&quot;abc&quot;, -2, -1) = &quot;b&quot;
	 * StringUtils.substring(&quot;abc&quot;, -4, 2)  = &quot;ab&quot;
	 * </pre>
	 * <p>
	 * 
	 * @param str
	 *            the String to get the substring from, may be null
	 * @param start
	 *            the position to start from, negative means count back from the end of
	 *            the String by this many characters
	 * @return substring from start position, <code>null</code> if null String input
	 */
	public static String substring(String str, int start, int end) {
		if (str == null) {
			return null;
		}

		// handle negatives, which means last n characters
		if (end < 0) {
			// e.g. "abc" with end -1 gives end 2.
			end = str.length() + end; // remember end is negative
		}
		if (start < 0) {
			// e.g. "abc" with start -2 gives start 1.
			start = str.length() + start; // remember start is negative
		}

		// check length next
		if (end > str.length()) {
			// Ends past the string are clamped, so ("abc", 2, 4) gives "c".
			end = str.length();
		}

		// if start is greater than end, return ""
		if (start > end) {
			return "";
		}

		// Start stays negative when its magnitude exceeds the length.
		if (start < 0) {
			start = 0;
		}
		// Reached only when start is also negative, giving "" from substring(0, 0).
		if (end < 0) {
			end = 0;
		}

		return str.substring(start, end);
	}

	/**
	 * A max of -1 replaces every occurrence.
	 */
	public static String replace(String text, String searchString, String replacement) {
		return replace(text, searchString, replacement, -1);
	}

	/**
	 * <p>
	 * Replaces a String with another String inside a larger String, for the first
	 * <code>max</code> values of the search String.
	 * </p>
	 * <p>
	 * A <code>null</code> reference passed to this method is a no-op.
	 * </p>
	 * <p>
	 * 
	 * <pre>
	 * StringUtils.replace(null, *, *, *)         = null
	 * StringUtils.replace(&quot;&quot;, *, *, *)           = &quot;&quot;
	 * StringUtils.replace(&quot;aba&quot;, null, null, 1) = &quot;aba&quot;
	 * StringUtils.replace(&quot;aba&quot;, null, null, 1) = &quot;aba&quot;
	 * StringUtils.replace(&quot;aba&quot;, &quot;a&quot;, null, 1)  = &quot;aba&quot;
	 * StringUtils.replace(&quot;aba&quot;, &quot;a&quot;, &quot;&quot;, 1)    = &quot;aba&quot;
	 * StringUtils.replace(&quot;aba&quot;, &quot;a&quot;, &quot;z&quot;, 0)   = &quot;aba&quot;
	 * StringUtils.replace(&quot;abaa&quot;, &quot;a&quot;, &quot;&quot;, -1) = &quot;b&quot;
	 * StringUtils.replace(&quot;abaa&quot;, &quot;a&quot;, &quot;z&quot;, 0)  = &quot;abaa&quot;
	 * StringUtils.replace(&quot;abaa&quot;, &quot;a&quot;, &quot;z&quot;, 1)  = &quot;zbaa&quot;
	 * StringUtils.replace(&quot;abaa&quot;, &quot;a&quot;, &quot;z&quot;, 2)  = &quot;zbza&quot;
	 * StringUtils.replace(&quot;abaa&quot;, &quot;a&quot;, &quot;z&quot;, -1) = &quot;zbzz&quot;
	 * </pre>
	 * <p>
	 * 
	 * @param text
	 *            text to search and replace in, may be null
	 * @param searchString
	 *            the String to search for, may be null
	 * @param replacement
	 *            the String to replace it with, may be null
	 * @param max
	 *            maximum number of values to replace, or <code>-1</code> if no maximum
	 * @return the text with any replacements processed, <code>null</code> if null String
	 *         input
	 */
	public static String replace(String text, final String searchString, final String replacement, int max) {
		// Null or empty text, an empty search string, a null replacement or a max of 0 return text
		// unchanged.
		if (isEmpty(text) || isEmpty(searchString) || replacement == null || max == 0) {
			return text;
		}
		int start = 0;
		int end = text.indexOf(searchString, start);
		if (end == -1) {
			return text;
		}
		int replLength = searchString.length();
		int increase = replacement.length() - replLength;
		// Shorter replacements reserve no extra space; only growth is sized for.
		increase = (increase < 0 ? 0 : increase);
		// only used to size the buffer; the replacement count still follows max
		int capacityFactor = (max < 0 ? 16 : (max > 64 ? 64 : max));
		// e.g. text length 10, "a" to "xyz", max -1: 10 + 2*16 = 42 chars reserved.
		final StringBuilder buf = new StringBuilder(text.length() + increase * capacityFactor);
		while (end != -1) {
			buf.append(text.substring(start, end)).append(replacement);
			// Searching resumes after the match, so replacements are never rescanned and matches
			// do not overlap: "aaa" with "aa" to "b" gives "ba".
			start = end + replLength;
			// A positive max stops after that many replacements; -1 goes on until no match
			// remains.
			if (--max == 0) {
				break;
			}
			end = text.indexOf(searchString, start);
		}
		// Appends the text after the last replaced match.
		buf.append(text.substring(start));
		return buf.toString();
	}

	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	/**
	 * 判断字符串是空白字符串
	 * 
	 * @param cs
	 * @return
	 */
	public static boolean isBlank(CharSequence cs) {
		int strLen;
		// The length is read once and reused by the loop.
		if (cs == null || (strLen = cs.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			// Character.isWhitespace does not count the no-break space U+00A0, so a string of
			// those is not blank.
			if (!Character.isWhitespace(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串不是空白字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotBlank(CharSequence str) {
		return !isBlank(str);
	}

}
