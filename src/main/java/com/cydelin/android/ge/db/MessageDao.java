/*
 * Stores and queries chat data in a per-user SQLite database: single messages (Msg), one summary
 * row per session (MsgLst), contacts, shops, MFace rows, collected messages and delivery
 * addresses. saveMessage writes a Msg row and then calls updateSessionMsgLsts, which rebuilds that
 * session's summary through buildMsgLst. For SHOP, MEET and DATE sessions it also folds the
 * summary into a group row through mergeMsgLst. deleteMsgLst goes the other way: it removes a
 * summary, deletes the session's messages, and removes a group row once no member session of its
 * type is left. Every method shares the one DbUtils opened in the constructor, and most of them
 * catch DbException and return 0, null or an empty list instead of throwing.
 */
package com.cydelin.android.ge.db;

import android.content.Context;
import android.database.Cursor;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MFace;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.im.MsgDigestHelper;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.PinyinUtils;
import com.cydelin.android.utils.exception.DbException;
import com.cydelin.android.utils.db.DbUtils;
import com.cydelin.android.utils.db.sqlite.DbModelSelector;
import com.cydelin.android.utils.db.sqlite.Selector;
import com.cydelin.android.utils.db.sqlite.WhereBuilder;
import com.cydelin.android.utils.db.table.DbModel;
import com.cydelin.android.utils.db.table.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息DAO
 */
public class MessageDao {

    private final Context context;
    /**
     * The one database handle; every query and write in this class goes through it.
     */
    private final DbUtils dbUtils;

    public MessageDao(Context context) {
        this.context = context;
        // The database is a "store" file at schema version 1, kept in a private app directory
        // named after the reference ID from GeApplication. That same ID is the primary key
        // findSelfContact reads, so each account gets its own file, and the ID must be available
        // before this DAO is built.
        dbUtils = DbUtils.create(context, context.getDir(GeApplication.getInstance().getReferenceId(), Context.MODE_PRIVATE).getAbsolutePath(), "store", 1, new NoOpDbUpgradeListener(this));
        dbUtils.configDebug(false);
        dbUtils.configAllowTransaction(true);
    }

    /**
     * 获取最后一条信息的时间
     *
     * @param sessionId
     * @return
     */
    public long getLastMessageTime(String sessionId) {
        // Takes the first Msg of the session, with rows sorted on time using the flag true, and
        // returns its time. A missing session and a DbException both give 0, so callers cannot
        // tell them apart.
        Msg msg;
        try {
            msg = dbUtils.findFirst(Selector.from(Msg.class).where("sessionId", "=", sessionId).orderBy("time", true));
            if (msg != null) {
                return msg.getTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * 查询 time >=  起始的消息条数
     *
     * @param sessionId
     * @param time
     * @return
     */
    public long countMessagesSince(String sessionId, long time) {
        // Counts the session's messages whose time is at or after the given value; the orderBy
        // does not change a count. A DbException is ignored and 0 is returned.
        long count = 0;
        try {
            count = dbUtils.count(Selector.from(Msg.class).where("time", ">=", time).and("sessionId", "=", sessionId).orderBy("time", true));
        } catch (DbException e) {
        }
        return count;

    }

    /**
     * @param msg
     * @param lst
     * @param isCurrentSession 是不是当前的会话
     * @return
     */
    public MsgLst buildMsgLst(Msg msg, MsgLst lst, boolean isCurrentSession) {
        // When lst is passed in, the existing summary row is reused, so fields this method does
        // not set keep their stored values: unread count, notify flag and top flag. For a session
        // that is not open, each call adds one unread; for example, a row with 2 unread becomes 3,
        // while an open session keeps its count. The content is the digest from MsgDigestHelper,
        // not the raw message.
        if (lst == null) {
            lst = new MsgLst();
        }
        lst.setMsgId(msg.getMsgId());
        lst.setSessionId(msg.getSessionId());
        lst.setFromId(msg.getFromId());
        lst.setSessionTypeEnum(msg.getSessionTypeEnum());
        lst.setTime(msg.getTime());
        lst.setFromType(msg.getFromType());
        lst.setIsSend(msg.getIsSend());
        if (!isCurrentSession) {
            lst.setUnReadNum(lst.getUnReadNum() + 1);//更新未读数
        }
        lst.setContent(MsgDigestHelper.getDigest(msg));
        return lst;
    }

    public MsgLst mergeMsgLst(MsgLst sourceLst, MsgLst targetLst, boolean isCurrentSession) {
        // targetLst keeps its own sessionId and session type; only the latest-message fields and
        // the notify and top flags come from the member row.
        targetLst.setMsgId(sourceLst.getMsgId());
        targetLst.setFromId(sourceLst.getFromId());
        targetLst.setTime(sourceLst.getTime());
        targetLst.setFromType(sourceLst.getFromType());
        targetLst.setIsSend(sourceLst.getIsSend());
        targetLst.setNotifyFlag(sourceLst.getNotifyFlag());
        targetLst.setTopFlag(sourceLst.getTopFlag());
        targetLst.setContent(sourceLst.getContent());
        if (!isCurrentSession) {
            // Unread counts change only for a session that is not open. A group row still at 0
            // copies the member's count as it is; any other value is recounted from the database.
            if (targetLst.getUnReadNum() == 0) {//首次获取未读数
                targetLst.setUnReadNum(sourceLst.getUnReadNum());
            } else {//获取群组中所有的未读数
                try {
                    // Sums unReadNum over every stored MsgLst whose sessionType equals the
                    // member's type, so the group shows the total of all its member sessions. For
                    // example, two SHOP sessions with 3 and 4 unread give the SHOP_GROUP row 7.
                    // This relies on the member row already being saved; on DbException the
                    // previous count stays.
                    List<MsgLst > list=dbUtils.findAll(Selector.from(MsgLst.class).where("sessionType","=",sourceLst.getSessionTypeEnum().getType()).and("unReadNum",">",0));
                    int unReadNum=0;
                    for(int i=0;i<list.size();i++){
                        unReadNum+=list.get(i).getUnReadNum();
                    }
                    targetLst.setUnReadNum(unReadNum);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return targetLst;
    }


    /**
     * @param sessionId 会话ID
     * @param page
     * @return
     */
    public List<Msg> loadMessagePage(String sessionId, int page) {
        // Returns up to 20 messages of the session, sorted on time with the flag true, with page
        // passed to offset. It returns null on DbException.
        List<Msg> msgs = null;
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("sessionId", "=", sessionId);
            msgs = dbUtils.findAll(Selector.from(Msg.class).where(whereBuilder).orderBy("time", true).limit(20).offset(page));
        } catch (DbException e) {
        }
        return msgs;
    }


    public List<Msg> loadMessagesSince(String sessionId, long lastMessageTime, long countMessages) {
        List<Msg> msgs = new ArrayList<Msg>();
        try {
            // When countMessages is below 20, the time bound is ignored and the first 20 rows of
            // the session are returned. From 20 up, every message at or after lastMessageTime is
            // returned with no limit. For example, a count of 5 yields at most 20 rows, and a
            // count of 35 yields all rows since that time. On DbException the empty list made
            // above is returned.
            if (countMessages < 20) {//少于20条时只取最近的20条
                msgs = dbUtils.findAll(Selector.from(Msg.class).where("sessionId", "=", sessionId).orderBy("time", true).limit(20));
            } else {
                //否则取该时间之后的全部消息
                msgs = dbUtils.findAll(Selector.from(Msg.class).where("time", ">=", lastMessageTime).and("sessionId", "=", sessionId).orderBy("time", true));
            }
        } catch (DbException e) {

        }
        return msgs;
    }

    /**
     * 搜索聊天记录
     *
     * @param sessionId
     * @param key
     * @return
     */
    public List<MsgLst> searchMessageLsts(String sessionId, String key) {
        // Finds the session's text messages whose content contains key. Each one becomes a summary
        // row through buildMsgLst, with isCurrentSession true so no unread count is added, and
        // then gets contact or shop details attached.
        List<MsgLst> counts = new ArrayList<MsgLst>();
        List<Msg> msgs = new ArrayList<Msg>();
        try {
            // key is wrapped in % on both sides, so it matches anywhere inside the content.
            msgs = dbUtils.findAll(Selector.from(Msg.class).where("sessionId", "=", sessionId).and("msgType", "=", MessageType.TXT.getType()).and("content", "LIKE", "%" + key + "%").orderBy("time", true));
            if (msgs != null) {
                counts = new ArrayList<MsgLst>();
                for (int i = 0; i < msgs.size(); i++) {
                    MsgLst lst = buildMsgLst(msgs.get(i), null, true);
                    counts.add(lst);
                }
            }
            if (counts != null) {
                for (int i = 0; i < counts.size(); i++) {
                    List<DbModel> models = new ArrayList<DbModel>();
                    MsgLst totalLst = counts.get(i);
                    // NORMAL rows look up the sender in MContact by code, and SHOP rows look up
                    // the shop by dealerRefrenceId, both using the message's fromId. Every other
                    // session type keeps the empty list made just above.
                    switch (totalLst.getSessionTypeEnum()) {
                        case NORMAL:
                            models = dbUtils.findDbModelAll(DbModelSelector.from(MContact.class).select("nickName", "headIcon", "remarks").where("code", "=", counts.get(i).getFromId()));
                            break;
                        case SHOP:
                            models = dbUtils.findDbModelAll(DbModelSelector.from(MShop.class).select("shopName", "shopLogo").where("dealerRefrenceId", "=", counts.get(i).getFromId()));
                            break;
                    }
                    counts.get(i).setMenberList(models);
                }
            }
        } catch (DbException e) {
        }

        return counts;
    }

    public void clearAllTables() {
        // Removes the six listed tables through the shared dbUtils, then calls DbUtils.destroy on
        // the class.
        Table.remove(dbUtils, MContact.class);
        Table.remove(dbUtils, MPhoneContact.class);
        Table.remove(dbUtils, MsgLst.class);
        Table.remove(dbUtils, Msg.class);
        Table.remove(dbUtils, MShop.class);
        Table.remove(dbUtils, MFace.class);
        DbUtils.destroy();
    }


    /**
     * 删除指定会话类型的消息
     *
     * @param sessionType
     */
    public void deleteMessagesBySessionType(int sessionType) {
        try {
            // Deletes every Msg row of this session type across all sessions. Passing SHOP's type,
            // for example, clears the messages of every shop chat. deleteMsgLst uses it when a
            // whole group row is removed.
            WhereBuilder whereBuilder = WhereBuilder.b("sessionType", "=", sessionType);
            dbUtils.delete(Msg.class, whereBuilder);
        } catch (DbException e) {
        }
    }

    public void saveCollectMessage(CollectMessage collectMessage) {
        try {
            // Inserts or replaces the collected message; a DbException is dropped without notice.
            dbUtils.saveOrUpdate(collectMessage);
        } catch (DbException e) {
        }
    }

    public void deleteContact(MContact contact) {
        try {
            // Removes the contact row, then the summary rows of its plain chat and of its MEET and
            // DATE chats. The session IDs of those two chats are the MEET or DATE ID followed by
            // the contact code. Each summary goes through deleteMsgLst, so its messages, and a
            // group row left with no members, are deleted as well.
            dbUtils.delete(contact);
            MsgLst msgLst = findMsgLst(contact.getCode());
            if (msgLst != null) {
                deleteMsgLst(msgLst);
            }
            MsgLst temMsgLst = findMsgLst(SessionType.MEET.getId() + contact.getCode());
            if (temMsgLst != null) {
                deleteMsgLst(temMsgLst);
            }
            temMsgLst = findMsgLst(SessionType.DATE.getId() + contact.getCode());
            if (temMsgLst != null) {
                deleteMsgLst(temMsgLst);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveFace(MFace face) {
        try {
            dbUtils.saveOrUpdate(face);
        } catch (DbException e) {
        }
    }

    public void deleteMessage(Msg msg) {
        try {
            dbUtils.delete(msg);
        } catch (DbException e) {
        }
    }

    /**
     * 存储单条信息
     *
     * @param msg
     */
    public void saveMessage(Msg msg, boolean sessionOpened) {
        try {
            // The message is written first and the summaries refreshed second, so a failed save
            // skips the summary update. A sessionOpened of true keeps the unread count from
            // rising.
            dbUtils.saveOrUpdate(msg);
            updateSessionMsgLsts(msg, sessionOpened);
        } catch (DbException e) {
        }
    }

    /**
     * 删除最近联系人
     *
     * @param msgLst
     */
    public void deleteMsgLst(MsgLst msgLst) {
        try {
            // The summary row is removed first, so the lookups below no longer see it. A null from
            // them then means this was the last session of its type.
            String sessionId = msgLst.getSessionId();
            deleteMsgLstBySession(sessionId);
            MsgLst temMsgLst = null;
            switch (msgLst.getSessionTypeEnum()) {
                case SHOP:
                    // After one SHOP session is removed, the SHOP_GROUP row is deleted too if no
                    // SHOP summary remains. The shop's own messages are deleted in either case,
                    // and the MEET and DATE cases below follow the same pattern with their own
                    // group rows.
                    temMsgLst = dbUtils.findFirst(Selector.from(MsgLst.class).orderBy("time", true).where("sessionType", "=", SessionType.SHOP.getType()));
                    if (temMsgLst == null) {
                        deleteMsgLstBySession(SessionType.SHOP_GROUP.getId());
                    }
                    deleteSessionMessages(sessionId);
                    break;
                case SHOP_GROUP:
                    // Removing a group row deletes every member summary of that type and every
                    // message of that type. For example, removing SHOP_GROUP clears all shop
                    // sessions and their messages; the group row itself was already removed above.
                    deleteMsgLstsBySessionType(SessionType.SHOP.getType());
                    deleteMessagesBySessionType(SessionType.SHOP.getType());
                    break;
                case MEET_GROUP:
                    deleteMsgLstsBySessionType(SessionType.MEET.getType());
                    deleteMessagesBySessionType(SessionType.MEET.getType());
                    break;
                case DATE_GROUP:
                    deleteMsgLstsBySessionType(SessionType.DATE.getType());
                    deleteMessagesBySessionType(SessionType.DATE.getType());
                    break;
                case MEET:
                    temMsgLst = dbUtils.findFirst(Selector.from(MsgLst.class).orderBy("time", true).where("sessionType", "=", SessionType.MEET.getType()));
                    if (temMsgLst == null) {
                        deleteMsgLstBySession(SessionType.MEET_GROUP.getId());
                    }
                    deleteSessionMessages(sessionId);
                    break;
                case DATE:
                    temMsgLst = dbUtils.findFirst(Selector.from(MsgLst.class).orderBy("time", true).where("sessionType", "=", SessionType.DATE.getType()));
                    if (temMsgLst == null) {
                        deleteMsgLstBySession(SessionType.DATE_GROUP.getId());
                    }
                    deleteSessionMessages(sessionId);
                    break;
                default:
                    // Any other type loses only its own messages.
                    deleteSessionMessages(sessionId);
                    break;
            }
        } catch (DbException e) {
        }
    }

    public void reduceUnReadNum(MsgLst msgLst, String sessionId) {
        try {
            // Subtracts msgLst's unread count from the stored row for sessionId, floored at zero:
            // a stored 5 minus 2 gives 3, and a stored 2 minus 5 gives 0. Nothing happens when no
            // row exists for sessionId.
            MsgLst existLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", sessionId));
            if (existLst != null) {
                int refresh = existLst.getUnReadNum() - msgLst.getUnReadNum();
                if (refresh > 0) {
                    existLst.setUnReadNum(refresh);
                } else {
                    existLst.setUnReadNum(0);
                }
                dbUtils.saveOrUpdate(existLst);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveDeliveryAddress(DeliveryAddress deliveryAddress) {
        try {
            // Stored addresses are cleared before this one is written, which leaves this address
            // as the only default among those saved through here.
            if (deliveryAddress.isDefault) {
                clearDefaultAddress();
            }
            dbUtils.saveOrUpdate(deliveryAddress);
        } catch (DbException e) {
        }
    }

    public long countMessages(String sessionId) {
        long count = 0;
        try {
            // Counts every stored message of the session; it returns 0 on DbException.
            count = dbUtils.count(Selector.from(Msg.class).where("sessionId", "=", sessionId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;

    }

    /**
     * 分页加载表情
     *
     * @return
     */
    public List<MFace> loadFaces() {
        List<MFace> menberList = null;
        try {
            // Returns at most the first 20 MFace rows ordered on time, always from offset 0, or
            // null on DbException.
            menberList = dbUtils.findAll(Selector.from(MFace.class).orderBy("time", true).limit(20).offset(0));
        } catch (DbException e) {
        }
        return menberList;
    }

    /**
     * 删除指定群组的历史会话用
     *
     * @param sessionType
     */
    public void deleteMsgLstsBySessionType(int sessionType) {
        try {
            // Deletes summary rows only and leaves messages in place; deleteMsgLst pairs it with
            // deleteMessagesBySessionType.
            WhereBuilder whereBuilder = WhereBuilder.b("sessionType", "=", sessionType);
            dbUtils.delete(MsgLst.class, whereBuilder);
        } catch (DbException e) {
        }
    }

    public void saveContact(MContact sessionMember) {
        try {
            // The name is the first non-empty value among remarks, nickname and user name, in that
            // order. Its pinyin full spelling and initials are both stored, so searchFriends and
            // searchFriendsAndFans can match on either one.
            String name = DeviceUtils.firstNonEmpty(sessionMember.getRemarks(), sessionMember.getNickName(), sessionMember.getUserName());
            sessionMember.setFullSpelling(PinyinUtils.toPinyin(name));
            sessionMember.setShortSpelling(PinyinUtils.toPinyinInitials(name));
            dbUtils.saveOrUpdate(sessionMember);
        } catch (DbException e) {
        }
    }

    public void removeMessage(Msg msg) {
        // Deletes only the message row; no summary or unread count is touched.
        deleteMessage(msg);
    }

    public void updateSessionMsgLsts(Msg msg, boolean isSessionOpened) {
        try {
            // Loads the session's current summary, which is null for a new session, and rebuilds
            // it from the message. An existing row therefore keeps its unread count and flags
            // before the increment.
            MsgLst existLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", msg.getSessionId()));
            MsgLst savedLst = buildMsgLst(msg, existLst, isSessionOpened);
            dbUtils.saveOrUpdate(savedLst);
            MsgLst residentLst;
            // SHOP, MEET and DATE sessions also feed a resident group row whose session ID is the
            // type's group ID. The row is created with that ID and group type when missing, then
            // merged from the member row. Other session types stop once the member row is saved.
            switch (savedLst.getSessionTypeEnum()) {
                case SHOP:
                    residentLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", SessionType.SHOP_GROUP.getId()));
                    if (residentLst == null) {
                        residentLst = new MsgLst();
                        residentLst.setSessionId(SessionType.SHOP_GROUP.getId());
                        residentLst.setSessionTypeEnum(SessionType.SHOP_GROUP);
                    }
                    // The merge must come after savedLst has been saved, because a group that
                    // already has unread messages recounts its total from the stored member rows.
                    residentLst = mergeMsgLst(savedLst, residentLst, isSessionOpened);
                    dbUtils.saveOrUpdate(residentLst);
                    break;
                case MEET:
                    residentLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", SessionType.MEET_GROUP.getId()));
                    if (residentLst == null) {
                        residentLst = new MsgLst();
                        residentLst.setSessionId(SessionType.MEET_GROUP.getId());
                        residentLst.setSessionTypeEnum(SessionType.MEET_GROUP);
                    }
                    residentLst = mergeMsgLst(savedLst, residentLst, isSessionOpened);
                    dbUtils.saveOrUpdate(residentLst);
                    break;
                case DATE:
                    residentLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", SessionType.DATE_GROUP.getId()));
                    if (residentLst == null) {
                        residentLst = new MsgLst();
                        residentLst.setSessionId(SessionType.DATE_GROUP.getId());
                        residentLst.setSessionTypeEnum(SessionType.DATE_GROUP);
                    }
                    residentLst = mergeMsgLst(savedLst, residentLst, isSessionOpened);
                    dbUtils.saveOrUpdate(residentLst);
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveMsgLst(MsgLst msgLst) {
        try {
            dbUtils.saveOrUpdate(msgLst);
        } catch (DbException e) {
        }
    }

    /**
     * 查询意向消息
     */
    public List<Msg> loadMeetHiMessages() {
        // Every MEET_HI_S message across all sessions, ordered on time; an empty list is returned
        // on DbException.
        List<Msg> HiMsgs = new ArrayList<Msg>();
        try {
            HiMsgs = dbUtils.findAll(Selector.from(Msg.class).where("msgType", "=", MessageType.MEET_HI_S.getType()).orderBy("time", true));
        } catch (DbException e) {
        }
        return HiMsgs;
    }

    /**
     * 搜索聊天记录
     *
     * @param key
     * @return
     */
    public List<MsgLst> searchSessions(String key) {
        List<MsgLst> counts = null;
        try {
            // 转义单引号，避免关键字破坏SQL语句
            String safeKey = key != null ? key.replace("'", "''") : null;
            // Raw SQL on the msg table: text messages whose content contains the escaped key,
            // grouped by sessionId so each row carries its match count as num, newest group first.
            String sql = "SELECT sessionId,content,count(sessionId) as num,sessionType,time" + " FROM msg " + " where msgType = '" + MessageType.TXT.getType() + "' and " + "content" + " like '%" + safeKey
                    + "%' GROUP BY sessionId order by time desc";
            // A null cursor leaves counts null; otherwise each grouped row becomes one summary
            // row.
            Cursor cursor = dbUtils.execQuery(sql);
            if (cursor != null) {
                counts = new ArrayList<MsgLst>();
                while (cursor.moveToNext()) {
                    MsgLst totalLst = new MsgLst();
                    totalLst.setSessionId(cursor.getString(cursor.getColumnIndex("sessionId")));
                    int num = cursor.getInt(cursor.getColumnIndex("num"));
                    // With more than one match, the content shows the count text instead of a
                    // message; for example, num 3 gives "3条相关聊天记录". A single match shows that
                    // message's content.
                    if (num > 1) {
                        totalLst.setContent(num + "条相关聊天记录");
                    } else {
                        totalLst.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    }
                    totalLst.setSearchCount(num);
                    // The stored type number is turned back into a SessionType. The switch below
                    // then attaches contact details for NORMAL or shop details for SHOP, looked up
                    // by session ID rather than by sender.
                    totalLst.setSessionTypeEnum(SessionType.newInstance(cursor.getInt(cursor.getColumnIndex("sessionType"))));
                    totalLst.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    String sessionId = totalLst.getSessionId();
                    List<DbModel> models = new ArrayList<DbModel>();
                    switch (totalLst.getSessionTypeEnum()) {
                        case NORMAL:
                            models = dbUtils.findDbModelAll(DbModelSelector.from(MContact.class).select("nickName", "headIcon", "remarks").where("code", "=", sessionId));
                            break;
                        case SHOP:
                            models = dbUtils.findDbModelAll(DbModelSelector.from(MShop.class).select("shopName", "shopLogo").where("dealerRefrenceId", "=", sessionId));
                            break;
                    }
                    totalLst.setMenberList(models);
                    counts.add(totalLst);
                }
                cursor.close();
            }
        } catch (DbException e) {
        }
        return counts;
    }

    public Msg findMessageById(String msgId) {
        Msg msg = null;
        try {
            // Looks up by primary key; it returns null when the row is absent or on DbException.
            msg = dbUtils.findById(Msg.class, msgId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public void updateMessage(Msg msg) {
        try {
            // The same saveOrUpdate that saveMessage uses, but no summary is refreshed, so an
            // update never raises an unread count.
            dbUtils.saveOrUpdate(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 载入存储在本地的约会消息
     *
     * @return
     */
    public List<Msg> loadDateMessages() {
        List<Msg> dateMessages = new ArrayList<Msg>();
        try {
            // Every message of DATE session type across all sessions, ordered on time.
            dateMessages = dbUtils.findAll(Selector.from(Msg.class).where("sessionType", "=", SessionType.DATE.getType()).orderBy("time", true));
        } catch (DbException e) {
        }
        return dateMessages;
    }

    /**
     * 通过sessionId查询意向消息
     *
     * @return
     */
    public Msg findMeetHiMessage(String sessionId) {
        Msg result = null;
        try {
            // The first MEET_HI_S message in the session, with no ordering applied; null when
            // there is none.
            result = dbUtils.findFirst(Selector.from(Msg.class).where("msgType", "=", MessageType.MEET_HI_S.getType()).and("sessionId", "=", sessionId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 载入存储在本地的MsgLst消息
     *
     * @return
     */
    public List<MsgLst> loadMainMsgLsts() {
        List<MsgLst> msgLsts = null;
        try {
            // The main list holds NORMAL, GROUP and YUEGUANG sessions plus the three group rows.
            // Single SHOP, MEET and DATE sessions are left out; loadShopMsgLsts, loadMeetMsgLsts
            // and loadDateMsgLsts list those. Rows sort on topFlag first, then on time.
            WhereBuilder whereBuilder = WhereBuilder.b("sessionType", "=", SessionType.NORMAL.getType()).or("sessionType", "=", SessionType.GROUP.getType()).or("sessionType", "=", SessionType.SHOP_GROUP.getType()).or("sessionType", "=", SessionType.DATE_GROUP.getType()).or("sessionType", "=", SessionType.MEET_GROUP.getType()).or("sessionType", "=", SessionType.YUEGUANG.getType());
            msgLsts = dbUtils.findAll(Selector.from(MsgLst.class).where(whereBuilder).orderBy("topFlag", true).orderBy("time", true));
            if (msgLsts != null) {
                for (int i = 0; i < msgLsts.size(); i++) {
                    String sessionId = msgLsts.get(i).getSessionId();
                    //获取群组、个人的信息
                    List<DbModel> models = dbUtils.findDbModelAll(DbModelSelector.from(MContact.class).select("nickName", "headIcon", "remarks", "receiveFlag", "userName").where("code", "=", sessionId));
                    msgLsts.get(i).setMenberList(models);
                }
            }
        } catch (DbException e) {
        }
        return msgLsts;
    }

    /**
     * 载入会面MsgLst消息，并将未读数置零
     *
     * @return
     */
    public List<MsgLst> loadMeetMsgLsts() {
        List<MsgLst> msgLsts;
        try {
            // Loads MEET and MEET_GROUP summaries, then zeroes and saves each unread count, so
            // loading this list marks them all read. A DbException returns null, not an empty
            // list.
            msgLsts = dbUtils.findAll(Selector.from(MsgLst.class).where("sessionType", "=", SessionType.MEET.getType()).or("sessionType", "=", SessionType.MEET_GROUP.getType()));
            for (int i = 0; i < msgLsts.size(); i++) {
                MsgLst msgLst = msgLsts.get(i);
                msgLst.setUnReadNum(0);
                saveMsgLst(msgLst);
            }
        } catch (DbException e) {
            return null;
        }
        return msgLsts;
    }

    public void deleteSessionMessages(String sessionId) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("sessionId", "=", sessionId);
            // Deletes only the Msg rows of this session; removing the summary row is left to the
            // caller, as deleteMsgLst does.
            dbUtils.delete(Msg.class, whereBuilder);
        } catch (DbException e) {
        }
    }

    public MsgLst findMsgLst(String sessionId) {
        MsgLst msgLst = null;
        try {
            // Attaches MContact details using the session ID as the contact code. It returns null
            // when absent or on DbException; clearSystemUnReadNum and getSystemUnReadNum read the
            // SYSTEM row through it.
            msgLst = dbUtils.findFirst(Selector.from(MsgLst.class).where("sessionId", "=", sessionId));
            if (msgLst != null) {
                List<DbModel> models = dbUtils.findDbModelAll(DbModelSelector.from(MContact.class).select("nickName", "headIcon", "remarks").where("code", "=", sessionId));
                msgLst.setMenberList(models);
            }
        } catch (DbException e) {
        }
        return msgLst;
    }

    /**
     * 载入存储在本地的约会MsgLst消息
     *
     * @return
     */
    public List<MsgLst> loadDateMsgLsts() {
        List<MsgLst> msgLsts;
        try {
            // Works like loadMeetMsgLsts, but for DATE and DATE_GROUP rows.
            msgLsts = dbUtils.findAll(Selector.from(MsgLst.class).where("sessionType", "=", SessionType.DATE.getType()).or("sessionType", "=", SessionType.DATE_GROUP.getType()));
            for (int i = 0; i < msgLsts.size(); i++) {
                MsgLst msgLst = msgLsts.get(i);
                msgLst.setUnReadNum(0);
                saveMsgLst(msgLst);
            }
        } catch (DbException e) {
            return null;
        }
        return msgLsts;
    }

    /**
     * 载入存储在本地的靓店MsgLst消息
     *
     * @return
     */
    public List<MsgLst> loadShopMsgLsts() {
        List<MsgLst> msgLsts = null;
        try {
            // Returns only single SHOP summaries, each given its shop's name and logo by matching
            // dealerRefrenceId to the session ID. On DbException, whatever has been loaded so far,
            // or null, is returned.
            msgLsts = dbUtils.findAll(Selector.from(MsgLst.class).orderBy("time", true).where("sessionType", "=", SessionType.SHOP.getType()));
            for (int i = 0; i < msgLsts.size(); i++) {
                String sessionId = msgLsts.get(i).getSessionId();
                //获取靓店的信息
                List<DbModel> models = dbUtils.findDbModelAll(DbModelSelector.from(MShop.class).select("shopName", "shopLogo").where("dealerRefrenceId", "=", sessionId));
                msgLsts.get(i).setMenberList(models);
            }
        } catch (DbException e) {
        }
        return msgLsts;
    }

    public void deleteMsgLstBySession(String sessionId) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("sessionId", "=", sessionId);
            // Deletes only the summary row; the session's messages stay.
            dbUtils.delete(MsgLst.class, whereBuilder);
        } catch (DbException e) {
        }
    }


    public List<MContact> loadFriends() {
        List<MContact> ls = null;
        try {
            // Friends are contacts with friendFlag 1 and receiveFlag 0, excluding the row whose
            // uid is the reference ID, ordered on starFlag.
            ls = dbUtils.findAll(Selector.from(MContact.class).where("uid", "!=", GeApplication.getInstance().getReferenceId()).and("friendFlag", "=", 1).and("receiveFlag", "=", 0).orderBy("starFlag", true));
        } catch (DbException e) {
        }
        return ls;
    }

    public List<MContact> searchFriends(String key) {
        List<MContact> ls = null;
        try {
            // key is matched anywhere in the pinyin full spelling or initials that saveContact
            // stores. Both conditions form one WhereBuilder passed to and().
            WhereBuilder builder = WhereBuilder.b("fullSpelling", "LIKE", "%" + key + "%").or("shortSpelling", "LIKE", "%" + key + "%");
            ls = dbUtils.findAll(Selector.from(MContact.class).where("friendFlag", "=", 1).and("receiveFlag", "=", 0).and(builder).orderBy("starFlag", true));
        } catch (DbException e) {
        }
        return ls;
    }

    public List<MContact> loadFriendsAndFans() {
        List<MContact> ls = null;
        try {
            // Fans or friends with receiveFlag 0, excluding the reference ID's uid; no ordering is
            // applied.
            WhereBuilder builder = WhereBuilder.b("fans", "=", 1).or("friendFlag", "=", 1);
            ls = dbUtils.findAll(Selector.from(MContact.class).where(builder).and("receiveFlag", "=", 0).and("uid", "<>", GeApplication.getInstance().getReferenceId()));
        } catch (DbException e) {
        }
        return ls;
    }

    public List<MContact> searchFriendsAndFans(String key) {
        List<MContact> ls = null;
        try {
            WhereBuilder builder = WhereBuilder.b("fullSpelling", "LIKE", "%" + key + "%").or("shortSpelling", "LIKE", "%" + key + "%");
            // Combines the friend-or-fan group and the spelling group with receiveFlag 0, ordered
            // on starFlag.
            WhereBuilder builder2 = WhereBuilder.b("friendFlag", "=", 1).or("fans", "=", 1);
            ls = dbUtils.findAll(Selector.from(MContact.class).where("receiveFlag", "=", 0).and(builder2).and(builder).orderBy("starFlag", true));
        } catch (DbException e) {
        }
        return ls;
    }

    public MContact findContactByCode(String refrenceId) {
        MContact member = null;
        try {
            // Removes every occurrence of the MEET and DATE IDs, which turns a session ID built as
            // in deleteContact back into a contact code. A null refrenceId throws
            // NullPointerException, which the DbException handler does not catch.
            member = dbUtils.findFirst(Selector.from(MContact.class).where("code", "=", refrenceId.replace(SessionType.MEET.getId(), "").replace(SessionType.DATE.getId(), "")));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return member;
    }

    public List<MContact> loadFans() {
        List<MContact> ls = null;
        try {
            // Contacts with fans 1 and receiveFlag 0, excluding the reference ID's uid.
            ls = dbUtils.findAll(Selector.from(MContact.class).where("fans", "=", 1).and("receiveFlag", "=", 0).and("uid", "<>", GeApplication.getInstance().getReferenceId()));
        } catch (DbException e) {
        }
        return ls;
    }

    public MContact findSelfContact() {
        MContact m = null;
        try {
            // Looks up the contact whose primary key is the same reference ID that names the
            // database directory.
            m = dbUtils.findById(MContact.class, GeApplication.getInstance().getReferenceId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        return m;
    }

    public MContact findContactById(String id) {
        MContact m = null;
        try {
            m = dbUtils.findById(MContact.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return m;
    }

    public MShop findShopById(String dealerId) {
        MShop shop = null;
        try {
            shop = dbUtils.findById(MShop.class, dealerId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (shop != null) {
            // A found shop is marked with attention 1 only in the returned object; the change is
            // not saved.
            shop.setAttention(1);
        }
        return shop;
    }

    public List<Msg> loadSystemMessages() {
        List<Msg> msgs = new ArrayList<Msg>();
        // Unlike the other message queries here, this one orders on time with the flag false.
        try {
            // 分配到SYSTEM的消息
            msgs = dbUtils.findAll(Selector.from(Msg.class).where("sessionId", "=", SessionType.SYSTEM.getId()).orderBy("time", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msgs;
    }

    public Msg findFriendsRequestMessage(String fromId) {
        Msg msg = null;
        try {
            // The first FRIENDS_REQUEST message whose sessionId equals fromId, with no ordering
            // applied.
            msg = dbUtils.findFirst(Selector.from(Msg.class).where("msgType", "=", MessageType.FRIENDS_REQUEST.getType()).and("sessionId", "=", fromId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public void clearSystemUnReadNum() {
        // Zeroes and saves the SYSTEM summary's unread count; nothing happens when that row does
        // not exist.
        MsgLst lst = findMsgLst(SessionType.SYSTEM.getId());
        if (lst != null) {
            lst.setUnReadNum(0);
            saveMsgLst(lst);
        }
    }

    public int getSystemUnReadNum() {
        MsgLst messageIndex = findMsgLst(SessionType.SYSTEM.getId());
        // Returns 0 when no SYSTEM summary exists.
        return messageIndex != null ? messageIndex.getUnReadNum() : 0;
    }


    public void deleteCollectMessage(String refrenceId) {
        try {
            // Deletes by refrenceId, while findCollectMessage looks rows up by msgId.
            WhereBuilder whereBuilder = WhereBuilder.b("refrenceId", "=", refrenceId);
            dbUtils.delete(CollectMessage.class, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public CollectMessage findCollectMessage(String msgId) {
        CollectMessage collectMessage = null;
        try {
            collectMessage = dbUtils.findFirst(Selector.from(CollectMessage.class).where("msgId", "=", msgId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return collectMessage;
    }

    public Msg findLatestSystemMessage() {
        Msg msg = null;
        try {
            // The same ordering as getLastMessageTime, applied to the SYSTEM session; null when
            // there is none or on DbException.
            msg = dbUtils.findFirst(Selector.from(Msg.class).where("sessionId", "=", SessionType.SYSTEM.getId()).orderBy("time", true));
        } catch (DbException e) {
        }
        return msg;
    }

    public List<DeliveryAddress> loadDeliveryAddresses() {
        List<DeliveryAddress> ls = new ArrayList<DeliveryAddress>();
        try {
            // Sorted on isDefault and then updateTime, both with the flag true; the empty list is
            // returned on DbException.
            ls = dbUtils.findAll(Selector.from(DeliveryAddress.class).orderBy("isDefault", true).orderBy("updateTime", true));
        } catch (DbException e) {
        }
        return ls;
    }

    public void clearDefaultAddress() {
        try {
            // Rewrites every stored address with isDefault false, one saveOrUpdate each; the first
            // failing save ends the loop.
            List<DeliveryAddress> addresses = loadDeliveryAddresses();
            if (addresses != null && addresses.size() > 0) {
                for (DeliveryAddress address : addresses) {
                    address.isDefault = false;
                    dbUtils.saveOrUpdate(address);
                }
            }
        } catch (DbException e) {
        }
    }
}
