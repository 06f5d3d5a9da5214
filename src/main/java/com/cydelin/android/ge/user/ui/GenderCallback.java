/*
 * Handles the server reply to a gender change from PersonalGenderActivity. Error and failure close
 * the progress dialog and show the reason as a toast. Success ticks the matching checkbox, saves
 * the gender to the contact, its database and the cached login user info, and finishes the
 * activity.
 */
package com.cydelin.android.ge.user.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class GenderCallback implements ResponseCallback {

	final PersonalGenderActivity activity;
	final int gender;

	GenderCallback(PersonalGenderActivity activity, int gender) {
		this.activity = activity;
		this.gender = gender;
	}

	@Override
	public void onError(String reason, Exception e) {
		activity.closeProgressDialog(); activity.showShortToast(reason);
	}

	@Override
	public void onFailure(String reason, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(reason);
	}

	@Override
	public void onSuccess(Object obj) {
		activity.closeProgressDialog();
		// A gender of 2 ticks the female box; any other value ticks the male box.
		if (gender == 2) {
			activity.maleCheckBox.setChecked(false);
			activity.femaleCheckBox.setChecked(true);
		} else {
			activity.maleCheckBox.setChecked(true);
			activity.femaleCheckBox.setChecked(false);
		}
		activity.contact.setGender(gender);
		activity.contactDb.saveContact(activity.contact);
		UserInfo userInfo = GeApplication.getInstance().getLoginUserInfo();
		userInfo.setUserGender(activity.contact.getGender());
		GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(userInfo));
		activity.finish();
	}
}
