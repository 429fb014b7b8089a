/*
 * Checks JsonUtil's serialization rules. A field marked Expose with serialize off is left out when
 * writing but filled when reading. Plain fields without Expose are still written. Dates are
 * written as text with dashes between the date parts and colons between the time parts, and that
 * text parses back to the same Date.
 */
package com.garrofen.mocha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.annotations.Expose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    static class Sample {
        @Expose(serialize = false) String secret = "s";
        @Expose String shown = "a";
        String plain = "b";
        Date when;
    }

    @Test
    public void skipsOnlyFieldsExposedWithoutSerializeAndWritesDatesInAppFormat() {
        Sample sample = new Sample();
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds. The date text has no milliseconds, so only with them
        // zeroed does the read-back Date equal the original.
        c.clear();
        c.set(2016, Calendar.MARCH, 4, 5, 6, 7);
        sample.when = c.getTime();
        String json = JsonUtil.toJson(sample);
        assertFalse(json.contains("secret"));
        assertTrue(json.contains("\"shown\":\"a\""));
        assertTrue(json.contains("\"plain\":\"b\""));
        assertTrue(json.contains("\"when\":\"2016-03-04 05:06:07\""));
        // reading back still fills the field that serialization left out
        Sample back = JsonUtil.fromJson("{\"secret\":\"x\",\"when\":\"2016-03-04 05:06:07\"}", Sample.class);
        assertEquals("x", back.secret);
        assertEquals(sample.when, back.when);
    }
}
