/*
 * Handles the paged product list fetched by ShopHttpApi.loadProductStore. The body is decoded to a
 * string and logged, then parsed as ProductListResponse. Code 121000 hands the response to
 * onSuccess, and another code sends its message to onError. A network failure, a null parse result
 * or a JSONException ends in onFailure.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.bean.ProductListResponse;

import org.apache.http.Header;

final class ProductStoreResponseHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    ProductStoreResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable errorr) {
        callback.onFailure("网络异常，请稍后再试", null);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responses) {
        try {
            StoreApp.storeLogger.logDebug("LoadProductStore:" + new String(responses));
            // rr holds the decoded body only for the log line after it; parsing decodes the bytes
            // again.
            String rr = new String(responses);
            StoreApp.storeLogger.logDebug("LoadProductStore:" + rr);
            ProductListResponse response = JSON.parseObject(new String(responses),
                    ProductListResponse.class);
            if (response == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (response.getCode() == 121000) {
                callback.onSuccess(response);
            } else {
                callback.onError(response.getMessage(),null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }

}
