/*
 * Loads the shop manager's info reply and passes it to a ResponseCallback. A 121000 code yields
 * the response's object through onSuccess, and other codes yield the server's message through
 * onError. Transport failures report a fixed network-error text, and empty or malformed JSON
 * reports a fixed server-error text, both via onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.SmartShopManagerInfoResponse;

import org.apache.http.Header;

/**
 * 微店管理
 */
final class ManagerInfoHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	ManagerInfoHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Neither the status code nor the error is used; only a fixed message reaches the
		// callback.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("loadManagerInfo:" + new String(responseBody));
			SmartShopManagerInfoResponse response = JSON.parseObject(
					new String(responseBody), SmartShopManagerInfoResponse.class);
			// Null when the body holds no JSON object, such as an empty reply.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getObject());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Malformed JSON reaches this branch, and the exception is forwarded as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
