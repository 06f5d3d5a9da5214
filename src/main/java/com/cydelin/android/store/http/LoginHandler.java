/*
 * Checks a login reply and signals the outcome to a ResponseCallback without handing on the parsed
 * data. A code of 121000 calls onSuccess with an empty string, and other codes pass the server's
 * message to onError. Network errors, bodies with no JSON object and malformed JSON each go to
 * onFailure with a fixed text.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.http.bean.LoginResponse;

import org.apache.http.Header;

/**
 * 自定义接口回调，登录
 */
final class LoginHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	LoginHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			 Throwable error) {
		// The error is only printed; the callback gets null as its cause.
		error.printStackTrace();
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			LoginResponse response = JSON.parseObject(new String(responseBody),
					LoginResponse.class);
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				// Only success is signalled, so callers needing login data must get it elsewhere.
				callback.onSuccess("");
			} else {
				callback.onError(response.getMessage(), null);
			}				
		} catch (JSONException e) {
			// Malformed JSON arrives here and is passed on as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
