/*
 * Turns server time strings into display text. Each public parser goes through the private parse
 * and turns a null result into "". A new SimpleDateFormat is made for each call, so no formatter
 * is shared between threads. Relative texts are measured against the device clock.
 */
package com.tellarix.android.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。The parse methods accept "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or a
 * Unix time in seconds or milliseconds, and return "" for anything else.
 */
public class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Longest first: parse accepts a matching prefix, so a shorter pattern tried earlier would
     * drop the time of day.
     */
    private static final String[] PATTERNS = {DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static long getSecondTimestamp(long millis) {
        // Integer division truncates; for example, 1999 ms gives 1.
        return millis / 1000;
    }

    /**
     * Returns the epoch (1970) when the text does not match the pattern.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            // A null text or pattern also yields the epoch through the caught
            // NullPointerException.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /**
     * 刚刚, N分钟前, N小时前, 昨天, MM-dd this year, yyyy-MM-dd before.
     */
    public static String parseDateToShowTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A future time gives a negative difference and also shows 刚刚. Example: 150000 ms ago
        // gives 2分钟前, since the division rounds down.
        if (diff < 60_000L) {
            return "刚刚";
        } else if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        } else if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        } else if (diff < 2 * 86_400_000L) {
            // Means 24 to 48 hours back, counted in elapsed hours rather than calendar days.
            return "昨天";
        }
        return format(date, sameYear(date) ? "MM-dd" : "yyyy-MM-dd");
    }

    /**
     * Like parseDateToShowTime, with the time of day kept for older dates (通知列表).
     */
    public static String parseShowTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return "";
        }
        // Only times under a day old fall back to relative text, so this method never shows 昨天.
        if (System.currentTimeMillis() - date.getTime() < 86_400_000L) {
            return parseDateToShowTime(text);
        }
        return format(date, sameYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd */
    public static String parseDateToTime(String text) {
        Date date = parse(text);
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    /** yyyy年MM月 */
    public static String parseDateShowTime(String text) {
        Date date = parse(text);
        return date == null ? "" : format(date, "yyyy年MM月");
    }

    /**
     * Seconds of play time to mm:ss, or HH:mm:ss from one hour up.
     */
    public static String timeParse(String seconds) {
        long total;
        try {
            total = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        // Example: "3725" gives h 1, m 2, s 5, so "01:02:05"; "75" gives "01:15".
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        // Exactly 10 digits are read as seconds and exactly 13 as milliseconds. Other digit
        // strings go on to the patterns.
        if (text.matches("\\d{10}|\\d{13}")) {
            long value = Long.parseLong(text);
            return new Date(text.length() == 10 ? value * 1000 : value);
        }
        // The first pattern that parses wins. If none parses, the result is null.
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static boolean sameYear(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Both years are read in the default time zone and calendar.
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
