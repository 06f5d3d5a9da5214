/*
 * Handles the blacklist response that FriendSyncThread requests once it has written friends and
 * fans, and saves each returned user as a friend with the receive flag off. Errors and failures
 * close the main activity's progress dialog and show the sync-failed toast. On success the
 * contacts are written on whatever thread delivers the callback, and then the dialog close is
 * posted to the UI thread through HideProgressRunnable.
 */
package com.cydelin.android.store.home.ui;

import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;

import java.util.ArrayList;

class ContactSaveCallback implements ResponseCallback {
    /**
     * Reaches the activity through callback.mainActivity; HideProgressRunnable follows the same
     * chain.
     */
    final FriendSyncThread syncThread;
    /**
     * The DAO created in FriendSyncThread.run, so the blacklist writes go to the same store as the
     * friend and fan writes.
     */
    final MessageDao database;


    ContactSaveCallback(FriendSyncThread syncThread, MessageDao database) {
        this.syncThread = syncThread;
        this.database = database;
    }

    @Override
    public void onError(String error, Exception e) {
        syncThread.callback.mainActivity.closeProgressDialog();
        syncThread.callback.mainActivity.showShortToast(syncThread.callback.mainActivity.res
                .getString(R.string.synchronizedFail));
    }

    @Override
    public void onFailure(String error, Exception e) {
        syncThread.callback.mainActivity.closeProgressDialog();
        syncThread.callback.mainActivity.showShortToast(syncThread.callback.mainActivity.res
                .getString(R.string.synchronizedFail));
    }

    @Override
    public void onSuccess(Object data) {
        // Unchecked cast: a payload of another type throws ClassCastException here, before any
        // contact is saved.
        ArrayList<UserInfo> infoList = (ArrayList<UserInfo>) data;
        if (infoList != null) {
            for(int i=0;i<infoList.size();i++){
                UserInfo info = infoList.get(i);
                // Looks up the existing contact first, so flags already stored on it, such as the
                // fan flag FriendSyncThread sets, survive the save.
                MContact contact = database.findContactById(info
                        .getRefrenceId());
                if(contact == null) {
                    // Only users with no local record get a new contact, built with second
                    // argument 1, the same value FriendSyncThread passes for friends.
                    contact =  info
                            .toMContact(null, 1);
                }
                contact.setFriendFlag(MContact.MCONTACT_FRIEND_YES);
                contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_NO);
                database.saveContact(contact);
            }
        }
        // Closing goes through runOnUiThread, so it runs on the UI thread whichever thread
        // delivers this callback; a null list skips the loop but still closes the dialog.
        syncThread.callback.mainActivity.runOnUiThread(new HideProgressRunnable(this));
    }
}
