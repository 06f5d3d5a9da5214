/*
 * Parses a product-list reply as WShopProductListResponse. Code 121000 passes the full response to
 * onSuccess and other codes pass the server message to onError. A network failure, a null result
 * or a JSON error goes to onFailure with a fixed message. Unlike the shop-home handler, this one
 * does not log the body.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.WShopProductListResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class ShopProductListHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    ShopProductListHandler(ResponseCallback callback){
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        throwable.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            // The body is decoded with the platform default charset before parsing.
            WShopProductListResponse response = JSON.parseObject(new String(bytes), WShopProductListResponse.class);
            if (response == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (response.getCode() == 121000) {
                callback.onSuccess(response);
            } else {
                callback.onError(response.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
