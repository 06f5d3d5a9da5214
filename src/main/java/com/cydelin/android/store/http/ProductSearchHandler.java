/*
 * Parses a product search reply and forwards it to a ResponseCallback. A 121000 code gives the
 * response's rows to onSuccess, and any other code gives the server's message to onError.
 * Transport errors print their trace and report a fixed network-error text. Empty or malformed
 * JSON reports a fixed server-error text through onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.ProductSearchListResponse;

import org.apache.http.Header;

/**
 * 商品搜索
 */
final class ProductSearchHandler extends AsyncHttpResponseHandler {

	final ResponseCallback callback;

	ProductSearchHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Only printed; the callback receives null rather than the Throwable.
		error.printStackTrace();
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The raw reply is logged before parsing, whether or not it is valid JSON.
			StoreApp.storeLogger.logInfo("searchProduct:" + new String(responseBody));
			ProductSearchListResponse response = JSON.parseObject(
					new String(responseBody), ProductSearchListResponse.class);
			// Null when the body contains no JSON object, such as an empty reply.
			if (response == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (response.getCode() == 121000) {
				callback.onSuccess(response.getRows());
			} else {
				callback.onError(response.getMessage(), null);
			}
		} catch (JSONException e) {
			// Malformed JSON arrives here, and the exception is passed on as the cause.
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
