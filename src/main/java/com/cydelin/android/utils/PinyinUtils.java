/*
 * Turns Chinese text into pinyin with pinyin4j. toPinyin gives the full lowercase reading of each
 * Chinese character without tones, writing ü as v, and keeps all other characters.
 * toPinyinInitials gives one letter per character after removing whitespace. Blank input gives an
 * empty string, and when a character has several readings, only the first one listed is used.
 */
package com.cydelin.android.utils;

import com.cydelin.android.util.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String toPinyin(String in) {
        if (StringUtils.isBlank(in)) {
            return "";
        } else {
            String pinyinStr = "";
            char[] chars = in.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            try {
                for (int i = 0; i < chars.length; i++) {
                    // Only characters from U+4E00 to U+9FA5 are looked up, so "A中" becomes
                    // "Azhong".
                    if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                        // When the lookup returns no reading, the character is kept as it is.
                        if (temp != null && temp.length > 0) {
                            pinyinStr += temp[0];
                        } else {
                            pinyinStr += Character.toString(chars[i]);
                        }
                    } else {
                        pinyinStr += Character.toString(chars[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
            } catch (NullPointerException e) {
                // After a caught exception, the text converted up to that point is returned.
                e.printStackTrace();
            }
            return pinyinStr;
        }
    }

    public static String toPinyinInitials(String in) {
        if (StringUtils.isBlank(in)) {
            return "";
        } else {
            in = in.replaceAll("\\s*", "");
            // Whitespace was removed above, so "中 国" gives "zg".
            String pinyinStr = "";
            for (int i = 0; i < in.length(); i++) {
                char c = in.charAt(i);
                // Uses the library's default format, which puts a tone digit at the end, but only
                // the first letter of the first reading is kept.
                String[] tempArray = PinyinHelper.toHanyuPinyinStringArray(c);
                if (tempArray != null) {
                    pinyinStr += tempArray[0].charAt(0);
                } else {
                    // Characters with no reading, such as letters and digits, are copied, so "A1中"
                    // gives "A1z".
                    pinyinStr += c;
                }
            }
            return pinyinStr;
        }
    }
}
