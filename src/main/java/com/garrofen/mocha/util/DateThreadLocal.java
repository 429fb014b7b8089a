/*
 * Gives each thread its own yyyy-MM-dd formatter for comparing calendar dates.
 */
package com.garrofen.mocha.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
}
