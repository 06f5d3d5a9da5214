/*
 * Turns the reply to a product deletion request into ResponseCallback calls. A transport failure
 * always reports the fixed "network error, try again later" text. A parsed body with code 121000
 * hands its rows to onSuccess, and any other code hands the server's message to onError. A null or
 * malformed body reports a server error through onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.ProducBatchOperateResponse;

import org.apache.http.Header;

final class DeleteProductHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	DeleteProductHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The raw body is logged on every reply before parsing.
			StoreApp.storeLogger.logError("deleteProduct:" + new String(responseBody));
			ProducBatchOperateResponse response = JSON.parseObject(
					new String(responseBody), ProducBatchOperateResponse.class);
			// Null when the body holds no JSON object, for example when it is empty.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getRows());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Only this path passes an exception to the callback; every other failure passes null.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
