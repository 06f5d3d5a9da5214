/*
 * Reacts to the result of an order action on the detail screen, choosing what to update by the
 * state code passed in. A success with code 5 marks the held order cancelled, hides the action
 * buttons and rewrites the state line. A success with code 9 puts the saved remark text back into
 * a locked edit field. Any other code only closes the dialog, and errors show the message as a
 * toast.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;

class OrderActionCallback implements ResponseCallback {
    final OrderDetailActivity activity;
    final int state;
    final String text;

    OrderActionCallback(OrderDetailActivity activity, int state, String text) {
        this.activity = activity;
        this.state = state;
        this.text = text;
    }

    @Override
    public void onSuccess(Object response) {
        activity.closeProgressDialog();
        // 5: order cancelled
        if (state == 5) {
            activity.showShortToast(R.string.toast_order_cancled);
            activity.orderDetail.getShopOrder().setOrderState(5);
            activity.buttonsLayout.setVisibility(View.GONE);
            activity.orderStateView.setText(String.format(activity
                            .getResources().getString(R.string.order_state),
                    activity.getOrderStateText(5)));
        }
        // 9: seller remark saved
        if (state == 9) {
            activity.sellerMarkEdit.setText(text);
            activity.sellerMarkEdit.setEnabled(false);
            activity.editMarkButton.setText("编辑备注");
        }
    }

    @Override
    public void onError(String error, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(error);
    }

    @Override
    public void onFailure(String error, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(error);
    }
}
