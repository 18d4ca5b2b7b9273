package com.valletro.aphrodite.common.utils;

import java.util.Locale;

public class StringUtils {

    /** 9999 stays as it is; 10000 and above are shown in units of 万 with one decimal, e.g. 1.2万. */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
