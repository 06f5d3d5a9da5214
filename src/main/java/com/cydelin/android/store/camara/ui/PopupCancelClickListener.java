/*
 * Handler for the device popup's cancel button. It only dismisses the popup and leaves the main
 * screen unchanged.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final MacPopupWindow popup;
    final ControlMainActivity activity;
    PopupCancelClickListener(MacPopupWindow popup, ControlMainActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
