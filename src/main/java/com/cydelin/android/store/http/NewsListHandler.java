/*
 * Handles the reply for the shop's news list and forwards it to a ResponseCallback. Unlike
 * handlers that extract rows or an object, a 121000 code passes the whole parsed response to
 * onSuccess. Any other code passes the server's message to onError. Transport failures and empty
 * or malformed JSON go to onFailure with fixed texts.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.SmartShopDynamicListResponse;

import org.apache.http.Header;

/**
 * 微动态列表
 */
final class NewsListHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	NewsListHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		error.printStackTrace();
		// The Throwable is printed but not passed on; the cause given is null.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logInfo("loadNewsList:" + new String(responseBody));
			SmartShopDynamicListResponse response = JSON.parseObject(
					new String(responseBody), SmartShopDynamicListResponse.class);
			// A null parse result means no JSON object was found, for example in an empty body.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				// The whole response is passed on rather than a single field of it.
				callback.onSuccess(response);
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
