/*
 * Maps the reply of a delete-collection request onto ResponseCallback. A network failure gives
 * onFailure with a fixed message and no cause. If the body parses as CustomResponse with code
 * 121000, the whole response object goes to onSuccess. Other codes pass the server message to
 * onError, and a null or unparsable body gives onFailure.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class CollectDeleteHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    CollectDeleteHandler(ResponseCallback callback){
        this.callback  = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            GeApplication.logger.logInfo("deleteCollect:" + new String(bytes));
            CustomResponse customResponse = JSON.parseObject(new String(bytes), CustomResponse.class);
            if(customResponse == null){
                callback.onFailure("服务器异常，请稍后再试", null);
            }else if(customResponse.getCode() == 121000){
                callback.onSuccess(customResponse);
            }else{
                callback.onError(customResponse.getMessage(), null);
            }
        } catch (JSONException e) {
            // Only this parse-error path passes a cause; the null-result path above passes null.
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
