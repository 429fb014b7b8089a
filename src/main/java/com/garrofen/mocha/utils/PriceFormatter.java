/*
 * Display text of prices, counts and durations: prices keep at most two decimals ("12.5",
 * "12"), big counts read in units of ten thousand ("1.2万"), durations as mm:ss or hh:mm:ss.
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.garrofen.mocha.R;

import java.text.DecimalFormat;
import java.util.Locale;

public final class PriceFormatter {

    /** The price with at most two decimals: 12.50 gives "12.5", 12.00 gives "12". */
    public static String format(double price) {
        return new DecimalFormat("0.##").format(price);
    }

    /** The price with the currency sign, e.g. "￥12.5". */
    public static String format(Context context, double price) {
        return context.getString(R.string.utils_price_format, format(price));
    }

    public static String formatPrice(Context context, double price) {
        return format(context, price);
    }

    public static String getPriceString(Context context, double price) {
        return format(context, price);
    }

    /** Counts under 10000 as they are; larger ones with one decimal in 万: 12345 gives "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(java.math.RoundingMode.DOWN);
        return format.format(count / 10000.0) + "万";
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on: 75 gives "01:15", 3725 gives "01:02:05". */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
