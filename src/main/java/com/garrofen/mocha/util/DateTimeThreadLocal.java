/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss parser in the CHINA locale.
 */
package com.garrofen.mocha.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateTimeThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
}
