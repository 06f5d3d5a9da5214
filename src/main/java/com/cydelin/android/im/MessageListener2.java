package com.cydelin.android.im;

/**
 * Send-state events of an outgoing message. Events pass the message as Object, so implementers
 * cast it themselves.
 */
public interface MessageListener2 {

    /**
     * 消息发送成功
     */
    public void onSent(Object msg);

    /**
     * 消息发送失败
     */
    public void onSendFailed(Object msg);

    /**
     * 消息上传进度
     */
    public void onUploadProgress(Object msg);

}
