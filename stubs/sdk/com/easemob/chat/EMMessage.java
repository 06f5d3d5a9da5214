// Stand-in for the Easemob IM SDK's EMMessage (the real SDK can't be had): one message, as the IM relay carries it.
package com.easemob.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
	public enum Type {
		TXT, CMD
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct;
	Type type;
	ChatType chatType = ChatType.Chat;
	String msgId;
	String from;
	String to;
	long msgTime;
	MessageBody body;
	final Map<String, String> attributes = new HashMap<String, String>();

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.direct = Direct.SEND;
		message.msgId = UUID.randomUUID().toString();
		message.from = EMChatManager.getInstance().getCurrentUser();
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value != null ? value : defaultValue;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	/** The relay's /send form fields. */
	String[] toRelay(String token) {
		return new String[] { "token", token, "to", to, "msgId", msgId, "time", String.valueOf(msgTime),
				"type", type.name(), "body", body == null ? "" : body.wireText(), "chatType", chatType.name(),
				"attrs", new JSONObject(attributes).toString() };
	}

	/** One message of the relay's /fetch answer, received by the logged-in user. */
	static EMMessage fromRelay(JSONObject json) {
		EMMessage message = new EMMessage();
		message.direct = Direct.RECEIVE;
		message.msgId = json.optString("msgId");
		message.from = json.optString("from");
		message.to = json.optString("to");
		message.msgTime = json.optLong("time");
		message.type = "CMD".equals(json.optString("type")) ? Type.CMD : Type.TXT;
		message.chatType = "GroupChat".equals(json.optString("chatType")) ? ChatType.GroupChat : ChatType.Chat;
		String body = json.optString("body");
		message.body = message.type == Type.CMD ? new CmdMessageBody(body) : new TextMessageBody(body);
		JSONObject attrs = json.optJSONObject("attrs");
		if (attrs != null) {
			for (Iterator<String> keys = attrs.keys(); keys.hasNext();) {
				String key = keys.next();
				message.attributes.put(key, attrs.optString(key));
			}
		}
		return message;
	}

	@Override
	public String toString() {
		return "msg{" + type + " " + msgId + " from:" + from + " to:" + to + " time:" + msgTime + " attrs:" + attributes + "}";
	}
}
