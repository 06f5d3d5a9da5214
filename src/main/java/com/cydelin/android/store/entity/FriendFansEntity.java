/*
 * Holds two lists of user info, one for friends and one for fans.
 */
package com.cydelin.android.store.entity;

import com.cydelin.android.ge.entity.UserInfo;

import java.util.ArrayList;

public class FriendFansEntity {
	public ArrayList<UserInfo> friends;
	public ArrayList<UserInfo> fans;
}
