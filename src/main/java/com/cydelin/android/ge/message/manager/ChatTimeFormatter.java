package com.cydelin.android.ge.message.manager;

import com.cydelin.android.utils.DateUtil;

import java.util.Calendar;

/**
 * Times as chat screens show them: the nearer the time, the shorter the text.
 */
public class ChatTimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * The time above a message in the chat: today "HH:mm", yesterday "昨天 HH:mm", this year
     * "MM月dd日 HH:mm", else "yyyy年MM月dd日 HH:mm".
     */
    public static String formatMessageDateTime(long millis) {
        switch (daysAgo(millis)) {
        case 0:
            return DateUtil.formatMillis(millis, DateUtil.TIME_MINUTE);
        case 1:
            return "昨天 " + DateUtil.formatMillis(millis, DateUtil.TIME_MINUTE);
        default:
            return DateUtil.formatMillis(millis, isThisYear(millis) ? DateUtil.CN_MONTH_DAY_TIME
                    : DateUtil.CN_YEAR_MONTH_DAY_TIME);
        }
    }

    /**
     * The time of a conversation or notice in a list: today "HH:mm", yesterday "昨天", this year
     * "MM/dd", else "yyyy-MM-dd".
     */
    public static String formatMessageTime(long millis) {
        switch (daysAgo(millis)) {
        case 0:
            return DateUtil.formatMillis(millis, DateUtil.TIME_MINUTE);
        case 1:
            return "昨天";
        default:
            return DateUtil.formatMillis(millis, isThisYear(millis) ? DateUtil.MONTH_DAY : DateUtil.DATE);
        }
    }

    /**
     * How long ago: "刚刚" within a minute, "N分钟前" within an hour, "N小时前" today, else as
     * formatMessageTime.
     */
    public static String formatRelativeTime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (daysAgo(millis) == 0) {
            return ago / HOUR + "小时前";
        }
        return formatMessageTime(millis);
    }

    /**
     * 0 for today (or later), 1 for yesterday, 2 for before.
     */
    private static int daysAgo(long millis) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        if (millis >= day.getTimeInMillis()) {
            return 0;
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        return millis >= day.getTimeInMillis() ? 1 : 2;
    }

    private static boolean isThisYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) == year;
    }
}
