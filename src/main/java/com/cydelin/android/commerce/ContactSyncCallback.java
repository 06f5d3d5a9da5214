/*
 * Uploads of the contact list report back here. On success the server's list is handed to a new
 * thread that stores it through ContactSyncTask.saveContacts. Errors and failures are ignored.
 */
package com.cydelin.android.commerce;

import com.cydelin.android.ge.http.bean.ContactResponsePojo;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.List;

class ContactSyncCallback implements ResponseCallback {
    final ContactSyncTask syncTask;

    ContactSyncCallback(ContactSyncTask asyncTask) {
        this.syncTask = asyncTask;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast checks only that data is a List, and the new thread keeps the database writes
        // off the thread delivering this callback.
        new Thread(new ContactSyncRunnable(syncTask, (List<ContactResponsePojo>) data)).start();
    }

    @Override
    public void onError(String error, Exception e) {
    }

    @Override
    public void onFailure(String error, Exception e) {
    }
}
