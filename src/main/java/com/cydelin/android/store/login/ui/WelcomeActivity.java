/*
 * Welcome screen that reads its launch extras, sets up analytics and the update service, and after
 * three seconds runs the splash task that routes onward.
 */
package com.cydelin.android.store.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Package-private so the splash task can read them: fromPage selects auto-login, and account
     * and password feed that login.
     */
    String fromPage;
    String account;
    String password;
    String userInfo;
    private Handler messageLoop;
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromPage = intent.getStringExtra("from");
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        userInfo = intent.getStringExtra("userInfo");
    }
    @Override
    public void initTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        readIntentExtras();
        // 初始化友盟
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        StoreApp.getApp().startUpdateService(this);
        // 欢迎页逻辑
        messageLoop = new Handler();
        // The delay is 3 * 1000 = 3000 ms; the handler belongs to the main thread, so the task
        // runs there.
        messageLoop.postDelayed(new SplashTask(this), 3 * 1000);
    }

    @Override
    public void onRightClick() {
    }

    @Override
    protected void onDestroy() {
        if (messageLoop != null) {
            // Dropping all pending callbacks keeps the splash task from opening screens or
            // finishing after this activity is destroyed.
            messageLoop.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
