package com.cydelin.android.im;

/**
 * Events pass the message as Object, so implementers cast it themselves.
 */
public interface MessageListener2 {

    /**
     * 收到消息事件
     */
    public void onMessage(Object msg);

    /**
     * 消息已更新事件
     */
    public void onUpdate(Object msg);

    /**
     * 消息已删除事件
     */
    public void onDelete(Object msg);

}
