// Stand-in for the GrowingIO analytics entry point (com.growingio.android.sdk.collection.GrowingIO):
// keeps the set of fragments the app asks to leave out of tracking; nothing is sent anywhere.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    private final Set<Fragment> ignoredFragments = Collections.newSetFromMap(new WeakHashMap<Fragment, Boolean>());

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO ignoreFragment(Activity activity, Fragment fragment) {
        ignoredFragments.add(fragment);
        Log.v("GrowingIO", "ignore " + fragment.getClass().getSimpleName() + " in " + activity.getClass().getSimpleName());
        return this;
    }
}
