/*
 * Opens the area picker from AddressInfoActivity when the area label is clicked.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

class AreaPickClickListener implements View.OnClickListener {
	
	final AddressInfoActivity activity;

	@Override
	public void onClick(View v) {
		activity.chooseArea();
	}
	
	AreaPickClickListener(AddressInfoActivity activity){
		this.activity = activity;
	}
}
