/*
 * Handles the carrier-list query for SendGoodsActivity. On success it shows an ExpressPickerPopup,
 * whose selection goes to ExpressSelectHandler; on any other outcome it shows a toast.
 */
package com.cydelin.android.store.order.ui;

import android.view.Gravity;
import android.view.View;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.ExpressInfo;
import com.cydelin.android.store.order.view.ExpressPickerPopup;

import java.util.ArrayList;

class ExpressQueryCallback implements ResponseCallback {
	final SendGoodsActivity activity;

	ExpressQueryCallback(SendGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorMsg, Exception e) {
		// Error and failure are handled alike: the progress dialog closes before the message
		// toast.
		activity.closeProgressDialog();
		activity.showShortToast(errorMsg);
	}

	@Override
	public void onFailure(String errorMsg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(errorMsg);
	}

	@Override
	public void onSuccess(Object result) {
		activity.closeProgressDialog();
		// The result must be an ArrayList of ExpressInfo; a null or empty list falls to the toast
		// below.
		ArrayList<ExpressInfo> list = (ArrayList<ExpressInfo>) result;
		if (list != null && list.size() > 0) {
			ExpressPickerPopup popup = new ExpressPickerPopup(activity, list,
					new ExpressSelectHandler(this));
			// The popup is anchored to the activity's R.id.main view, pinned to the bottom and
			// centred horizontally with no offset.
			popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			activity.showShortToast("物流公司信息查询失败");
		}
	}
}
