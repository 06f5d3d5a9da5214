package com.cydelin.android.store.home.ui;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.ApiRequests;

import java.util.List;

/**
 * Saves friends and fans locally, then requests the server blacklist. Runs on its own thread.
 */
class FriendSyncThread extends Thread {
    final FriendSyncCallback callback;
    final List friends;
    final List fans;

    FriendSyncThread(FriendSyncCallback callback, List friends,
                     List fans) {
        super();
        this.callback = callback;
        this.friends = friends;
        this.fans = fans;
    }

    @Override
    public void run() {
        MessageDao database = new MessageDao(GeApplication.getInstance());
        // A null list is skipped; an empty list writes nothing.
        if (friends != null) {
            for(int i=0;i<friends.size();i++){
                UserInfo info = (UserInfo) friends.get(i);
                // Friends are always converted fresh with 1. Fans below use 0.
                MContact contact = info.toMContact(null,1);
                database.saveContact(contact);
            }
        }
        if (fans != null) {
            for(int i=0;i<fans.size();i++){
                UserInfo info = (UserInfo) fans.get(i);
                // Fans reuse a stored contact when one exists, so a contact saved as a friend
                // above keeps its data and gains the fan mark.
                MContact contact =  database.findContactById(info
                        .getRefrenceId());
                if(contact==null)
                    contact =  info.toMContact(null, 0);
                contact.setFans(MContact.MCONTACT_FANS_YES);
                database.saveContact(contact);
            }
        }
        // Sent only after both lists are written, from the UI thread: from a thread without a Looper
        // the HTTP client calls back on its own worker thread, where ContactSaveCallback can't toast.
        final ContactSaveCallback saveCallback = new ContactSaveCallback(this, database);
        callback.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiRequests.getBlackList(saveCallback);
            }
        });
    }
}
