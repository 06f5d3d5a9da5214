/*
 * Forwards the reply for a shop's details to a ResponseCallback. A code of 121000 hands the
 * response's object to onSuccess, and any other code hands the server's message to onError.
 * Transport errors report a fixed network-error text, and empty or malformed JSON reports a fixed
 * server-error text, both through onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.SmartShopInfoResponse;

import org.apache.http.Header;

final class ShopDetailHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	ShopDetailHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Status, body and error are all dropped; only the fixed text reaches the callback.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("loadWShopDetail:" + new String(responseBody));
			SmartShopInfoResponse response = JSON.parseObject(
					new String(responseBody), SmartShopInfoResponse.class);
			// Null when no JSON object is present, for example in an empty body.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getObject());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Malformed JSON reaches here, and the exception is passed on as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
