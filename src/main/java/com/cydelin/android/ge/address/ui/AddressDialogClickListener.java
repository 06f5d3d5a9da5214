/*
 * Handles the choice from the long-press menu built by AddressItemLongClickListener: item 0 opens
 * the address for editing and item 1 deletes it through the list activity. The indexes follow the
 * order of that menu's items array.
 */
package com.cydelin.android.ge.address.ui;

import android.content.DialogInterface;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.DeliveryAddress;

class AddressDialogClickListener implements DialogInterface.OnClickListener {
	
	final AddressItemLongClickListener longClickListener;
	final DeliveryAddress address;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			(GeApplication.getInstance()).openDeliveryAddressInfo(
					longClickListener.activity, address);
			break;
		case 1:
			longClickListener.activity.deleteAddress(address);
			break;
		}
	}

	AddressDialogClickListener(AddressItemLongClickListener longClickListener,
			DeliveryAddress address) {
		this.longClickListener = longClickListener;
		this.address = address;
	}

}
