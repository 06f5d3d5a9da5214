/*
 * Limits an amount field to valid money input and notifies a listener after each change.
 */
package com.cydelin.android.store.order.amount;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountInputHelper {

    /**
     * 监听金额输入
     */
    public static void attachWatcher(EditText editText, AmountChangeListener callback) {
        editText.addTextChangedListener(new AmountTextWatcher(editText, callback));
    }

    /**
     * 验证金额
     */
    public static boolean isValidAmount(String amount) {
        if (TextUtils.isEmpty(amount)) return true;
        // Accepts 0, or 0. with up to two decimals, or one to six digits with no leading zero,
        // optionally followed by a point and up to two decimals. So 123456.78 and 12. pass, while
        // 1234567, 01 and 0.123 fail.
        String reg = "^[1-9]\\d{0,5}\\.\\d{0,2}|0\\.\\d{0,2}|[1-9]\\d{0,5}|0$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(amount);
        return m.matches();
    }
}
