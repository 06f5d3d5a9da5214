/*
 * Shows an edit and delete menu for the long-pressed address, and AddressDialogClickListener
 * handles the choice.
 */
package com.cydelin.android.ge.address.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.ge.entity.DeliveryAddress;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final AddressActivity activity;

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		DeliveryAddress address = (DeliveryAddress) arg0.getAdapter().getItem(
				arg2);
		if (address != null) {
			new AlertDialog.Builder(activity)
					.setTitle("收货地址")
					.setItems(new String[] { "修改", "删除" },
							new AddressDialogClickListener(this, address))
					.show();
		}
		// Returning true consumes the long press even when the item is null, so no ordinary item
		// click follows it.
		return true;
	}

	AddressItemLongClickListener(AddressActivity activity) {
		this.activity = activity;
	}

}
