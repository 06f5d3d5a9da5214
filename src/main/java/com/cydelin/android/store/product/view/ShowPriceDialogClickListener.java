/*
 * Opens the price and stock dialog of its ProductAttrView when the set-price button is tapped.
 */
package com.cydelin.android.store.product.view;

import android.view.View;

/**
 * 价格按钮的事件处理
 */
class ShowPriceDialogClickListener implements View.OnClickListener {
    private final ProductAttrView attrView;

    ShowPriceDialogClickListener(ProductAttrView attrView) {
        this.attrView = attrView;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new PriceDialog.
        attrView.showPriceDialog();
    }
}
