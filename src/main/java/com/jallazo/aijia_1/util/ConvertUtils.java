/*
 * Number conversion goes through String.valueOf, so null becomes the text "null". That fails to
 * parse and yields 0, just like blank or non-numeric text.
 */
package com.jallazo.aijia_1.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lenient number conversion of server values (null or unparsable becomes 0) and a date check.
 */
public class ConvertUtils {

    public static int toInt(Object value) {
        try {
            // Parsing as double first accepts decimal text. The cast then truncates toward zero:
            // "3.9" gives 3 and "-3.9" gives -3. Values beyond int range clamp to
            // Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    /** True when day ("yyyy-MM-dd") is yesterday's date. */
    public static boolean IsYesterday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Both dates are formatted with the same pattern, so only the calendar day is compared,
        // not the time of day. Text that cannot be parsed throws ParseException to the caller.
        return format.format(yesterday.getTime()).equals(format.format(format.parse(day)));
    }
}
