/*
 * Process and network facts the channel decides on: whether this is the app's main process,
 * whether the network is 2G or unknown, the Wi-Fi MAC address, and restarting a service.
 */
package com.alibaba.cchannel.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.telephony.TelephonyManager;

/**
 * Callers should read true as "initialise here": besides the matching case, it is also returned
 * when the ActivityManager or its process list is unavailable, or when this pid is not in the
 * list.
 */
public final class SystemUtils {

    /**
     * True in the process named after the package, where the channel is initialised.
     */
    public static boolean shouldInit(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The default process carries the package name as its process name, so a secondary
                // process such as one named "<package>:push" gives false here.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /**
     * Null when there is no ConnectivityManager or no active network; both callers treat that null
     * as their own edge case.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean is2G(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only mobile links can count as 2G, so Wi-Fi, any other type or no network at all gives
        // false.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Unlike is2G, a missing active network counts as unknown and gives true; Wi-Fi gives false,
     * and a mobile link is unknown only when its subtype is NETWORK_TYPE_UNKNOWN.
     */
    public static boolean isUnknowNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return true;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static String getWifiMacAddress(Context context) {
        try {
            // Without permission to read the Wi-Fi state a SecurityException is caught and null
            // returned, as it is when there is no manager or connection info.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Stops the service and starts it again.
     */
    public static void restartSelf(Context context) {
        // The intent targets the context's own class, so the call restarts a service only when the
        // context is that service; for any other context it just starts an instance of the
        // context's class.
        Intent intent = new Intent(context, context.getClass());
        if (context instanceof Service) {
            ((Service) context).stopSelf();
        }
        context.startService(intent);
    }
}
