/*
 * Runnable that stores a server contact list by calling ContactSyncTask.saveContacts on whichever
 * thread runs it.
 */
package com.cydelin.android.commerce;

import com.cydelin.android.ge.http.bean.ContactResponsePojo;

import java.util.List;

class ContactSyncRunnable implements Runnable {
	final ContactSyncTask syncTask;
	private List<ContactResponsePojo> contacts;
	public ContactSyncRunnable(ContactSyncTask asyncTask, List data) {
		this.syncTask = asyncTask;
		this.contacts = data;
	}

	@Override
	public void run() {
		// saveContacts does nothing when contacts is null.
		ContactSyncTask.saveContacts(contacts);
	}

}
