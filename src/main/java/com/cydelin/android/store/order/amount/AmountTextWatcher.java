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
        // 只在没有替换字符时校验，不合法则去掉最后一个字符
        if(before == 0) {
            String amount = editText.getText().toString();
            if (!AmountInputHelper.isValidAmount(amount)) {
                // Only the final character of the whole text is removed, and the cursor goes back
                // to the end.
                amount = amount.substring(0, amount.length() - 1);
                editText.setText(amount);
                editText.setSelection(amount.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback != null) {
            callback.onAmountChanged(s);
        }
    }
}
