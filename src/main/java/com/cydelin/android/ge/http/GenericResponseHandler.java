/*
 * Shared reply handler that maps a CustomResponse body onto a ResponseCallback without logging it.
 * Transport failures and a null or unparseable body both give onFailure, with a network message
 * and a server message respectively. Code 121000 gives onSuccess with the whole response, and
 * other codes give onError with the server's message.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class GenericResponseHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;
	
	GenericResponseHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		error.printStackTrace();
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			CustomResponse r = JSON.parseObject(new String(responseBody), CustomResponse.class);
			if (r == null) {
				callback.onFailure("服务器异常，请稍后再试", null);
			} else if (r.getCode() == 121000) {
				callback.onSuccess(r);
			} else {
				callback.onError(r.getMessage(), null);
			}
		} catch (com.alibaba.fastjson.JSONException e) {
			callback.onFailure("服务器异常，请稍后再试", e);
		}
	}

}
