/*
 * Handles P2P connection status messages for the play screen. Only message 0 acts. Its "msgparam"
 * code picks a status string. Code 2 (online) readies the video surface, applies the camera's
 * saved resolution, restarts the live stream and requests system parameters. Codes 3, 5, 6, 7 and
 * 8 stop the session and show an exit dialog with the chosen text.
 */
package com.cydelin.android.store.camara.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;

import vstc2.nativecaller.NativeCaller;

/**
 * 连接状态处理
 */
class ConnectStatusHandler extends Handler {
    final ControlPlayActivity activity;
    ConnectStatusHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A missing "msgparam" reads as 0, the connecting code.
        int msgParam = bundle.getInt("msgparam");
        int connectStatus = msg.what;
        Log.i("aaa", "====" + connectStatus + "--msgParam:" + msgParam);
        String did = bundle.getString("did");
        // Any message code other than 0 is ignored.
        switch (connectStatus) {
            /**p2p连接状态**/
            case 0:
                // Codes outside 0 to 8 keep the unknown string, which no branch below ever
                // displays.
                int errorstr = R.string.control_pppp_status_unknown;
                switch (msgParam) {
                    case 0:
                        errorstr = R.string.control_pppp_status_connecting;
                        break;
                    case 1:
                        errorstr = R.string.control_pppp_status_initialing;
                        break;
                    case 2:
                        errorstr = R.string.control_pppp_status_online;
                        /**连接成功后准备画面并读取保存的分辨率**/
                        activity.playSurface.setVisibility(View.VISIBLE);
                        activity.surfaceHolder = activity.playSurface.getHolder();
                        activity.surfaceHolder.setFormat(PixelFormat.RGB_565);
                        // The surface holder is fetched and configured only once the device
                        // reports online, with stateHolder registered as its callback.
                        activity.surfaceHolder.addCallback(activity.stateHolder);
                        StoreApp app = StoreApp.getApp();
                        // The saved index is read per camera id and applied through setResolution
                        // before the stream is started below.
                        int resolution = app.getSettingInt(activity.cameraId);
                        activity.resolutionIndex = resolution;
                        activity.setResolution(activity.resolutionIndex);
                        /**获取分辨率之后就去启动播放**/
                        activity.maxRetries = 10;
                        // Any running stream for this camera is stopped first, then started again
                        // with maxRetries of 10.
                        NativeCaller.StopPPPPLivestream(activity.cameraId);
                        NativeCaller.StartPPPPLivestream(activity.cameraId, activity.maxRetries, 1);
                        break;
                    case 3:
                        errorstr = R.string.control_pppp_status_connect_failed;
                        break;
                    case 4:
                        errorstr = R.string.control_pppp_status_disconnect;
                        break;
                    case 5:
                        errorstr = R.string.control_pppp_status_invalid_id;
                        break;
                    case 6:
                        errorstr = R.string.control_device_not_on_line;
                        break;
                    case 7:
                        errorstr = R.string.control_pppp_status_connect_timeout;
                        break;
                    case 8:
                        errorstr = R.string.control_pppp_status_pwd_error;
                        break;
                    default:
                        break;
                }
                if (msgParam == 2) {
                    // The live stream calls use the screen's cameraId, while this request and
                    // StopPPPP below use the message's did.
                    NativeCaller.PPPPGetSystemParams(did, 4);
                }
                // For example, code 8 stops the session and shows the password error text. Codes
                // 0, 1, 2 and 4 show nothing and leave the session running.
                if (msgParam == 5 || msgParam == 3 || msgParam == 6 || msgParam == 7 || msgParam == 8) {
                    NativeCaller.StopPPPP(did);
                    activity.showExitDialog(errorstr, true);
                }
                break;
            default:
                break;
        }
    }
}
