/*
 * Comparator for Msg objects that orders them by the string form of getTime(), compared character
 * by character; both arguments are cast to Msg.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

import java.util.Comparator;

/**
 * @功能 消息时间比较器
 */
class MsgTimeComparator implements Comparator {
	final BaseChatActivity owner;
	
	MsgTimeComparator(BaseChatActivity owner) {
		this.owner = owner;
	}
	
	public int compareTime(Msg item1, Msg item2) {
		return String.valueOf(item1.getTime()).compareTo(String.valueOf(item2.getTime()));
	}
	
	@Override
	public int compare(Object item1, Object item2) {
		return compareTime((Msg)item1, (Msg)item2);
	}
}
