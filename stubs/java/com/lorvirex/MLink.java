// Stand-in for the MLink deep-link SDK (com.lorvirex.MLink). registerWithAnnotation reads the
// Activities the app declares in its manifest and keeps those carrying @MLinkRouter (by key) or
// @MLinkDefaultRouter. router(context, uri) takes the link's key from its last path segment (or
// its host when it has no path), and starts the Activity registered for that key, else the
// default one, with every query parameter of the link as a String extra (e.g.
// app://open/product_details?id=12 starts the "product_details" Activity with extra id="12").
// A link is routed once: it is cleared from the Activity intent that carried it.
package com.lorvirex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lorvirex.mlink.annotation.MLinkDefaultRouter;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLink {
    private static final String TAG = "MLink";
    private static MLink instance;

    private final Map<String, Class<?>> routes = new HashMap<>();
    private Class<?> defaultRoute;

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        return instance;
    }

    public void registerWithAnnotation(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
            return;
        }
        if (activities == null) {
            return;
        }
        for (ActivityInfo info : activities) {
            Class<?> cls;
            try {
                cls = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            MLinkRouter router = cls.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    routes.put(key, cls);
                }
            }
            if (cls.isAnnotationPresent(MLinkDefaultRouter.class)) {
                defaultRoute = cls;
            }
        }
    }

    public void router(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        String key = segments.isEmpty() ? uri.getHost() : segments.get(segments.size() - 1);
        Class<?> target = key == null ? null : routes.get(key);
        if (target == null) {
            target = defaultRoute;
        }
        if (context instanceof Activity && uri.equals(((Activity) context).getIntent().getData())) {
            ((Activity) context).getIntent().setData(null);
        }
        // A link for the screen that is routing it is already where it leads.
        if (target == null || target.isInstance(context)) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (!TextUtils.isEmpty(value)) {
                    intent.putExtra(name, value);
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Deferred links from the app store (a link clicked before the app was installed) come from
     * the MLink service, which is not here: there is never one to route.
     */
    public void checkYYB() {
        Log.d(TAG, "no deferred link");
    }
}
