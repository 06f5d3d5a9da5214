/*
 * Reacts to edits of the freight field: it stores the new freight on the shop order, records in
 * the activity's shared priceChanged map whether it differs from the original freight kept in the
 * field's tag, then has the activity recalculate the total.
 */
package com.cydelin.android.store.order.ui;

import android.text.Editable;

import com.cydelin.android.store.order.amount.AmountChangeListener;
import com.cydelin.android.utils.Validator;

class FreightTextWatcher implements AmountChangeListener {
    final UpdatePricrActivity activity;

    FreightTextWatcher(UpdatePricrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountChanged(Editable editable) {
        String oldFreight = (String) activity.freightInput.getTag(); //获取原始运费
        String newFreight = activity.freightInput.getText().toString(); //获取新运费
        // An empty field counts as "0", so clearing the input is the same as a zero freight.
        if (Validator.isEmpty(newFreight))
            newFreight = "0";
        activity.detail.getShopOrder().setNewFreight(newFreight);//设置新运费
        if (!oldFreight.equals(newFreight)) {
            activity.priceChanged.put(activity.detail.getShopOrder().getRefrenceId(), true);
        } else {
            activity.priceChanged.put(activity.detail.getShopOrder().getRefrenceId(), false);
        }
        activity.recalcTotal();
    }
}
