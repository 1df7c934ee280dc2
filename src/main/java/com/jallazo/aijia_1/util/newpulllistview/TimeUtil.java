package com.jallazo.aijia_1.util.newpulllistview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the last refresh time shown in the pull-to-refresh header.
 */
public class TimeUtil {

    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
