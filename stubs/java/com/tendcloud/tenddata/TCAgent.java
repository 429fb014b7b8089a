// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): events and page
// views are written to the log instead of being sent to the analytics service.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every call here only writes to logcat, whereas the TalkingData SDK records events and page views
 * and uploads them to its service.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " / " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.d(TAG, "event " + eventId + " / " + label + " " + params);
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
