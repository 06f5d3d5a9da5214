/*
 * Wipes local message and phone-contact storage and reseeds it. syncAll clears the tables first
 * and then saves the logged-in user as a contact. syncPhoneContacts only starts an asynchronous
 * task.
 */
package com.cydelin.android.commerce;

import android.content.Context;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.PhoneContactDao;

public class ContactSync {
	
	public static void syncPhoneContacts() {
		GeApplication.logger.logInfo("通讯录同步开启...");
		new ContactSyncTask().execute();
	}
	
	/**
	 * 全部同步
	 */
	public static void syncAll(Context context){
		//同步清除数据库表
		clearDatabases();
		MessageDao dao = new MessageDao(GeApplication.getInstance());
		// Runs after the clear, so the logged-in user's own contact is written back into emptied
		// tables; swapping the order would delete it again.
		dao.saveContact(GeApplication.getInstance().getLoginUserInfo().toMContact(null, 1));

	}

	/**
	 * 同步清除数据库表
	 */
	public static void clearDatabases(){
		//清除消息表
		MessageDao dao = new MessageDao(GeApplication.getInstance());
		dao.clearAllTables();
		//清除通讯录所有表
		PhoneContactDao contactDao = new PhoneContactDao(GeApplication.getInstance());
		contactDao.clearAll();		
	}

}
