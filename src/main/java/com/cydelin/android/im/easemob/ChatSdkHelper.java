/*
 * Base class that sets up the Easemob chat SDK once per process and wraps login and logout. init
 * stores the context and takes the subclass's ChatConfig, or DefaultChatConfig when there is none.
 * It continues only in the process whose name matches config.appProcessName(). It then starts the
 * SDK, applies the sandbox, debug and option settings from the config, and registers a connection
 * listener. That listener forwards events to the empty hooks onConnected, onConflict,
 * onAccountRemoved and onOtherDisconnect, which subclasses override. LoginCallback and
 * LogoutCallback keep currentUser in step with the session.
 */
package com.cydelin.android.im.easemob;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.cydelin.android.im.DefaultChatConfig;
import com.cydelin.android.im.config.ChatConfig;

import java.util.Iterator;
import java.util.List;

/**
 * 环信及几个类相关的操作
 *
 */
public abstract class ChatSdkHelper {

	public Context context = null;

	protected ChatConfig config = null;

	protected EMConnectionListener connectionListener = null;

	protected String lastUser = null;

	protected String currentUser = null;

    private static ChatSdkHelper instance = null;

    private boolean initialized = false;

    protected abstract ChatConfig createConfig();

    public ChatSdkHelper() {
        // The static instance always points to the most recently constructed helper.
        instance = this;
    }

	/**
	 * 获取进程号对应的进程名
	 *
	 * @param pid 进程号
	 * @return 进程名
	 */
	private String getProcessName(int pid) {
		// Needs context, which init sets just before calling this.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext()) {
			RunningAppProcessInfo info = (i.next());
			try {
				if (info.pid == pid) {
					// getApplicationInfo throws when the process name is not an installed package
					// name. The catch then moves on to the next entry, so such a process gives
					// null.
					pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

    /**
     * Reads config, so it must run after init has set it. The last call turns off the SDK's own
     * notification while the app is in the background.
     */
    protected void initOptions() {
        Log.d("HXSDKHelper", "init HuanXin Options");

        // 获取到EMChatOptions对象
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(config.acceptInvitationAlways());

        options.setUseRoster(config.useRoster());
        // 设置收到消息是否有新消息通知
        options.setNotifyBySoundAndVibrate(config.notifyBySoundAndVibrate());
        // 设置收到消息是否有声音提示
        options.setNoticeBySound(config.noticeBySound());
        // 设置收到消息是否震动
        options.setNoticedByVibrate(config.noticedByVibrate());
        // 设置语音消息播放是否设置为扬声器播放
        options.setUseSpeaker(config.useSpeaker());

        options.setRequireAck(config.requireAck());
        options.setRequireDeliveryAck(config.requireDeliveryAck());

        EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
    }

    public void login(final String userName, final String password, EMCallBack callback) {
        // The wrapped callback records userName as currentUser before the caller's callback hears
        // of success.
        EMChatManager.getInstance().login(userName, password, new LoginCallback(this, userName, callback));
    }


    protected void onConnected() {
    }

    protected void onConflict() {

    }

    protected void onAccountRemoved() {

    }

    protected void onOtherDisconnect(int errorCode) {

    }

    /**
     * Each call adds another listener to the SDK. init calls it once, guarded by initialized.
     */
    protected void registerConnectionListener() {
        Log.d("HXSDKHelper", "init listener");
        connectionListener = new ConnectionListenerImpl(this);
        EMChatManager.getInstance().addConnectionListener(connectionListener);

    }

    /**
     * 退出登录
     *
     * @param callback callback
     */
    public void logout(EMCallBack callback) {
        EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * The method is synchronized and initialized is set only at the end, so concurrent or repeated
     * calls start the SDK at most once. A wrong process returns false without setting initialized,
     * so a later call can try again. Once initialized, later calls return true and ignore their
     * context.
     */
    public synchronized boolean init(Context aContext) {
        if (!initialized) {
            context = aContext;
            config = createConfig();

            if (config == null) {
                config = new DefaultChatConfig();
            }

            // 获取当前进程 id 号
            int pid = android.os.Process.myPid();
            String processAppName = getProcessName(pid);
            Log.d("HXSDKHelper", "process app name : " + processAppName);

            // 如果app启用了远程的service，此application:onCreate会被调用2次
            // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
            // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
            if (processAppName == null || !processAppName.equalsIgnoreCase(config.appProcessName())) {
                Log.e("HXSDKHelper", "enter the service process!");

                // 则此application::onCreate 是被service 调用的，直接返回
                return false;
            }

            // 初始化环信SDK
            EMChat.getInstance().init(context);

            if (config.sandboxMode()) {
                // 设置环信SDK沙盒模式
                EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMSandboxMode);
            }

            if (config.debugMode()) {
                // 打开环信SDK调试模式
                EMChat.getInstance().setDebugMode(true);
            }

            Log.d("HXSDKHelper", "initialize EMChat SDK");

            // 初始化环信SDK相关的监听器、属性、等
            initOptions();

            registerConnectionListener();

            initialized = true;
        }
        return true;
    }
}
