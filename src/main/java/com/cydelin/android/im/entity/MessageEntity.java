/*
 * Holds the wire unit of a chat message: an int type code t and an attachment object o, serialised
 * with fastjson by toJsonString.
 */
package com.cydelin.android.im.entity;

import com.alibaba.fastjson.JSON;

/**
 * ETX基础通讯单元
 *
 */
public class MessageEntity {

    public int t; // 消息类型
    public Object o; // 附件

    public MessageEntity() {}

    public MessageEntity(int messageType) {
        this.t = messageType;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
