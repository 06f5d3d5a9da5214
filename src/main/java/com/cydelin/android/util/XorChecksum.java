/*
 * Computes the XOR of all the string's bytes in a charset as two uppercase hex digits, or null if
 * the charset is unsupported.
 */
package com.cydelin.android.util;

import java.io.UnsupportedEncodingException;

public class XorChecksum
{
	/**
	 * 得到字符串的校验码
	 * @param str
	 * @param charset
	 * @return
	 */
	public static String xorChecksum(String str,String charset){
		byte[] strs = null;
		try
		{
			strs = str.getBytes(charset);
		}
		catch (UnsupportedEncodingException ignored) {}
		String sumStr = null;
		if(strs != null){
			byte check = strs.length > 0 ? strs[0] : 0;
			for(int i = 1;i < strs.length;i++){
				check ^= strs[i];
			}
			// Masking with 0xff stops sign extension, so byte -1 prints as ff rather than
			// ffffffff; a single digit is zero-padded, so 0x3 becomes '03'.
			sumStr = Integer.toHexString(check & 0xff);
			sumStr = sumStr.toUpperCase();
			if(sumStr.length() == 1){
				sumStr = "0" + sumStr;
			}
		}
		return sumStr;
	}
}
