/*
 * Handles the phone-number lookup started by AddFriendsActivity: every outcome first closes the
 * progress dialog, errors show the server's message as a toast, and a hit opens the found user's
 * info page.
 */
package com.cydelin.android.store.friend.ui;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.ShopDetail;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;

class AddFriendsCallback implements ResponseCallback{
	final AddFriendsActivity activity;
	
	AddFriendsCallback(AddFriendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(String errorTip, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(errorTip);
	}
	@Override
	public void onFailure(String message, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(message);
	}
	@Override
	public void onSuccess(Object data) {
		activity.closeProgressDialog();
		// A null result means no account matched the number.
		if(data==null){
			activity.showShortToast(R.string.toast_check_phonenum);
		}else{
			ShopDetail shop = (ShopDetail)data;
			MContact contact = activity.database.findContactById(shop.mobileUserm.getRefrenceId());
			// Keeps the friend flag already stored locally so the info page shows the current
			// relation; users not yet stored get 0.
			int orignalFriendFlag = contact!=null?contact.getFriendFlag():0;
			GeApplication.getInstance().openFriendInfo(activity, shop.mobileUserm.toMContact(contact, orignalFriendFlag));
		}
	}
	
}
