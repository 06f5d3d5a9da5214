/*
 * Confirm button of the send-to-chat dialog for a favorited product; it returns the product's
 * message type and attached object as the activity result.
 */
package com.cydelin.android.ge.favorite.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelin.android.ge.entity.CollectProduct;
import com.cydelin.android.widget.CommonDialog;

import java.io.Serializable;

class ProductConfirmListener implements View.OnClickListener {
    final CollectProductFragment fragment;
    final CollectProduct product;
    final CommonDialog dialog;

    ProductConfirmListener(CollectProductFragment fragment, CollectProduct product, CommonDialog dialog) {
        this.fragment = fragment;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The result is set and the activity finished before the dialog is dismissed.
        Intent intent = new Intent();
        intent.putExtra("msgType", product.getMsgType());
        intent.putExtra("obj", (Serializable) product.getAttachObj());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
        dialog.dismiss();
    }
}
