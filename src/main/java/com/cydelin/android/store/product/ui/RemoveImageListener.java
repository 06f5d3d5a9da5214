/*
 * Handles the confirm button of a dialog that removes the image at a fixed position from the
 * product's image list. It updates the image grid and keeps the activity's newImages and
 * removedImages lists in step with the removal.
 */
package com.cydelin.android.store.product.ui;

import android.text.TextUtils;
import android.view.View;

import com.cydelin.android.ge.entity.ProductDetailImage;
import com.cydelin.android.widget.CommonDialog;

class RemoveImageListener implements View.OnClickListener {
    final ProductCreateActivity activity;
    final CommonDialog dialog;
    final int position;

    RemoveImageListener(ProductCreateActivity activity, CommonDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // The empty check keeps remove off an empty list; position must still be below the list's
        // size.
        if ((this.activity.imageList != null) && (this.activity.imageList.size() > 0)) {
            // position was captured when the dialog was built, so it points to the intended image
            // only if the list has not changed since.
            ProductDetailImage currentImg = this.activity.imageList.remove(this.position);
            this.activity.imageAdapter.notifyDataSetChanged();

            // An image with a non-empty refrenceId is also recorded in removedImages; one without
            // it is only dropped.
            this.activity.newImages.remove(currentImg);
            if (!TextUtils.isEmpty(currentImg.refrenceId))
                this.activity.removedImages.add(currentImg);
        }
    }
}
