// Stand-in for the Mi Push client API (com.xiaomi.mipush.sdk.MiPushClient): topics, alias, user
// account and accept time are kept in the "mipush" preferences, and each call's result is reported
// to the app's PushMessageReceiver (at once when a network is connected, else when it comes back).
// a and b are the subscribe and unsubscribe command names.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.b.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MiPushClient {
    public static final String a = "subscribe-topic";
    public static final String b = "unsubscibe-topic";

    static void report(Context context, String command, List<String> arguments) {
        c_2.b(command + " " + arguments);
        j client = j.a(context);
        client.a(new MiPushCommandMessage(command, arguments, 0L, null));
        if (com.xiaomi.a.a.d.a_2.b(context)) {
            client.c();
        }
    }

    private static Set<String> topics(Context context) {
        return new HashSet<>(f.a(context).prefs.getStringSet("topics", Collections.<String>emptySet()));
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics(context));
    }

    /**
     * The topic is kept only in local preferences and reported locally, whereas the Mi Push client
     * sends the subscription to the Xiaomi push server, which then delivers that topic's messages.
     */
    public static void subscribe(Context context, String topic, String category) {
        Set<String> set = topics(context);
        set.add(topic);
        f.a(context).prefs.edit().putStringSet("topics", set).apply();
        report(context, a, Collections.singletonList(topic));
    }

    public static void unsubscribe(Context context, String topic, String category) {
        Set<String> set = topics(context);
        set.remove(topic);
        f.a(context).prefs.edit().putStringSet("topics", set).apply();
        report(context, b, Collections.singletonList(topic));
    }

    public static void setAlias(Context context, String alias, String category) {
        f.a(context).prefs.edit().putString("alias", alias).apply();
        report(context, "set-alias", Collections.singletonList(alias));
    }

    public static void setUserAccount(Context context, String account, String category) {
        f.a(context).prefs.edit().putString("account", account).apply();
        report(context, "set-account", Collections.singletonList(account));
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        f.a(context).prefs.edit().remove("account").apply();
        report(context, "unset-account", Collections.singletonList(account));
    }

    /**
     * The window is only stored and reported, whereas with the Mi Push SDK pushes that arrive
     * outside it are not shown, and nothing here filters them.
     */
    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        String start = String.format(Locale.US, "%02d:%02d", startHour, startMin);
        String end = String.format(Locale.US, "%02d:%02d", endHour, endMin);
        f.a(context).prefs.edit().putString("acceptTime", start + "-" + end).apply();
        report(context, "accept-time", Arrays.asList(start, end));
    }
}
