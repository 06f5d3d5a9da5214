/*
 * Reports the server's reply to a shop-creation upload to a ResponseCallback, and deletes the
 * given file once any reply or failure arrives. Transport errors and unparseable bodies go to
 * onFailure with a fixed "network/server error, try again later" text. A body whose code is 121000
 * hands its object to onSuccess, and any other code passes the server's message to onError.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.CreatShopResponse;

import java.io.File;

import org.apache.http.Header;

final class CreateShopHandler extends AsyncHttpResponseHandler {

	/**
	 * May be null; when set, this handler owns it and deletes it in both callbacks.
	 */
	final File file;
	final ResponseCallback callback;

	CreateShopHandler(File file, ResponseCallback callback) {
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		error.printStackTrace();
		if (file != null && file.exists()) {
			file.delete();
		}
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("createShop:" + new String(responseBody));
			// Deleted before parsing, so the file is gone even when parsing throws below.
			if (file != null && file.exists()) {
				file.delete();
			}
			CreatShopResponse response = JSON.parseObject(
					new String(responseBody), CreatShopResponse.class);
			// parseObject yields null when the text holds no JSON object, such as an empty body.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getObject());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
