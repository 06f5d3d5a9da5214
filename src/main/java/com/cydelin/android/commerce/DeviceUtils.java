package com.cydelin.android.commerce;
import com.cydelin.android.utils.Validator;
public class DeviceUtils {
    public static String firstNonEmpty(String first, String second, String other) {
    	if(Validator.isEmpty(first)) {
			if(Validator.isEmpty(second) || "null".equals(second))
				return other;
			else 
				return second;
		}else return first;
    }
}
