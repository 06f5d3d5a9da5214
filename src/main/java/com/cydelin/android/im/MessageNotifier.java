/*
 * Posts and removes the app's three status-bar notifications: chat, shop and system. Each kind has
 * a fixed ID (1000, 998 and 999) that its cancel method reuses, so a new notification of a kind
 * replaces the old one. Each show method builds with NotificationCompat and takes its title and
 * text from local data via MessageDao or from the caller. It adds sound and vibration defaults
 * from the app settings, passes the result through inChannel and posts it. The chat path also
 * records the session in the static notifiedSessions map, which cancelSessionNotification checks.
 */
package com.cydelin.android.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.ge.message.ui.MsgLstShopActivity;
import com.cydelin.android.ge.message.ui.SystemMsgActivity;

import java.util.HashMap;
import java.util.Map;

public class MessageNotifier {

    // 记录有新消息的session
    public static Map<String, Integer> notifiedSessions = new HashMap<String, Integer>();

    /**
     * Removes the shared chat notification, ID 1000, whichever session it was shown for.
     */
    public static void cancelMessageNotification(Context context) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(1000);
    }

    /**
     * Builds one chat notification for msg. The title is the local contact's name for the session
     * id, or empty when none is found, and the text is the digest from MsgDigestHelper. Tapping
     * opens MsgActivity with the sessionId extra. Request code 0 with FLAG_UPDATE_CURRENT reuses
     * one PendingIntent for all chat notifications and replaces its extras, so after messages from
     * session A and then B, the tap opens B.
     */
    public static void showMessageNotification(Context context, Msg msg) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        String digest = MsgDigestHelper.getDigest(msg);
        MessageDao dao = new MessageDao(GeApplication.getInstance());
        MContact contact = dao.findContactByCode(msg.getSessionId());
        builder.setContentTitle(contact != null ? contact.getName() : "");
        builder.setContentText(digest);
        builder.setTicker("您有未读信息！");
        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra("sessionId", msg.getSessionId());
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        // Each app setting adds its own flag to defaults, independently of the other.
        if (GeApplication.getInstance().isVoiceEnabled()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (GeApplication.getInstance().isVibrateEnabled()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Posting under 1000 replaces any chat notification already shown. The session id is then
        // recorded with that ID in notifiedSessions, and nothing in this class removes entries.
        mgr.notify(1000, inChannel(context, mgr, notification));
        // 记录有新消息的session
        notifiedSessions.put(msg.getSessionId(), 1000);
    }

    /**
     * Cancels only if the session was ever notified. Since all chat notifications share ID 1000,
     * the one removed is whichever chat notification is current.
     */
    public static void cancelSessionNotification(Context context, String sessionId) {
        if (notifiedSessions.containsKey(sessionId)) {
            cancelMessageNotification(context);
        }
    }

    public static void cancelSystemNotification(Context context) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(999);
    }

    /**
     * Works like the chat notification, with these differences: the title is the stored shop name
     * for the session id, and the text and ticker are the fixed shop-dynamic string. Tapping opens
     * MsgLstShopActivity, the ID is 998, and no session is recorded.
     */
    public static void showShopNotification(Context context, Msg msg) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        String digest = context.getResources().getString(StringRes.digest_shop_dynamic);
        MessageDao dao = new MessageDao(GeApplication.getInstance());
        MShop shop = dao.findShopById(msg.getSessionId());
        builder.setContentTitle(shop != null ? shop.getShopName() : "");
        builder.setContentText(digest);
        builder.setTicker(digest);
        Intent intent = new Intent(context, MsgLstShopActivity.class);
        intent.putExtra("sessionId", msg.getSessionId());
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        if (GeApplication.getInstance().isVoiceEnabled()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (GeApplication.getInstance().isVibrateEnabled()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        mgr.notify(998, inChannel(context, mgr, notification));
    }

    /**
     * The caller's digest serves as title, text and ticker. The intent carries no extras, and the
     * ID is 999, which cancelSystemNotification removes.
     */
    public static void showSystemNotification(Context context, String digest) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        builder.setContentTitle(digest);
        builder.setContentText(digest);
        builder.setTicker(digest);
        Intent intent = new Intent(context, SystemMsgActivity.class);
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        if (GeApplication.getInstance().isVoiceEnabled()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (GeApplication.getInstance().isVibrateEnabled()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        mgr.notify(999, inChannel(context, mgr, notification));
    }

    /** API 26+ shows a notification only in a channel. */
    private static Notification inChannel(Context context, NotificationManager mgr, Notification notification) {
        // Below API 26 the notification is posted unchanged.
        if (Build.VERSION.SDK_INT < 26) {
            return notification;
        }
        // Each call registers the channel id "message" again, so chat, shop and system
        // notifications all share this one channel. A rebuilt copy carrying that channel id is
        // returned.
        mgr.createNotificationChannel(new NotificationChannel("message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        return Notification.Builder.recoverBuilder(context, notification).setChannelId("message").build();
    }

    public static void cancelShopNotification(Context context) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(998);
    }

    /**
     * Clears the three fixed IDs 1000, 999 and 998 in turn.
     */
    public static void cancelAllNotifications(Context context) {
        cancelMessageNotification(context);
        cancelSystemNotification(context);
        cancelShopNotification(context);
    }
}
