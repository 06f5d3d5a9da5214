/*
 * Builds the MessageEntity for chat, either from a stored Msg (type code plus attachment object)
 * or by parsing a JSON string.
 */
package com.cydelin.android.im.entity;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.db.entity.Msg;

/**
 * 聊天发送类消息的构建，需传入参数类型Msg 或 String
 *
 */
public class EtxBuilder {

    private MessageType type;

    private MessageEntity entity;

    /**
     * The Msg must have a message type; a null one throws at getType.
     */
    EtxBuilder(Msg msg) {
        type = msg.getMessageType();
        entity = new MessageEntity(type.getType());
        entity.o = msg.getAttachObj();
    }

    EtxBuilder(String text) {
        entity = JSON.parseObject(text, MessageEntity.class);
        type = MessageType.newInstance(entity.t);
        // Unknown codes leave a null entity, so callers must check what build returns.
        if(type == null){ //未知的消息类型
            entity = null;
        }
    }

    public static EtxBuilder create(Msg msg) {
        return new EtxBuilder(msg);
    }

    public static EtxBuilder create(String json) {
        return new EtxBuilder(json);
    }

    public MessageEntity build() {
        return entity;
    }
}
