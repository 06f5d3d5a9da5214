/*
 * Builds the short readable summary of a Msg, which ChatManager.sendMessage uses as the SDK text
 * body. It also reports whether the user is currently looking at a given message screen. getDigest
 * maps the message type to a localized resource string, or takes text from the payload for receipt
 * and price notices. The isNotIn checks count a screen as visible only when the device screen is
 * on, the app is in the foreground and the top activity in ActivityStack is that screen.
 */
package com.cydelin.android.im;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAutoConfirmReceiveGoods;
import com.cydelin.android.ge.entity.MOrderPrice;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.ge.message.ui.MsgDateListActivity;
import com.cydelin.android.ge.message.ui.MsgLstShopActivity;
import com.cydelin.android.ge.message.ui.MsgMeetListActivity;
import com.cydelin.android.ge.message.ui.SystemMsgActivity;
import com.cydelin.android.utils.ActivityStack;

public class MsgDigestHelper {
	
	static String getResourceString(int resStringId) {
		return GeApplication.getInstance().getResources().getString(resStringId);
	}
	/**
	 * Listed media and event types map to fixed resource strings. Receipt and price notices return
	 * their payload's c field directly, and every other type falls back to the attachment object's
	 * toString.
	 */
	public static String getDigest(final Msg msg){
		String digestContent = null;
		switch (msg.getMessageType()) {
		case IMAGE:
			digestContent = getResourceString(StringRes.digest_image);
			break;
		case CHAT_PRODUCT:
			digestContent = getResourceString(StringRes.digest_shop_product);
			break;
		case CHAT_GOODS_ADDRESS:
			digestContent = getResourceString(StringRes.digest_address);
			break;
		case CHAT_LOCATION:
			digestContent = getResourceString(StringRes.digest_mylocation);
			break;
		case MEET_HI_S:
			digestContent = getResourceString(StringRes.digest_meet_to_stranger);
			break;
		case MEET_HI_F:
			digestContent = getResourceString(StringRes.digest_meet_to_friend);
			break;
		case GOODS_RECEIPT_NOTICE:
			// Parses the raw JSON attachment string and returns its c field immediately, bypassing
			// the shared return.
			MAutoConfirmReceiveGoods confirm = JSON.parseObject(msg.getAttachstr(),MAutoConfirmReceiveGoods.class);
			return confirm.c;
		case ORDERPRICE_UPDATE:
			// Uses the already-parsed attachment object, cast to MOrderPrice, instead of parsing
			// the string.
			MOrderPrice orderPrice = (MOrderPrice)msg.getAttachObj();
			return orderPrice.c;
		case AUDIO:
			digestContent = getResourceString(StringRes.digest_audio);
			break;
		case DATE_REQUEST:
		case DATE_OPERATION:
		case DATE_REQUEST_PERATION:
			digestContent = getResourceString(StringRes.digest_date);
			break;
		case NEWS:
		case CHAT_NEWS:
			digestContent = getResourceString(StringRes.digest_shop_dynamic);
			break;
		default:
			// Plain text and any type not listed above use the attachment object's string form.
			digestContent = msg.getAttachObj().toString();
			break;
		}
		return digestContent;
	}
	
	/**
	 * Returns true whenever the screen is off or the app is in the background, even if the shop
	 * list is the top activity. The other isNotIn checks follow the same rule.
	 */
	public static boolean isNotInShopListActivity() {
		if (DeviceUtils.isScreenOn() && DeviceUtils.isAppInForeground()) {
			Activity activity = ActivityStack.getInstance().currentActivity();
			if (activity != null) {
				if (activity instanceof MsgLstShopActivity) {
					return false;
				}
			}
		}
		return true;
	}
	public static boolean isNotInSystemMsgActivity() {
		if (DeviceUtils.isScreenOn() && DeviceUtils.isAppInForeground()) {
			Activity activity = ActivityStack.getInstance().currentActivity();
			if (activity != null) {
				if (activity instanceof SystemMsgActivity) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Also requires the open chat's session id to equal sessionId. A null sessionId therefore
	 * always yields true.
	 */
	public static boolean isNotInChatActivity(String sessionId) {
		if (DeviceUtils.isScreenOn() && DeviceUtils.isAppInForeground()) {
			Activity activity = ActivityStack.getInstance().currentActivity();
			if (activity != null) {
				if (activity instanceof MsgActivity) {
					MsgActivity msgActivity = (MsgActivity)activity;
                    if(sessionId!=null&&sessionId.equals(msgActivity.getSessionId())){
                        return false;
                    }
				}
			}
		}
		return true;
	}
	public static boolean isNotInMeetListActivity() {
		if (DeviceUtils.isScreenOn() && DeviceUtils.isAppInForeground()) {
			Activity activity = ActivityStack.getInstance().currentActivity();
			if (activity != null) {
				if (activity instanceof MsgMeetListActivity) {
					return false;
				}
			}
		}
		return true;
	}
	public static boolean isNotInDateListActivity() {
		if (DeviceUtils.isScreenOn() && DeviceUtils.isAppInForeground()) {
			Activity activity = ActivityStack.getInstance().currentActivity();
			if (activity != null) {
				if (activity instanceof MsgDateListActivity) {
					return false;
				}
			}
		}
		return true;
	}
}
