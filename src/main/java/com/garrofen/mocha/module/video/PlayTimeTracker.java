/*
 * Measures wall-clock play time across pause and resume and reports it in whole seconds to
 * EventTracker under the given category once it exceeds minMillis. A startMillis of 0 means no
 * span is running; pause adds the open span to playedMillis, and stop, release and onDestroy all
 * report and reset. Because the totals are reset, a second report call right after the first has 0
 * ms and sends nothing.
 */
package com.garrofen.mocha.module.video;

import android.content.Context;

import com.garrofen.mocha.utils.event.EventTracker;

public class PlayTimeTracker {
    private Context context;
    private int category;
    private long minMillis = 0;

    private long startMillis;
    private long playedMillis;

    public PlayTimeTracker(Context context, int category, long minMillis) {
        this.context = context;
        this.category = category;
        this.minMillis = minMillis;
    }

    public PlayTimeTracker(Context context, int category) {
        this(context, category, 0);
    }

    public void start() {
        startMillis = now();
    }

    public void resume() {
        // Calling this while a span is already open restarts it and drops the time since the
        // earlier start.
        startMillis = now();
    }

    public void pause() {
        if (startMillis > 0) {
            long nowMillis = now();
            playedMillis += nowMillis - startMillis;
        }

        startMillis = 0;
    }

    public void stop() {
        reportPlayTime();
    }

    public void release() {
        reportPlayTime();
    }

    public void onDestroy() {
        reportPlayTime();
    }

    private void reportPlayTime() {
        if (startMillis > 0) {
            long nowMillis = now();
            playedMillis += nowMillis - startMillis;
        }

        // The threshold is strict: with minMillis 3000, exactly 3000 ms is not reported.
        if (playedMillis > minMillis) {
            // Truncates, e.g. 2,999 ms becomes 2 seconds.
            int playedSeconds = (int) (playedMillis / 1000);
            EventTracker.recordUse(context, category, 1, playedSeconds, 1);
        }

        playedMillis = 0;
        startMillis = 0;
    }

    private long now() {
        return System.currentTimeMillis();
    }

}
