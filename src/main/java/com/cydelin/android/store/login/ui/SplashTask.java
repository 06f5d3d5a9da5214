/*
 * Decides where the welcome screen goes once its delay ends. If the "from" extra equals the
 * yueguang string resource, it logs in with the account and password extras and leaves the welcome
 * screen open. Otherwise a logged-in user goes to the main screen and anyone else to login, and
 * the welcome screen finishes. A null "from" never matches and takes the second path.
 */
package com.cydelin.android.store.login.ui;

import com.cydelin.android.commerce.ContactSync;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;

class SplashTask implements Runnable {
    final WelcomeActivity activity;
    SplashTask(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.getResources().getString(R.string.yueguang).equals(activity.fromPage)) {
            activity.showProgressDialog();
            StoreApp.getApp().loginHxServer(activity, activity.account, activity.password);
        } else {
            //判断是否已经登录
            if (StoreApp.getApp().isLoggedIn()){
                //初始化联系人
                MessageDao msgDao = new MessageDao(StoreApp.getApp());
                MContact self = msgDao.findSelfContact();
                // All contacts are synced only when no self contact is stored yet, before the main
                // screen opens.
                if (null == self) {
                    ContactSync.syncAll(activity);
                }
                StoreApp.getApp().openMain(activity);
                activity.finish();
            }else{
                StoreApp.getApp().openLoginActivity(activity);
                activity.finish();
            }
        }
    }
}
