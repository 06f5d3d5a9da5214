/*
 * Packs a parameter map into four request fields. data is a key:value string built from the map,
 * dataLen is its character count, userKey is passed through, and userDes is a two-hex-digit XOR
 * checksum over userKey followed by dataLen. buildParams and buildParamMap follow the same steps
 * and differ only in returning loopj RequestParams or a plain map.
 */
package com.cydelin.android.net.callback;

import com.loopj.android.http.RequestParams;
import com.cydelin.android.util.LengthUtils;
import com.cydelin.android.util.StringUtils;
import com.cydelin.android.util.XorChecksum;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder
{

	public static RequestParams buildParams(Map<String, Object> params,String userKey){
		RequestParams requestParams = new RequestParams();
		int dataLen = 0;
		String data = null;
		// data is built only for a non-empty map and a non-blank userKey; otherwise data stays
		// null and dataLen stays 0.
		if(params != null && !params.isEmpty() && StringUtils.isNotBlank(userKey)){
			data = mapToData(params);
			if(StringUtils.isNotBlank(data)){
				dataLen = LengthUtils.length(data);
			}
		}
		String userDes = computeUserDes(userKey, dataLen);
		requestParams.add("userDes", userDes);
		requestParams.add("userKey", userKey);
		requestParams.add("dataLen", String.valueOf(dataLen));
		requestParams.add("data", data);
		return requestParams;
	}
	
	/**
	 * Returns null when userKey is blank or dataLen is null. Example: userKey 'ab' with dataLen 0
	 * checksums the UTF-8 bytes of 'ab0', and 0x61^0x62^0x30 = 0x33 gives '33'.
	 */
	public static String computeUserDes(String userKey,Integer dataLen){
		String userDes = null;
		if(dataLen != null && StringUtils.isNotBlank(userKey)){
			StringBuffer buffer = new StringBuffer(userKey);
			buffer.append(Integer.toString(dataLen));
			userDes = XorChecksum.xorChecksum(buffer.toString(), "UTF-8");
		}
		return userDes;
	}
	
	// Joins entries as key:value pairs separated by commas, escaping ',' and ':' in values
	public static String mapToData(Map<String, Object> param){
		String data = null;
		if(param != null && !param.isEmpty()){
			StringBuffer buffer = new StringBuffer();
			// Entries follow the map's iteration order; keys are written unescaped, and a null
			// value becomes the text 'null'.
			for (Map.Entry<String,Object> entry : param.entrySet()) {
				String key = entry.getKey();
				// The value 'x,y:z' becomes 'x0XFFy0X00z'; commas are replaced first, and their
				// replacement contains no colon, so the second pass leaves it alone.
				String value = StringUtils.replace(
						StringUtils.replace(String.valueOf(entry.getValue()), ",", "0XFF")
						, ":", "0X00");
				buffer.append(key).append(":");
				buffer.append(value).append(",");
			}
			String dataStr = buffer.toString();
			// Drops the comma left after the last entry, so {a=1} yields 'a:1'.
			data = StringUtils.substring(dataStr, 0, dataStr.length() - 1);	
		}
		return data;
	}
	
	public static Map<String,String> buildParamMap(Map<String,Object> params,String userKey)
	{
		Map<String,String> paramterMap = new HashMap<String,String>();
		int dataLen = 0;
		String data = null;
		if(params != null && !params.isEmpty() && StringUtils.isNotBlank(userKey)){
			data = mapToData(params);
			if(StringUtils.isNotBlank(data)){
				dataLen = LengthUtils.length(data);
			}
		}
		String userDes = computeUserDes(userKey, dataLen);
		paramterMap.put("userDes", userDes);
		paramterMap.put("userKey", userKey);
		paramterMap.put("dataLen", String.valueOf(dataLen));
		paramterMap.put("data", data);
		return paramterMap;
	}

}
