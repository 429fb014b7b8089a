// Stand-in for the GrowingIO data collector (com.growingio.android.sdk.collection.DataCollector):
// follows the application's activities to answer which context, activity and page are current.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class DataCollector implements Application.ActivityLifecycleCallbacks {
    private static DataCollector instance;

    private Context context;
    private Activity activity;

    private DataCollector(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The collector attaches itself to the running application the first time it is asked for.
     */
    public static synchronized DataCollector getInstance() {
        if (instance == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new DataCollector(app);
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The page is named after the current activity's class, "" before any activity resumed.
     */
    public String getCurrentPage() {
        return activity == null ? "" : activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
        activity = a;
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
        }
    }
}
