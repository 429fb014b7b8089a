/*
 * Writes messages to Logcat and, while writeToFile is set, appends each one to a per-day file
 * under StoragePaths.BASE_DIR plus logs/. Only e is public. log chooses the Logcat call from the
 * message level and logLevel, then writeLogFile appends a timestamped line. The flags have no
 * setter in this class.
 */
package com.garrofen.mocha.utils;

import android.util.Log;

import com.garrofen.mocha.config.StoragePaths;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    private static Boolean enabled = true;
    private static Boolean writeToFile = true;
    /**
     * 'v' lets every level through to its own Logcat call in log.
     */
    private static char logLevel = 'v';
    private static String logDir = StoragePaths.BASE_DIR + "logs/";
    private static int logCounter = 0;
    private static String logFileName = "Log.txt";
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void e(String tag, String msg) {
        log(tag, msg, 'e');
    }

    private static void log(String tag, String msg, char level) {
        if (enabled) {
            // A level that logLevel does not admit falls to Log.v, so with logLevel 'w' an 'e'
            // message is logged as verbose; 'i' is admitted only by 'd' or 'v'.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            // The file write happens whichever Logcat branch was taken.
            if (writeToFile) {
                writeLogFile(String.valueOf(level), tag, msg);
            }
        }
    }

    /**
     * Synchronized because SimpleDateFormat is not thread-safe and lines from different threads
     * must not interleave.
     */
    private static synchronized void writeLogFile(String logType, String tag, String msg) {
        Date now = new Date();
        String time = dateFormat.format(now);
        String logContent = timeFormat.format(now) + "    " + logType + "    " + tag + "    " + msg;
        // Named by the date followed by Log.txt, so each day starts a new file.
        File file = new File(logDir, time + logFileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Opened in append mode; try-with-resources closes both writers even when a write fails.
        try (FileWriter filerWriter = new FileWriter(file, true);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(logContent);
            bufWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
