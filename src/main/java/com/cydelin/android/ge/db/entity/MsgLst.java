/*
 * Maps one row of the msglst table, keyed by sessionId, so the table holds one row per session.
 * Each row repeats message fields that also appear in Msg, such as msgId, fromId, time and
 * content. It adds an unread counter and per-session top and notify flags. Session type is stored
 * as an integer and exposed as a SessionType built lazily from it; setSessionTypeEnum rewrites the
 * integer too. searchCount and menberList are marked Transient and carry extra data alongside the
 * row.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.NoAutoIncrement;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;
import com.cydelin.android.utils.db.table.DbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 *
 */
@Table(name = "msglst")
public class MsgLst{
    /**通知:否*/
    @Transient
    public static final int MSGLST_NOTIFY_NO=1;
    /**通知:是*/
    @Transient
    public static final int MSGLST_NOTIFY_YES=0;
    /**置顶:否*/
    @Transient
    public static final int MSGLST_TOP_NO=0;
    /**置顶:是*/
    @Transient
    public static final int MSGLST_TOP_YES=1;
    /**
     * Kept as a plain column here, unlike Msg, where msgId is the key.
     */
    @Column(column = "msgId")
    private String msgId;// 消息id
    /**
     * Primary key, so a session id identifies its row; equality of MsgLst objects is not
     * overridden and stays reference-based.
     */
    @Id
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
    /**
     * Only setUnReadNum changes this; no method here increments or clears it.
     */
    @Column(column = "unReadNum")
    private int unReadNum;
    @Column(column = "content")
    private String content;
    /**
     * Default 0 equals MSGLST_TOP_NO, and MSGLST_TOP_YES is 1, so a new row is not pinned.
     */
    @Column(column = "topFlag")
    private int topFlag=0; //置顶标识符
    /**
     * Default 0 equals MSGLST_NOTIFY_YES, so a new row notifies until set to MSGLST_NOTIFY_NO (1).
     * The meaning of the values is the reverse of topFlag, where 1 means yes.
     */
    @Column(column = "notifyFlag")
    private int notifyFlag=0; // 0:有通知  1:无通知
    @Column(column = "extra1")
    private String extra1;// 扩展字段
    @Column(column = "extra2")
    private int extra2;// 扩展字段
    @NoAutoIncrement
    private long id;

    /**
     * Filled by callers after a search; Transient marks it as separate from the stored columns.
     */
    @Transient
    private int searchCount; // 搜索后的搜索量
    /**
     * Starts as an empty list, and getMenberList hands out this same list, so adding to the result
     * changes this object until setMenberList stores another reference.
     */
    @Transient
    private List<DbModel> menberList=new ArrayList<DbModel>();
    /**
     * Cache for the SessionType built from sessionType; null until getSessionTypeEnum first runs
     * or setSessionTypeEnum assigns it.
     */
    private SessionType sessionTypeEnum=null;

    public MsgLst(){}

    public String getContent() {
        return content;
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

    public List<DbModel> getMenberList() {
        return menberList;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getNotifyFlag() {
        return notifyFlag;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Converts the integer code on the first call and returns the cached enum afterwards.
     */
    public SessionType getSessionTypeEnum() {
        if(sessionTypeEnum==null){
            sessionTypeEnum=SessionType.newInstance(sessionType);
        }
        return sessionTypeEnum;
    }

    public long getTime() {
        return time;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
    public void setContent(String content) {
        this.content = content;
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

    public void setMenberList(List<DbModel> menberList) {
        this.menberList = menberList;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNotifyFlag(int notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    /**
     * The argument must be non-null; its getType value overwrites the sessionType column.
     */
    public void setSessionTypeEnum(SessionType sessionTypeEnum) {
        this.sessionTypeEnum=sessionTypeEnum;
        this.sessionType=sessionTypeEnum.getType();
    }
    public void setTime(long time) {
        this.time = time;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
    /**
     * Lists the stored columns but leaves out id, searchCount, menberList and the cached enum.
     */
    @Override
    public String toString() {
        return "MsgLst{" +
                "msgId=" + msgId +
                ", sessionId=" + sessionId +
                ", fromId=" + fromId +
                ", sessionType=" + sessionType +
                ", fromType=" + fromType +
                ", time=" + time +
                ", isSend=" + isSend +
                ", unReadNum=" + unReadNum +
                ", content=" + content +
                ", topFlag=" + topFlag +
                ", notifyFlag=" + notifyFlag +
                ", extra1=" + extra1 +
                ", extra2=" + extra2 +
                '}';
    }
}
