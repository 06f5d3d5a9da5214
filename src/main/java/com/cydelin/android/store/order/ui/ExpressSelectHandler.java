package com.cydelin.android.store.order.ui;

import com.cydelin.android.store.entity.smart.ExpressInfo;

class ExpressSelectHandler implements com.cydelin.android.store.order.view.ExpressSelectListener {
	final ExpressQueryCallback callback;

	ExpressSelectHandler(ExpressQueryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onExpressSelected(ExpressInfo info) {
		// dictValue fills the express text; dictOrder fills the express number input.
		callback.activity.expressText.setText(info.dictValue);
		callback.activity.expressNoInput.setText(info.dictOrder);
	}
}
