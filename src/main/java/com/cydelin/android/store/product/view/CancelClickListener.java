/*
 * Closes the PriceDialog's AlertDialog when the cancel button is tapped, without notifying the
 * listener.
 */
package com.cydelin.android.store.product.view;

import android.view.View;

/**
 * 取消按钮的事件处理
 */
class CancelClickListener implements View.OnClickListener {
    private final PriceDialog dialog;

    CancelClickListener(PriceDialog priceDialog) {
        this.dialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
