/*
 * Decides what a tap on a listed address does, using the mode that AddressActivity read from its
 * intent.
 */
package com.cydelin.android.ge.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.DeliveryAddress;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final AddressActivity activity;
	// 1: return the picked address, 2: send it to the chat, otherwise edit it
	final int action;

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		DeliveryAddress address = (DeliveryAddress) arg0.getAdapter()
				.getItem(arg2);
		if (action == 1) {
			// The chosen address goes back under "obj" as result data, and the list screen closes.
			Intent intent = new Intent();
			intent.putExtra("obj", address);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else if (action == 2) {
			// This only asks for confirmation; SendAddressClickListener sets the result later.
			activity.sendAddressToChat(address);
		} else {
			(GeApplication.getInstance()).openDeliveryAddressInfo(
					activity, address);
		}
	}

	AddressItemClickListener(AddressActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
}
