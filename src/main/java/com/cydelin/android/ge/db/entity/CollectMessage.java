/*
 * Holds one saved chat message; the Column annotations name a column for each field, with msgId as
 * the id. context holds JSON text, and contextType says how to read it. getAttachObj parses that
 * JSON into the object needed to present the message: the text itself, an image with a resolved
 * URL and a local cache path, or an audio clip. getMsgType maps the same contextType to the chat
 * MessageType. The remaining methods are plain accessors for the stored columns.
 */
package com.cydelin.android.ge.db.entity;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;

import java.io.File;
import java.io.Serializable;

public class CollectMessage implements Serializable {

    private static final long serialVersionUID = -1243838805042885445L;

    /**
     * Values for contextType; they choose the branch taken in both getAttachObj and getMsgType.
     */
    public static final int COLLECT_TYPE_MESSAGE_TEXT = 1;
    public static final int COLLECT_TYPE_MESSAGE_IMG = 2;
    public static final int COLLECT_TYPE_MESSAGE_AUDIO = 3;

    /**
     * A second set of codes whose values 1 to 3 overlap the message codes above, so a stored int
     * has to be read against the set it was written with.
     */
    public static final int COLLECT_TYPE_PRODUCT = 1;
    public static final int COLLECT_TYPE_SHOP = 2;
    public static final int COLLECT_TYPE_MESSAGE = 3;

    @Id
    @Column(column = "msgId")
    /** id */
    private String msgId;

    @Column(column = "friendId")
    /** 收藏来自对谁 */
    private String friendId;

    @Column(column = "refrenceId")
    /** 收藏id */
    private String refrenceId;

    @Column(column = "collectTime")
    /** 收藏时间 */
    private long collectTime;

    @Column(column = "userName")
    private String userName;

    @Column(column = "userPhoto")
    private String userPhoto;

    @Column(column = "context")
    /** 聊天内容 */
    private String context;

    @Column(column = "contextType")
    /** 1：文字 2:图片 3:语音 */
    private int contextType;

    /**
     * Parses context as MFavorite JSON on every call, then builds the attachment for contextType.
     * A contextType outside 1 to 3 matches no case, so the result stays null.
     */
    public Object getAttachObj() {
        Object obj = null;
        MFavorite favorite = JSON.parseObject(context, MFavorite.class);
        switch (contextType) {
            case COLLECT_TYPE_MESSAGE_TEXT:
                obj = favorite.content;
                break;
            case COLLECT_TYPE_MESSAGE_IMG:
                MImage image = new MImage();
                // The stored URL goes through the application's resolveUrl, and the resolved form
                // is also the input for the cache file name on the next line.
                image.url = GeApplication.getInstance().resolveUrl(favorite.url);
                // The local path is the app images directory plus the MD5-based name that
                // Universal Image Loader's Md5FileNameGenerator derives from the URL, so the same
                // URL always maps to the same file.
                image.filePath = GeApplication.getInstance().getImagesDir().getAbsolutePath() + File.separator + new Md5FileNameGenerator().generate(image.url);
                obj = image;
                break;
            case COLLECT_TYPE_MESSAGE_AUDIO:
                MAudio audio = new MAudio();
                // Audio keeps the file path and length exactly as stored in the JSON; only the URL
                // is resolved.
                audio.filePath = favorite.filePath;
                audio.length = favorite.audioLen;
                audio.url = GeApplication.getInstance().resolveUrl(favorite.url);
                obj = audio;
                break;
        }
        return obj;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public String getContext() {
        return context;
    }

    public int getContextType() {
        return contextType;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Starts from MessageType.TXT, so any contextType other than 2 or 3, including 0 on a fresh
     * object, is reported as text.
     */
    public MessageType getMsgType() {
        MessageType messageType = MessageType.TXT;
        switch (contextType) {
            case COLLECT_TYPE_MESSAGE_TEXT:
                messageType = MessageType.TXT;
                break;
            case COLLECT_TYPE_MESSAGE_IMG:
                messageType = MessageType.IMAGE;
                break;
            case COLLECT_TYPE_MESSAGE_AUDIO:
                messageType = MessageType.AUDIO;
                break;
        }

        return messageType;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
