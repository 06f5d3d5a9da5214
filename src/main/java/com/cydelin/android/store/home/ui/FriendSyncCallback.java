/*
 * Starts the friend sync. A successful response is split into a friends list and a fans list, and
 * both are handed to a new FriendSyncThread, which saves them and then requests the blacklist with
 * a ContactSaveCallback. Errors and failures close the progress dialog and show the sync-failed
 * toast.
 */
package com.cydelin.android.store.home.ui;

import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.FriendFansEntity;

import java.util.ArrayList;

class FriendSyncCallback implements ResponseCallback {
    /**
     * FriendSyncThread, and through it ContactSaveCallback and HideProgressRunnable, read this
     * field to reach the activity.
     */
    final MainActivity mainActivity;

    FriendSyncCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onError(String error, Exception e) {
        mainActivity.closeProgressDialog();
        mainActivity.showShortToast(mainActivity.res
                .getString(R.string.synchronizedFail));
    }

    @Override
    public void onFailure(String error,
                          Exception e) {
        mainActivity.closeProgressDialog();
        mainActivity.showShortToast(mainActivity.res
                .getString(R.string.synchronizedFail));
    }

    @Override
    public void onSuccess(Object data) {
        FriendFansEntity friendFans = (FriendFansEntity) data;
        ArrayList<UserInfo> rows = friendFans.friends;
        ArrayList<UserInfo> fans = friendFans.fans;
        // Database writes run off this thread. The progress dialog is not closed here on success;
        // the ContactSaveCallback chain closes it later.
        FriendSyncThread saveFriendsThread = new FriendSyncThread(this,
                rows, fans);
        saveFriendsThread.start();
    }
}
