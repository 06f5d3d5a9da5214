/*
 * Copies the current text of a price row's input field into one of the three string fields of a
 * PriceAndStoreInfo after every edit. The field code passed at construction picks the target
 * field. Only afterTextChanged does anything.
 */
package com.cydelin.android.store.product.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydelin.android.store.entity.smart.PriceAndStoreInfo;

/**
 * 价格行输入框的监听: what is typed into a row's field is written back to that row's item.
 */
class PriceRowWatcher implements TextWatcher {
    static final int YG_PRICE = 0;
    static final int DP_PRICE = 1;
    static final int STORE = 2;

    private final PriceAndStoreInfo pinfo;
    private final int field;

    PriceRowWatcher(PriceAndStoreInfo pinfo, int field) {
        this.pinfo = pinfo;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any code other than YG_PRICE or DP_PRICE falls through to store, so STORE and unknown
        // codes both write there; the whole text is copied each time, so the item holds the
        // field's latest text.
        if (field == YG_PRICE) {
            pinfo.ygPrice = s.toString();
        } else if (field == DP_PRICE) {
            pinfo.dpPrice = s.toString();
        } else {
            pinfo.store = s.toString();
        }
    }
}
