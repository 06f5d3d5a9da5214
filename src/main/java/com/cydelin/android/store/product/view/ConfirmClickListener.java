/*
 * Handles the confirm button of a PriceDialog. It reads the three edit fields, sends them to the
 * dialog's confirm listener and then dismisses the dialog.
 */
package com.cydelin.android.store.product.view;

import android.text.TextUtils;
import android.view.View;

import com.cydelin.android.commerce.DeviceUtils;

/**
 * 确定按钮的事件处理
 */
class ConfirmClickListener implements View.OnClickListener {
    private final PriceDialog dialog;

    ConfirmClickListener(PriceDialog priceDialog) {
        this.dialog = priceDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            String ygPrice = DeviceUtils.getText(dialog.ygPriceEdit);
            String dpPrice = DeviceUtils.getText(dialog.dpPriceEdit);
            String store = DeviceUtils.getText(dialog.storeEdit);
            // An empty field is sent as "0", so the listener always gets three non-empty strings.
            if (TextUtils.isEmpty(ygPrice)) {
                ygPrice = "0";
            }

            if (TextUtils.isEmpty(dpPrice)) {
                dpPrice = "0";
            }

            if (TextUtils.isEmpty(store)) {
                store = "0";
            }

            dialog.confirmListener.onConfirm(ygPrice, dpPrice, store);
        }
        // The dialog is dismissed even when no listener is set.
        dialog.dialog.dismiss();
    }
}
