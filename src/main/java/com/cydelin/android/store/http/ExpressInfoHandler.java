/*
 * Parses an express-delivery query reply and forwards it to a ResponseCallback. Code 121000 passes
 * the response's rows to onSuccess, and other codes pass the server's message to onError.
 * Transport errors report a fixed network error, while empty or malformed JSON reports a fixed
 * server error, both through onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.ExpressInfoResponse;

import org.apache.http.Header;

/**
 * 快递信息
 */
final class ExpressInfoHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	ExpressInfoHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// The status code and body are ignored; callers only ever see the fixed network-error
		// text.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("expressInfo:" + new String(responseBody));
			ExpressInfoResponse response = JSON.parseObject(
					new String(responseBody), ExpressInfoResponse.class);
			// Null when the body carries no JSON object, such as an empty reply.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getRows());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Malformed JSON ends up here, and the parse exception is handed on as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
