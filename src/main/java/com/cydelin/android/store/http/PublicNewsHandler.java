/*
 * Handles the reply to publishing a news post, which may come with a file, and reports it to a
 * ResponseCallback. The file is deleted when either callback runs, before any parsing. A 121000
 * code hands the whole CustomResponse to onSuccess, and other codes hand its message to onError.
 * Transport failures and empty or malformed JSON go to onFailure with fixed texts.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;

import java.io.File;

import org.apache.http.Header;

final class PublicNewsHandler extends AsyncHttpResponseHandler {

	/**
	 * Optional; null means there is nothing to delete.
	 */
	final File file;
	final ResponseCallback callback;

	PublicNewsHandler(File file, ResponseCallback callback) {
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		error.printStackTrace();
		// The file is removed on failure too, so no path leaves it behind.
		if (file != null && file.exists()) {
			file.delete();
		}
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			StoreApp.storeLogger.logDebug("publicNews:" + new String(responseBody));
			// Deleted before parsing, so a JSONException below still leaves it removed.
			if (file != null && file.exists()) {
				file.delete();
			}
			CustomResponse response = JSON.parseObject(
					new String(responseBody), CustomResponse.class);
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				// The full response is passed on rather than one field of it.
				callback.onSuccess(response);
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
