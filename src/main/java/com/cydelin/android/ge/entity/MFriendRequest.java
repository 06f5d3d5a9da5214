/*
 * Plain bean that does not implement Serializable. It has three string fields and an int type
 * whose two named values are the constants 0 and 1.
 */
package com.cydelin.android.ge.entity;

/**
 * 系统消息
 */
public class MFriendRequest {
    public static final int SYSTEMMSG_FRIEND_INVITE=0;
	public static final int SYSTEMMSG_FRIEND_ADDED=1;
	public String id;
    public String n;
    public String h;
    public int type; //0 不是好友 1 已是好友
}
