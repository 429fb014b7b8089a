/*
 * Times of the module screens. The server sends "yyyy-MM-dd HH:mm:ss" strings; they are shown as
 * relative labels through util.DateUtil ("3分钟前", "昨天"...), cut to their date, or turned into
 * epoch milliseconds. Parsing is lenient, so "2024-3-5 9:7:00" reads too.
 */
package com.garrofen.mocha.utils;

import com.garrofen.mocha.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /** Now as "yyyy-MM-dd HH:mm:ss", the form the server takes for action times. */
    public static String getCurrentTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    /** A relative label such as "5分钟前"; "" for null and "Unknown" for text that does not parse. */
    public static String formatTime(String dateTime) {
        return DateUtil.formatDateString(dateTime);
    }

    public static String formatTime(Date date) {
        return date == null ? "" : DateUtil.formatRelativeTime(date);
    }

    public static String friendlyTime(String dateTime) {
        return DateUtil.formatDateString(dateTime);
    }

    /** The date part of a date-time, "yyyy-MM-dd"; text that does not parse is returned as it is. */
    public static String format(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? dateTime : new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** "今天" for today, else "M月d日"; text that does not parse is returned as it is. */
    public static String formatDate(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        SimpleDateFormat day = new SimpleDateFormat(DATE, Locale.CHINA);
        if (day.format(d).equals(day.format(Calendar.getInstance(Locale.CHINA).getTime()))) {
            return "今天";
        }
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(d);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", or a bare "yyyy-MM-dd"; null when it does not parse. */
    public static Date parseDate(String text) {
        Date date = parseDateTime(text);
        return date != null ? date : parse(text, DATE);
    }

    public static Date parseDateTime(String text) {
        return parse(text, DATE_TIME);
    }

    /** Epoch milliseconds of a date-time; 0 when it is missing or does not parse. */
    public static long toTimeMillis(String dateTime) {
        Date date = parseDate(dateTime);
        return date == null ? 0 : date.getTime();
    }

    public static long parseToMillis(String dateTime) {
        return toTimeMillis(dateTime);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
