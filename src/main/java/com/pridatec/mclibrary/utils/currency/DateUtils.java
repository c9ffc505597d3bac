package com.pridatec.mclibrary.utils.currency;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. The server sends times as Unix timestamps; the screens turn them into
 * "yyyy-MM-dd HH:mm:ss" strings and back into dates.
 */
public class DateUtils {
    /**
     * One pattern serves both formatting and parsing. A new SimpleDateFormat is made on each call
     * because instances are not thread-safe.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** Now, in milliseconds. */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /** Today as "yyyy-MM-dd", the form KCalendar uses for its days. */
    public static String getTimeToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Formats a timestamp string ("1700000000" in seconds, or 13 digits in milliseconds) as
     * "yyyy-MM-dd HH:mm:ss"; text that is not a number is returned unchanged.
     */
    public static String FormateStringLongToString(String time) {
        long t;
        try {
            // Null time also lands in the catch (trim throws) and comes back as null.
            t = Long.parseLong(time.trim());
        } catch (Exception e) {
            return time;
        }
        // Values below 10^11 are read as seconds, so 1700000000 becomes 1700000000000 ms.
        // Present-day millisecond stamps have 13 digits and stay as they are.
        if (t < 100000000000L) t *= 1000;
        return new SimpleDateFormat(FULL, Locale.getDefault()).format(new Date(t));
    }

    /** Parses a time in the given pattern; null when it does not match. */
    public static Date parseServerTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /** Seconds from start to end, both "yyyy-MM-dd HH:mm:ss"; 0 when either cannot be read. */
    public static long getTimeDifference(String start, String end) {
        Date s = parseServerTime(start, FULL), e = parseServerTime(end, FULL);
        if (s == null || e == null) return 0;
        // Negative when end is before start.
        return (e.getTime() - s.getTime()) / 1000;
    }

    /** How long before now the past time was, as the lists show it: 刚刚, 5分钟前, 3天前 ... */
    public static String getTimeFormatText(Date past, Date now) {
        if (past == null || now == null) return "";
        // Whole minutes, truncated: 119 s counts as 1 minute. A past time later than now gives a
        // negative count and so 刚刚.
        long minutes = (now.getTime() - past.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        long hours = minutes / 60;
        if (hours < 24) return hours + "小时前";
        long days = hours / 24;
        if (days < 30) return days + "天前";
        // Months count as 30 days: 95 days gives 3个月前. Days 360 to 364 give 12个月前 before the year
        // form starts at 365.
        if (days < 365) return days / 30 + "个月前";
        return days / 365 + "年前";
    }

    /** A count of seconds as "HH:mm:ss" (hours not capped at 24); negative counts give 00:00:00. */
    public static String updateTextView(long seconds) {
        if (seconds < 0) seconds = 0;
        // For example, 3725 s gives 01:02:05, and 90000 s gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
