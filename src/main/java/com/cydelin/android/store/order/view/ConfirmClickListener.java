/*
 * Confirm handler for the express picker: it passes the popup's current selection, null when the
 * list was empty, to the caller's listener, then dismisses the popup.
 */
package com.cydelin.android.store.order.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ExpressPickerPopup popup;
    final ExpressSelectListener callback;

    ConfirmClickListener(ExpressPickerPopup popup, ExpressSelectListener callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onExpressSelected(popup.selectedExpress);
        popup.dismiss();
    }
}
