package com.cydelin.android.store.order.ui;

import com.cydelin.android.store.entity.smart.ExpressInfo;

class ExpressSelectHandler implements com.cydelin.android.store.order.view.ExpressSelectListener {
	final ExpressQueryCallback callback;

	ExpressSelectHandler(ExpressQueryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onExpressSelected(ExpressInfo info) {
		// dictValue fills the express text; dictKey is the carrier's code that shipping sends.
		callback.activity.expressText.setText(info.dictValue);
		callback.activity.detail.getShopOrder().setExpressCode(info.dictKey);
	}
}
