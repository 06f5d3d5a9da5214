package com.cydelin.android.util;

public class LengthUtils
{

	/**
	 * 字符长度
	 * @param str 字符串
	 * @return 大于0返回字符串长度，否则0
	 */
	public static int length(String str){
		// Null and "" both give 0.
		return (!StringUtils.isEmpty(str) ? str.length() : 0);
	}
}
