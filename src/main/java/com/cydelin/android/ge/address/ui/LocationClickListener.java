/*
 * Starts a location request in AddressInfoActivity when the location label is clicked.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

	final AddressInfoActivity activity;

	@Override
	public void onClick(View v) {
		activity.startLocating();
	}

	LocationClickListener(AddressInfoActivity activity) {
		this.activity = activity;
	}
}
