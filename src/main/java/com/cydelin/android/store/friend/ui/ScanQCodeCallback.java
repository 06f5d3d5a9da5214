/*
 * Handles the account lookup for a scanned code, and every outcome closes the progress dialog
 * first. Errors and empty results show a long toast and call the activity's onResume again so its
 * resume logic reruns on the scanner screen, while a hit opens the found user's info page and
 * closes the scanner.
 */
package com.cydelin.android.store.friend.ui;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.ShopDetail;
import com.cydelin.android.net.callback.ResponseCallback;

class ScanQCodeCallback implements ResponseCallback{
	final ScanQCodeActivity activity;
	
	ScanQCodeCallback(ScanQCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(String errorTip, Exception e) {
		activity.closeProgressDialog();
		activity.showLongToast(errorTip);
		activity.onResume();
	}
	@Override
	public void onFailure(String message, Exception e) {
		activity.closeProgressDialog();
		activity.showLongToast(message);
		activity.onResume();
	}
	@Override
	public void onSuccess(Object data){
		activity.closeProgressDialog();
		if(data==null){
			activity.showLongToast("没有搜索到结果");
			activity.onResume();
		}else{
			ShopDetail shop = (ShopDetail)data;
			MContact contact = activity.dbHelper.findContactById(shop.mobileUserm.getRefrenceId());
			// Keeps any locally stored friend flag; users not yet stored get 0.
			int orignalFriendFlag = contact!=null?contact.getFriendFlag():0;
			GeApplication.getInstance().openFriendInfo(activity, shop.mobileUserm.toMContact(contact,orignalFriendFlag));
			// Finishing here means going back from the info page does not return to the scanner.
			activity.finish();
		}
	}
	
}
