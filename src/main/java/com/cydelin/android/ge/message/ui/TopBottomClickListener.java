/*
 * Handles the action-sheet buttons. It always dismisses the popup, then opens a web page chosen by
 * the button and by popupMode. The top button uses myShopId and the bottom button uses shopId.
 * Mode 1 opens the news-list URL and mode 0 the shop URL; any other mode opens nothing.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.http.ApiRequests;

class TopBottomClickListener implements View.OnClickListener {
	final MsgActivity activity;

	TopBottomClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopup.dismiss();
		// Taps on any view other than btn_top or btn_bottom only close the popup.
		if (v.getId() == ResourceIds.btn_top) {
			if (activity.popupMode == 1) {
				GeApplication.getInstance().openWebViewForResult(activity,
						ApiRequests.getNativeNewsListUrl(activity.myShopId),
						false, null);
			} else if (activity.popupMode == 0) {
				GeApplication.getInstance().openWebViewForResult(activity,
						ApiRequests.getShopUrl(activity.myShopId), false, null);
			}
		} else if (v.getId() == ResourceIds.btn_bottom) {
			if (activity.popupMode == 1) {
				GeApplication.getInstance().openWebViewForResult(activity,
						ApiRequests.getNativeNewsListUrl(activity.shopId),
						false, null);
			} else if (activity.popupMode == 0) {
				GeApplication.getInstance().openWebViewForResult(activity,
						ApiRequests.getShopUrl(activity.shopId), false, null);
			}
		}
	}

}
