/*
 * Turns the HTTP reply of a count request into ResponseCallback calls. Transport failures become
 * onFailure with a fixed network message, and a received body is parsed as CustomResponse and
 * routed by its code.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class AskCountResponseHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;
	
	AskCountResponseHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		GeApplication.logger.logDebug("askCount:" + new String(responseBody));
		try {
			CustomResponse r = JSON.parseObject(
					new String(responseBody), CustomResponse.class);
			// A null parse result or malformed JSON goes to onFailure, and code 121000 goes to
			// onSuccess with no data. Any other code goes to onError with the server's message.
			if (r == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (r.getCode() == 121000) {
				callback.onSuccess(null);
			} else {
				callback.onError(r.getMessage(), null);
			}
		} catch (com.alibaba.fastjson.JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
