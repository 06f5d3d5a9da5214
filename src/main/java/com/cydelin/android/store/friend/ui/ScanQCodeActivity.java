/*
 * QR scanner for adding friends: follow links go to the base scanner's handling, while links
 * passed to handleWgUrl are searched with ApiRequests.searchAccurate and ScanQCodeCallback closes
 * the progress dialog.
 */
package com.cydelin.android.store.friend.ui;

import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.zxing.QrScanActivity;

/**
 * 二维码扫码界面
 */
public class ScanQCodeActivity extends QrScanActivity {
    @Override
    public void handleFollowUrl(String FollowUrl) {
        super.handleFollowUrl(FollowUrl);
    }

    @Override
    public void handleWgUrl(String qrLink) {
        showProgressDialog();
        ApiRequests.searchAccurate(qrLink,new ScanQCodeCallback(this));
    }
}
