/*
 * Handles the reply for listing fans and friends and reports it to a ResponseCallback. A 121000
 * code hands the response's object to onSuccess, and any other code hands the server's message to
 * onError. Transport errors print their stack trace and report a fixed network-error text, and
 * null or malformed bodies report a fixed server-error text.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.FriendFansResponse;

import org.apache.http.Header;

final class FriendFansHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;

	FriendFansHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			 Throwable error) {
		// The Throwable goes only to the log; the callback receives null as its cause.
		error.printStackTrace();
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("listFansAndFriends:" + new String(responseBody));
			FriendFansResponse response = JSON.parseObject(
					new String(responseBody), FriendFansResponse.class);
			// A null result means the body held no JSON object, for example an empty one.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getObject());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Malformed JSON lands here, with the parse exception passed on as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
