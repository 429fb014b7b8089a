/*
 * Wakes the channel service with alarms: the keep-alive heartbeat (repeating) and the reconnect
 * retry (once). Delays are in seconds.
 */
package com.alibaba.cchannel.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Builds service PendingIntents and arms or disarms them with AlarmManager on the elapsed-realtime
 * clock, waking the device. scheduleAlarm cancels any earlier alarm for the same intent before
 * setting a new one, so rescheduling replaces an alarm rather than stacking a second one.
 */
public final class AlarmUtils {

    public static PendingIntent createPendingIntent(Context context, Class<?> serviceClass, String action) {
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        // With request code 0 and FLAG_UPDATE_CURRENT, intents for the same service and action
        // resolve to one PendingIntent.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void scheduleAlarm(Context context, PendingIntent intent, int delaySeconds, boolean repeating) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null || intent == null) {
            return;
        }
        manager.cancel(intent);
        long delay = delaySeconds * 1000L;
        long triggerAt = SystemClock.elapsedRealtime() + delay;
        // A zero or negative delay cannot repeat, so it becomes a one-shot alarm that fires at
        // once; 240 seconds repeats every 240000 ms.
        if (repeating && delay > 0) {
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, delay, intent);
        } else {
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intent);
        }
    }

    public static void cancel(Context context, PendingIntent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null && intent != null) {
            manager.cancel(intent);
        }
    }
}
