/*
 * Turns the chosen delivery address into a chat address message and returns it to the caller of
 * AddressActivity. It runs as the OK button of the send confirmation.
 */
package com.cydelin.android.ge.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.entity.MAddress;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.widget.CommonDialog;

class SendAddressClickListener implements View.OnClickListener {
	
	final AddressActivity activity;
	final DeliveryAddress address;
	final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		MessageType type = MessageType.CHAT_GOODS_ADDRESS;
		MAddress maddress = new MAddress();
		// The prefix and street are joined without a separator, matching the text shown in the
		// list row.
		maddress.address = address.getAddressPrefix()+ address.address;
		maddress.receiver = address.deliveryUser;
		maddress.mobile = address.mobile;
		// The caller receives the message type under "msgType" and the address object under "obj".
		data.putExtra("msgType", type);
		data.putExtra("obj", maddress);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
		dialog.dismiss();
	}

	SendAddressClickListener(AddressActivity activity,
			DeliveryAddress address, CommonDialog dialog) {
		this.activity = activity;
		this.address = address;
		this.dialog = dialog;
	}
}
