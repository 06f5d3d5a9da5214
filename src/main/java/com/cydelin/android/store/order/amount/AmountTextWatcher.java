/*
 * Text watcher that undoes any typed insertion that makes the amount invalid, then reports the
 * field text to the listener.
 */
package com.cydelin.android.store.order.amount;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class AmountTextWatcher implements TextWatcher {

    final EditText editText;
    final AmountChangeListener callback;

    AmountTextWatcher(EditText editText, AmountChangeListener callback) {
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 只在没有替换字符时校验，不合法则去掉刚输入的字符
        if(before == 0) {
            // Only pure insertions (before == 0) are checked, and the check covers the whole field
            // text. Example: typing 5 after 12.34 gives 12.345, which fails, so the character
            // range from 5 to 6 is cut, leaving 12.34 with the cursor at 5.
            String amount = editText.getText().toString();
            if (!AmountInputHelper.isValidAmount(amount)) {
                // The characters just inserted are removed, and the cursor goes back to where
                // they were inserted.
                amount = amount.substring(0, start) + amount.substring(start + count);
                editText.setText(amount);
                editText.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is optional; when it is null, no report is made.
        if (callback != null) {
            callback.onAmountChanged(editText.getText());
        }
    }
}
