/*
 * Click handler for an order row's detail button: it passes the order's id and SystemMsgActivity
 * to the application config's onUrl, and does nothing while that config is null.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.MStoreOrderInfo;

class OrderClickListener implements View.OnClickListener {
	final MStoreOrderInfo info;
	final SystemMsgAdapter adapter;
	OrderClickListener(SystemMsgAdapter adapter, MStoreOrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		if ( GeApplication.getInstance().config != null ) {
			GeApplication.getInstance().config.onUrl(this.adapter.activity, this.info.id);
		}
	}
}
