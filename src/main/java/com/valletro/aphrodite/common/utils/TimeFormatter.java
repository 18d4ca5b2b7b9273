package com.valletro.aphrodite.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * A time in ms: under a minute "刚刚", under an hour "N分钟前", under a day "N小时前", the same
     * year "MM-dd", else "yyyy-MM-dd".
     */
    public static String formatTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(sameYear ? "MM-dd" : "yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
