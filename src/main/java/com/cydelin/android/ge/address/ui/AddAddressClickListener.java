/*
 * Starts the new-address flow: a click opens the delivery address screen through the application
 * with a null address, the same call AddressActivity.onRightClick makes.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.DeliveryAddress;

class AddAddressClickListener implements View.OnClickListener {
	
	final AddressActivity activity;

	@Override
	public void onClick(View v) {
		(GeApplication.getInstance()).openDeliveryAddressInfo(
				activity, (DeliveryAddress) null);
	}

	AddAddressClickListener(AddressActivity activity) {
		this.activity = activity;
	}

}
