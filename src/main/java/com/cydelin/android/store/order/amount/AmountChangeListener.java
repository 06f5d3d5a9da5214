/*
 * Callback that receives the field's current amount text after each edit.
 */
package com.cydelin.android.store.order.amount;

import android.text.Editable;

public interface AmountChangeListener {
    /**
     * 金额改变回调
     */
    public void onAmountChanged(Editable amount);
}
