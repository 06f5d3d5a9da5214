/*
 * Runs AddressInfoActivity's validation and save when the save button is clicked.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {
	
	final AddressInfoActivity activity;

	@Override
	public void onClick(View v) {
		activity.saveAddress();
	}

	SaveAddressClickListener(AddressInfoActivity activity) {
		this.activity = activity;
	}
}
