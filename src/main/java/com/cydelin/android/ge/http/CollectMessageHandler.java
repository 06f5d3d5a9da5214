/*
 * Handles the reply of a message-collect request and cleans up a file tied to that request. On
 * every outcome the file is deleted first if it is non-null and exists. The result then goes to
 * ResponseCallback: onSuccess with the CustomResponse object for code 121000, onError with the
 * server message otherwise, and onFailure for network, null or parse failures.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

import org.apache.http.Header;

final class CollectMessageHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;
    /**
     * May be null; it is used only to delete it once the request finishes.
     */
    final File file;

    CollectMessageHandler(File file, ResponseCallback callback){
        this.file = file;
        this.callback = callback;
    }


    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if(file != null && file.exists()){
            file.delete();
        }
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            // Deleted before parsing, so the file is gone even when parsing then fails.
            if(file != null && file.exists()){
                file.delete();
            }
            GeApplication.logger.logInfo("collectMessage:" + new String(bytes));
            CustomResponse customResponse = JSON.parseObject(new String(bytes), CustomResponse.class);
            if (customResponse == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (customResponse.getCode() == 121000) {
                callback.onSuccess(customResponse.getObject());
            } else {
                callback.onError(customResponse.getMessage(), null);
            }
        } catch (JSONException e) {
            // Repeats the delete on the parse-error path; it does nothing if the file was already
            // removed above.
            if(file != null && file.exists()){
                file.delete();
            }
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
