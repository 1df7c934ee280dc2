package com.jallazo.aijia_1.util;

import android.widget.EditText;

import com.jallazo.aijia_1.data.DataHandle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: emptiness and reply-code checks, dates as text, phone number spacing, thumbnail
 * addresses and Bluetooth distance estimates.
 */
public class StringUtil {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static boolean isStringEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** True when the last parsed reply (kept in DataHandle) carried code "1". */
    public static boolean isSuccessCodeNomal() {
        return isSuccessCode(DataHandle.getIns().getCode());
    }

    public static boolean isSuccessCode(String code) {
        return "1".equals(code);
    }

    public static String replaceBlank(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    /** Thumbnail address of an image: "thumb_" before the file name. */
    public static String getMinUrl(String url) {
        if (isStringEmpty(url) || url.contains("thumb")) {
            return url;
        }
        int slash = url.lastIndexOf('/');
        return url.substring(0, slash + 1) + "thumb_" + url.substring(slash + 1);
    }

    /** Estimated distance in metres for a received signal strength, with two decimals. */
    public static String getBleDistance(int rssi) {
        double power = (Math.abs(rssi) - 59) / (10 * 2.0);
        return String.format(Locale.US, "%.2f", Math.pow(10, power));
    }

    public static String getNowTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    public static String getNowDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** True when time1 is earlier than time2 (both "yyyy-MM-dd HH:mm:ss"). */
    public static boolean compare_date(String time1, String time2) {
        return isBefore(time1, time2, TIME_FORMAT);
    }

    /** True when date1 is earlier than date2 (both "yyyy-MM-dd"). */
    public static boolean compare_date2(String date1, String date2) {
        return isBefore(date1, date2, DATE_FORMAT);
    }

    private static boolean isBefore(String a, String b, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            return format.parse(a).before(format.parse(b));
        } catch (ParseException e) {
            return false;
        }
    }

    public static String[] listToArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    /**
     * TextWatcher.onTextChanged helper: keeps a phone number spaced as "138 0000 0000" and the
     * cursor after the edited character.
     */
    public static void refreshPhone(EditText editText, CharSequence s, int start, int before, int count) {
        String digits = replaceBlank(s.toString());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (formatted.equals(s.toString())) {
            return;
        }
        int digitsBeforeCursor = replaceBlank(s.subSequence(0, Math.min(start + count, s.length())).toString()).length();
        int cursor = digitsBeforeCursor + (digitsBeforeCursor > 7 ? 2 : digitsBeforeCursor > 3 ? 1 : 0);
        editText.setText(formatted);
        editText.setSelection(Math.min(cursor, formatted.length()));
    }
}
