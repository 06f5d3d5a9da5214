/*
 * Click handler for a CommonDialog opened from CameraFragment. A click dismisses that dialog and
 * does nothing else.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DialogCloseClickListener implements View.OnClickListener {
    final CameraFragment fragment;
    final CommonDialog dialog;

    DialogCloseClickListener(CameraFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
