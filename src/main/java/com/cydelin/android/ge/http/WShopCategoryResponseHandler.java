/*
 * Turns the reply logged as getWShopCategory into ResponseCallback calls, parsing it as
 * WShopCategoryResponse instead of CustomResponse.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class WShopCategoryResponseHandler extends AsyncHttpResponseHandler {
	final ResponseCallback callback;
	
	WShopCategoryResponseHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
		// Transport failures only print the Throwable and send a fixed network message.
		callback.onFailure("网络异常，请稍后再试", null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		
		GeApplication.logger.logDebug("getWShopCategory:" + new String(responseBody));
		try {
			WShopCategoryResponse r = JSON.parseObject(
					new String(responseBody), WShopCategoryResponse.class);
			// A null result or malformed JSON gives onFailure with a server message, and code
			// 121000 passes the parsed response to onSuccess. Other codes go to onError with its
			// message.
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
