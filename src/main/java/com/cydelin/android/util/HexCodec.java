/*
 * Converts text to and from uppercase hexadecimal. Encoding takes the string's bytes in the given
 * charset, or the platform default when the charset is blank, and writes two digits per byte;
 * decoding reads digit pairs back into bytes and builds a string the same way.
 */
package com.cydelin.android.util;

import android.annotation.SuppressLint;

import java.nio.charset.Charset;

/**
 * 描述：十六进制的加解密类
 */
public class HexCodec
{

	/**
	 * 解码
	 * 
	 * @param str
	 *            加密字符串
	 * @return 返回解密码字符串
	 */
	public static String hexDecode(String str)
	{
		return hexDecode(str, null);
	}

	@SuppressLint("NewApi")
	public static String hexDecode(String str, String charset)
	{
		String hexDigital = "0123456789ABCDEF";
		char[] chs = str.toCharArray();
		// One byte per pair of characters, so a trailing odd character is ignored. Digits are
		// looked up in an uppercase-only table, so input must be uppercase: '4142' decodes to
		// bytes 0x41 0x42.
		byte[] bt = new byte[str.length() / 2];
		for (int i = 0; i < bt.length; i++)
			bt[i] = (byte) ((hexDigital.indexOf(chs[i * 2]) * 16 + hexDigital
					.indexOf(chs[i * 2 + 1])) & 255);
		if (StringUtils.isNotBlank(charset))
			return new String(bt, Charset.forName(charset));
		else
			return new String(bt);
	}

	/**
	 * 编码
	 * 
	 * @param str
	 *            未加密字符串
	 * @return 加密字符串
	 */
	public static String hexEncode(String str)
	{
		return hexEncode(str, null);
	}

	/**
	 * 编码
	 * 
	 * @param str
	 *            未加密字符串
	 * @param charset
	 *            编码
	 * @return 加密字符串
	 */
	@SuppressLint("NewApi")
	public static String hexEncode(String str, String charset)
	{
		// Blank input, including whitespace-only input, returns null.
		if (StringUtils.isBlank(str))
			return null;
		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder("");
		byte[] bs;
		if (StringUtils.isNotBlank(charset))
			bs = str.getBytes(Charset.forName(charset));
		else
			bs = str.getBytes();
		int bit;
		for (int i = 0; i < bs.length; i++)
		{
			// Masking with 240 before the shift keeps the sign out: byte 0xE4 (-28) gives the high
			// digit E, and 0xE4 & 15 then gives 4.
			bit = (bs[i] & 240) >> 4;
			sb.append(chars[bit]);
			bit = bs[i] & 15;
			sb.append(chars[bit]);
		}
		return sb.toString();
	}
}
