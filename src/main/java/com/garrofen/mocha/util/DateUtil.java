/*
 * Turns timestamps into short Chinese relative-time labels. formatDateString parses a yyyy-MM-dd
 * HH:mm:ss string with a per-thread parser and passes the Date to formatRelativeTime.
 * formatShortTime applies the same day rules but shows HH:mm for today. Both methods decide
 * "today" by comparing yyyy-MM-dd strings of now and the date, and count earlier days by integer
 * division of epoch milliseconds. The thread-local formats let any thread call these methods.
 */
package com.garrofen.mocha.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public final class DateUtil {
    /**
     * Held in ThreadLocals because a SimpleDateFormat keeps parse state and must not be used by
     * two threads at once.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateThreadLocal();

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的日期串转为相对时间
     *
     * @param date 日期串
     * @return 相对时间；date为null时返回空串，无法解析时返回Unknown
     */
    public static String formatDateString(final String date) {
        if (date == null)
            return "";

        Date result = parseDate(date);
        if (result == null)
            return "Unknown";

        return formatRelativeTime(result);
    }

    /**
     * 将时间格式化为相对时间
     * <p/>
     * 具体格式如下：
     * <br>当天，显示几秒前、几分钟前或几小时前
     * <br>昨天、前天
     * <br>30天以内，显示几天前
     * <br>更早，显示几月前或几年前
     *
     * @param date Date
     * @return String
     */
	public static String formatRelativeTime(Date date) {
        if (date == null)
            return "Unknown";

        final Calendar calendar = Calendar.getInstance(Locale.CHINA);

        // Formatting both sides to yyyy-MM-dd makes this a same-calendar-day test in the default
        // time zone, not a 24-hour window.
        if (dateFormat.get().format(calendar.getTime()).equals(dateFormat.get().format(date))) {
            /**
             * 今天
             */
            int hours = (int)((calendar.getTimeInMillis() - date.getTime()) / 3600000);
            if (hours < 0)
                return "您的系统时间有误";
            // Hours are whole and truncated, so 59 minutes gives 0 and falls into the minutes
            // branch, while 2 h 30 min gives "2小时前".
            if (hours == 0) {
                /**
                 * 1小时以内
                 */
                int minutes = (int)((calendar.getTimeInMillis() - date.getTime()) / 60000);
                if (minutes == 0) {
                    /**
                     * 1分钟内
                     */
                    long second = Math.max((calendar.getTimeInMillis() - date.getTime()) / 1000, 1);
                    return second + "秒前";
                }
                else
                    return Math.max(minutes, 1) + "分钟前";
            }
            else {
                return hours + "小时前";
            }
        }
        else {
            /**
             * 判断是否昨天或前天
             *
             * 注：将时间扯掉毫秒还原到00:00:00，比较更准确
             */
            long dateInDay = (date.getTime() + calendar.getTimeZone().getOffset(date.getTime())) / 86400000;
            long calendarInDay = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 86400000;
            int days = (int)(calendarInDay - dateInDay);
            switch (days) {
            default:
                break;
            case 1:
                return "昨天";
            case 2:
                return "前天";
            }

            /**
             * 是否2天前
             */
            if (days > 2 && days <= 30)
                return days + "天前";

            /**
             * 是否超过1个月
             */
            if (days > 30) {
                // Months are 30-day blocks and years are 12 of those. For example, 45 days gives
                // "1月前", and 400 days gives month 13, year 1, "1年前".
                int month = days / 30;
                if (month < 12)
                    return month + "月前";
                else {
                    int year = month / 12;
                    return year + "年前";
                }
            }
            // A negative difference means the date lies after now. A difference of 0 on a
            // different local date passes every test and reaches the final "昨天".
            if (days < 0) {
                return "您的系统时间有误";
            }
            /**
             * 其他
             */
            return "昨天";
        }

    }

    /**
     * 消息列表中日期显示规则
     * 1：如果发布日期与系统日期相同，则显示为时间
     * 2：如果发布时为昨天或者前天，则显示为昨天或者前天
     * 3：其他情况，显示几天前、几月前或几年前
     */
    public static String formatShortTime(Date date){
        
    	final Calendar calendar = Calendar.getInstance(Locale.CHINA);

        if (dateFormat.get().format(calendar.getTime()).equals(dateFormat.get().format(date))) {		//判断发布日期与系统时间是否相同
        	// A new formatter is built on each call, so no thread-local is needed; it uses the
        	// default locale and time zone.
        	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            return timeFormat.format(date);
        }else{
        	long dateInDay = (date.getTime() + calendar.getTimeZone().getOffset(date.getTime())) / 86400000;
            long calendarInDay = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 86400000;
            int days = (int)(calendarInDay - dateInDay);
            switch (days) {
            default:
                break;
            case 1:		// 昨天
                return "昨天";
            case 2:		// 前天
                return "前天";
            }
            if (days > 2 && days <= 30){
                return days + "天前";
            }
            if (days > 30) {
                int month = days / 30;
                if (month < 12)
                    return month + "月前";
                else {
                    int year = month / 12;
                    return year + "年前";
                }
            }
            // 发布日期晚于当前系统时间
            if (days < 0) {
                return "您的系统时间有误";
            }
            
            // Reached only when days is 0 although the local dates differ.
            return "昨天";
        }
    }

    private static Date parseDate(final String date) {
        try {
            // parse does not require the whole string to match and is lenient by default, so, for
            // example, month 13 rolls into the next year.
            return dateTimeFormat.get().parse(date);

        } catch (ParseException e) {
            // Null signals failure to formatDateString, which maps it to "Unknown".
            return null;
        }
    }

}
