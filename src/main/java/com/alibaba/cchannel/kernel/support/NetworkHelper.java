/*
 * Describes the current network for the connect message: its type (Wi-Fi, 2G/3G/4G) and the mobile
 * carrier (from the SIM operator code), and whether any network is connected.
 */
package com.alibaba.cchannel.kernel.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.cpush.codec.support.NetworkInfo.NetworkSP;
import com.alibaba.cpush.codec.support.NetworkInfo.NetworkType;

/**
 * Three static queries over the device's current connection: activeNetwork fetches the
 * ConnectivityManager's NetworkInfo, which both the connectivity check and the type lookup share,
 * while the carrier lookup reads the TelephonyManager separately. Each lookup returns false or
 * UNKNOWN when a system service or its value is missing.
 */
public final class NetworkHelper {

    /**
     * Null when the connectivity service is unavailable or no network is active; callers treat
     * null as no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is still connecting or disconnecting counts as unavailable; only
        // a connected one gives true.
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return NetworkType.UNKNOWN;
        }
        // Only Wi-Fi is decided by type; every other network is classified by its subtype alone.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Subtypes are grouped by mobile generation, and any subtype not listed here falls to
        // UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.G2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.G3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.G4;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * From the SIM operator's MCC+MNC (460 is China).
     */
    public static NetworkSP getServiceProvider(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        // Returning early matters because a switch on a null String throws NullPointerException.
        if (operator == null) {
            return NetworkSP.UNKNOWN;
        }
        // The full operator code must match exactly, so a code not listed below maps to UNKNOWN.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return NetworkSP.CHINA_MOBILE;
            case "46001":
            case "46006":
                return NetworkSP.CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return NetworkSP.CHINA_TELECOM;
            default:
                return NetworkSP.UNKNOWN;
        }
    }
}
