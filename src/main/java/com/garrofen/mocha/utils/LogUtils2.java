/*
 * Logcat output of the module screens through android.util.Log. Each call takes a tag, or the
 * object that logs, whose simple class name becomes the tag.
 */
package com.garrofen.mocha.utils;

import android.util.Log;

/**
 * Eleven of the public methods write at Log.DEBUG, info writes at Log.INFO, and error and logError
 * write at Log.ERROR. Apart from that priority they behave the same, so one debug method can
 * replace another without changing the output.
 */
public final class LogUtils2 {

    /**
     * A String source becomes the tag itself, and any other object gives its class's simple name.
     * Null gives the literal tag "null". An anonymous class has an empty simple name, so it gives
     * an empty tag.
     */
    static String tagOf(Object source) {
        if (source == null) {
            return "null";
        }
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }

    private static void write(int priority, Object source, String message) {
        // String.valueOf logs a null message as the text "null" rather than passing null to
        // Log.println.
        Log.println(priority, tagOf(source), String.valueOf(message));
    }

    public static void log(Object source, String message) {
        // This uses the same priority and path as every other debug method below.
        write(Log.DEBUG, source, message);
    }

    public static void logTag(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logWithTag(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logWithSource(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logWithContext(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logFrom(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logObject(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void debug(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void debugFrom(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void logDebug(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void d(Object source, String message) {
        write(Log.DEBUG, source, message);
    }

    public static void info(Object source, String message) {
        // Info is the only priority between debug and error that this class writes.
        write(Log.INFO, source, message);
    }

    public static void error(Object source, String message) {
        write(Log.ERROR, source, message);
    }

    public static void logError(Object source, String message) {
        write(Log.ERROR, source, message);
    }
}
