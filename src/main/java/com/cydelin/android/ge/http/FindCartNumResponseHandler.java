/*
 * Turns the reply logged as findCartNum into ResponseCallback calls. Unlike the sibling handlers,
 * it passes onSuccess only the response's object payload, not the whole CustomResponse.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class FindCartNumResponseHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;
	
	FindCartNumResponseHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
		// Failures carry a fixed network message, and the Throwable is only printed.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		GeApplication.logger.logDebug("findCartNum:" + new String(responseBody));
		try {
			CustomResponse r = JSON.parseObject(
					new String(responseBody), CustomResponse.class);
			// A null result or malformed JSON goes to onFailure, and code 121000 passes
			// getObject() to onSuccess. Any other code goes to onError with the server's message.
			if (r == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (r.getCode() == 121000) {
				callback.onSuccess(r.getObject());
			} else {
				callback.onError(r.getMessage(), null);
			}
		} catch (com.alibaba.fastjson.JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}
}
