/*
 * Handles the version reply. The body is logged and parsed as VersionResponse. On code 121000 a
 * non-null object is saved as JSON under the preference key versioninfo and then passed to
 * onSuccess. Other codes send the server's message to onError, and transport failures, null parse
 * results and JSONException go to onFailure with fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.VersionResponse;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.PreferenceUtil;

import org.apache.http.Header;

final class VersionInfoHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    VersionInfoHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            byte[] responseBody) {
        try {
            // The body is decoded once and reused for both the log line and the parse.
            String str = new String(responseBody);
            GeApplication.logger.logInfo("VersionInfo:" + str);
            VersionResponse res = JSON.parseObject(str,
                    VersionResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                // The preference is written only when an object is present, so a 121000 reply
                // without one leaves the stored value as it was, while onSuccess still receives
                // null.
                if (res.getObject() != null) {
                    PreferenceUtil.putString(GeApplication.getInstance(),
                            "versioninfo", JSON.toJSONString(res.getObject()));
                }
                callback.onSuccess(res.getObject());
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
