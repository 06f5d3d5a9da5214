/*
 * Maps one chat message to a row of the msg table. The annotations name each column, make msgId
 * the key, and create an index on sessionId, sessionType and time once the table exists. Message
 * type and session type are stored as integer codes. The matching MessageType and SessionType
 * objects are built lazily from those codes and cached in fields of their own. The enum setters
 * also rewrite the integer codes, so the two forms stay in step. The attachment is kept as a
 * string and turned into a typed object on demand.
 */
package com.cydelin.android.ge.db.entity;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.entity.ProgressInfo;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 消息体
 * 
 */
@Table(name = "msg", execAfterTableCreated = "CREATE INDEX msg_sessionId_type_time ON msg(sessionId,sessionType,time)")
public class Msg extends ProgressInfo implements Serializable{
	@Transient
	public static final int MSG_DIRECT_SEND = 0;
	@Transient
	public static final int MSG_DIRECT_RECEIVE = 1;
	private static final long serialVersionUID = 5093548957803551081L;
	private long id;

	/**
	 * Primary key of the table. equals and hashCode use only this value, so two Msg objects with
	 * the same msgId count as equal whatever their other fields hold.
	 */
	@Column(column = "msgId")
	@Id
	private String msgId;// 消息id
	@Column(column = "sessionId")
	private String sessionId;// 目标id--群id或用户id
	@Column(column = "fromId")
	private String fromId;// 发送消息者
	@Column(column = "sessionType")
	private int sessionType;
	@Column(column = "fromType")
	private int fromType;// 所属客户端类型
	@Column(column = "time")
	private long time;
	@Column(column = "isSend")
	private int isSend;
	@Column(column = "direct")
	private int direct;
	@Column(column = "msgType")
	private int msgType;
	@Column(column = "content")
	private String content;
	@Column(column = "attachstr")
	private String attachstr;
	/**
	 * Holds the result of the latest getAttachObj call; it is recomputed on every call rather than
	 * reused.
	 */
	@Transient
	private Object attachObj;// 由attachstr转换而来
	@Column(column = "extra1")
	private String extra1;// 扩展字段
	@Column(column = "extra2")
	private int extra2;// 扩展字段
	@Column(column = "tag_time")
	private long tag_time;
	@Column(column = "resultCode")
	private int resultCode;
	@Transient
	public static final int MSG_SEND_SUCCESS=0;//发送成功
	@Transient
	public static final int MSG_SEND_FAIL=1;//发送失败
	@Transient
	public static final int MSG_SEND_ING=2;//正在发送
	
	public Msg(){}

	/**
	 * Cache for the MessageType built from msgType. It stays null until getMessageType or
	 * getAttachObj first needs it, and setMessageType replaces it together with msgType.
	 */
	private MessageType messageType=null; //根据消息类型生成相应的消息体
	private SessionType sessionTypeEnum=null;



	/**
	 * Compares msgId only. Any argument that is not a Msg, null included, fails instanceof and
	 * gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if ((o instanceof Msg)) {
			Msg other = (Msg) o;
			return msgId.equals(other.msgId);
		}
		return false;
	}

	/**
	 * Rebuilds the attachment from attachstr on every call. When the type's class is String, the
	 * raw text is returned unchanged; otherwise fastjson parses attachstr into an instance of that
	 * class.
	 */
	public Object getAttachObj() {
		// Resolves the type the same way getMessageType does, so this also works when only msgType
		// was filled, as after a load from the table.
		if(messageType==null){
			messageType=MessageType.newInstance(msgType);
		}
		if (messageType.getClazz() == String.class) {
			attachObj = attachstr;
		} else {
			attachObj=JSON.parseObject(attachstr,messageType.getClazz());
		}
		return attachObj;
	}

	public String getAttachstr() {
		return attachstr;
	}

	public String getContent() {
		return content;
	}

	public int getDirect() {
		return direct;
	}

	/**
	 * 扩展字段
	 * 
	 * @return
	 */
	public String getExtra1() {
		return extra1;
	}

	/**
	 * 扩展字段
	 * 
	 * @return
	 */
	public int getExtra2() {
		return extra2;
	}

	public String getFromId() {
		return fromId;
	}

	public int getFromType() {
		return fromType;
	}

	public long getId() {
		return id;
	}

	public int getIsSend() {
		return isSend;
	}

	/**
	 * Builds the MessageType from the stored code on the first call and returns the cached object
	 * on later calls.
	 */
	public MessageType getMessageType() {
		if(messageType==null){
			messageType=MessageType.newInstance(msgType);
		}
		return messageType;
	}

	public String getMsgId() {
		return msgId;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getSessionId() {
		return sessionId;
	}
	public int getSessionType() {
		return sessionType;
	}
	/**
	 * Same lazy build as getMessageType: the integer sessionType is converted once and then
	 * cached.
	 */
	public SessionType getSessionTypeEnum() {
		if(sessionTypeEnum==null){
			sessionTypeEnum=SessionType.newInstance(sessionType);
		}
		return sessionTypeEnum;
	}

	public long getTag_time() {
		return tag_time;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Derived from msgId alone so it agrees with equals; 629 is a fixed offset, so a msgId whose
	 * hashCode is 1 gives 630.
	 */
	@Override
	public int hashCode() {
		return 629 + msgId.hashCode();
	}

	public void setAttachstr(String attachstr) {
		this.attachstr = attachstr;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	/**
	 * 扩展字段
	 * 
	 * @param extra1
	 */
	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	/**
	 * 扩展字段
	 * 
	 * @param extra2
	 */
	public void setExtra2(int extra2) {
		this.extra2 = extra2;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	/**
	 * The argument must be non-null, because its getType value becomes the stored msgType that
	 * later reloads depend on.
	 */
	public void setMessageType(MessageType messageType) {
		this.messageType=messageType;
		this.msgType=messageType.getType();
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * The argument must be non-null; its getType value becomes the sessionType column, keeping the
	 * cached enum and the stored code matched.
	 */
	public void setSessionTypeEnum(SessionType sessionTypeEnum) {
		this.sessionTypeEnum=sessionTypeEnum;
		this.sessionType=sessionTypeEnum.getType();
	}
	public void setTag_time(long tag_time) {
		this.tag_time = tag_time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Lists id and the stored columns, but leaves out extra2, tag_time, attachObj and the cached
	 * enum objects.
	 */
	@Override
	public String toString() {
		return "Msg{" +
				"id=" + id +
				", msgId=" + msgId +
				", sessionId=" + sessionId +
				", fromId=" + fromId +
				", sessionType=" + sessionType +
				", fromType=" + fromType +
				", time=" + time +
				", isSend=" + isSend +
				", direct=" + direct +
				", msgType=" + msgType +
				", content=" + content +
				", attachstr=" + attachstr +
				", extra1=" + extra1 +
				", resultCode=" + resultCode +
				'}';
	}
}
