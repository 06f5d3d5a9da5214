/*
 * Turns the HTTP reply logged as executeFriends into ResponseCallback calls.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class ExecuteFriendsResponseHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;
	
	ExecuteFriendsResponseHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
		// Network failures reach the callback with a fixed message and no exception.
		callback.onFailure("网络异常，请稍后再试", null);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		// The body is logged before parsing, so the raw text is on record even when parsing fails.
		GeApplication.logger.logInfo("executeFriends:" + new String(responseBody));
		try {
			CustomResponse r = JSON.parseObject(new String(responseBody), CustomResponse.class);
			// A null result or malformed JSON means onFailure, and code 121000 means onSuccess
			// with the whole response. Anything else goes to onError with its message.
			if (r == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (r.getCode() == 121000) {
				callback.onSuccess(r);
			} else {
				callback.onError(r.getMessage(), null);
			}
		} catch (com.alibaba.fastjson.JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
