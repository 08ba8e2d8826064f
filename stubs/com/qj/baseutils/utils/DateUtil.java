// Stand-in for com.qj.baseutils.utils.DateUtil, from the maker's own utility library
// (com.qj.baseutils), which is not published. Converts between epoch seconds (as text) and dates.
package com.qj.baseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** Epoch seconds as text, formatted with the pattern in the device's time zone. */
    public static String format(String seconds, String pattern) {
        long time = Long.parseLong(seconds.trim()) * 1000L;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Same as {@link #format}. */
    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** A date written with the pattern, as epoch seconds in text; "0" if it cannot be read. */
    public static String dateToTimestamp(String date, String pattern) {
        if (date == null) {
            return "0";
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return String.valueOf(parsed.getTime() / 1000L);
        } catch (ParseException e) {
            return "0";
        }
    }
}
