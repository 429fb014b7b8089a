/*
 * Exercises the date helpers on two sides. Parsing turns text into dates or milliseconds, and
 * unparseable or null input gives null, 0 or a fallback label. Formatting shows timestamps as a
 * day, today, minutes ago or yesterday, measured against the real clock.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtilsTest {
    /**
     * Uses the same pattern the helpers parse, so a Date can be fed back in as input.
     */
    private static String text(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    @Test
    public void parsingIsLenientAndFailuresGiveNothing() {
        Calendar c = Calendar.getInstance();
        // Single-digit month, day, hour and minute parse without zero padding.
        c.setTime(TimeUtils.parseDateTime("2024-3-5 9:7:00"));
        assertEquals(9, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, c.get(Calendar.MINUTE));
        // A midnight timestamp converts to the same millisecond value as the date alone.
        assertEquals(TimeUtils.parseDate("2024-03-05").getTime(), TimeUtils.toTimeMillis("2024-03-05 00:00:00"));
        assertEquals(0, TimeUtils.toTimeMillis(null));
        assertEquals(0, TimeUtils.parseToMillis("soon"));
        assertNull(TimeUtils.parseDate("soon"));
    }

    @Test
    public void datesShowAsDayOrRelativeLabels() {
        assertEquals("2024-03-05", TimeUtils.format("2024-03-05 09:07:00"));
        assertEquals("soon", TimeUtils.format("soon"));
        assertEquals("3月5日", TimeUtils.formatDate("2024-03-05"));
        assertEquals("今天", TimeUtils.formatDate(text(new Date())));
        Date fiveMinutesAgo = new Date(System.currentTimeMillis() - 5 * 60000 - 500);
        // Just after midnight, five minutes ago falls on the previous day. The expected label
        // therefore depends on whether both texts share their first ten characters, the date part.
        boolean sameDay = text(fiveMinutesAgo).substring(0, 10).equals(text(new Date()).substring(0, 10));
        assertEquals(sameDay ? "5分钟前" : "昨天", TimeUtils.formatTime(text(fiveMinutesAgo)));
        assertEquals("", TimeUtils.formatTime((String) null));
        // Unparseable text gives a fixed label here, while format echoes such input back
        // unchanged.
        assertEquals("Unknown", TimeUtils.friendlyTime("soon"));
        assertTrue(TimeUtils.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
