/*
 * Routes a tap on a contact's action label by telState. A value of 1 opens an SMS composer to the
 * contact's mobile with invite text, 0 starts adding the friend through the adapter, and any other
 * value is ignored.
 */
package com.cydelin.android.ge.friend.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.MPhoneContact;

public class ContactClickListener implements View.OnClickListener {

	final ContactAdapter adapter;
	private MPhoneContact contact;

	public ContactClickListener(ContactAdapter adapter, MPhoneContact padd) {
		this.adapter = adapter;
		this.contact = padd;
	}

	@Override
	public void onClick(View view) {
		switch (contact.getTelState()) {

		// 发送邀请
		case 1:
			// ACTION_SENDTO with an smsto: URI targets SMS apps, and sms_body prefills the
			// message.
			Uri uri = Uri.parse("smsto:" + contact.getMobile());
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", adapter.activity.getResources().getString(StringRes.sms_des));
			adapter.activity.startActivity(it);
			break;

		// 加为好友
		case 0:
			adapter.addFriend(contact);
			break;

		default:
			break;
		}
	}
}
