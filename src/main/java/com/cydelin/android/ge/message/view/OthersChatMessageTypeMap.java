/*
 * Ordinal-to-branch table of the same kind as MyChatMessageTypeMap, with two more types:
 * ORDERPRICE_UPDATE maps to 9 and GOODS_RECEIPT_NOTICE to 10. For example,
 * BRANCH_BY_TYPE[MessageType.IMAGE.ordinal()] is 2, and any unlisted type reads 0.
 */
package com.cydelin.android.ge.message.view;

import com.cydelin.android.im.entity.MessageType;

//MessageType 到 switch 分支序号的映射
class OthersChatMessageTypeMap
{
	/**
	 * Sized from MessageType.values() so every ordinal is a valid index.
	 */
	static final int[] BRANCH_BY_TYPE = new int[MessageType.values().length];
	/**
	 * The NoSuchFieldError guards let a constant that is absent at run time leave its slot at 0
	 * rather than break class loading.
	 */
	static
	{
		try {
			BRANCH_BY_TYPE[MessageType.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.AUDIO.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.CHAT_PRODUCT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.CHAT_NEWS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.CHAT_GOODS_ADDRESS.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.CHAT_LOCATION.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.MEET_HI_F.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.ORDERPRICE_UPDATE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			BRANCH_BY_TYPE[MessageType.GOODS_RECEIPT_NOTICE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
	}
}
