package com.garrofen.mocha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location Utilities
 */
public class LocationUtils {
    /**
     * Check if any GPS / Network location providers available
     *
     * @param ctx Context
     * @return is Location available
     */
    public static boolean isLocationEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either the GPS provider or the network provider being enabled is enough.
        if (gps_enabled || network_enabled) {
            return true;
        }
        return false;
    }

    /**
     * Prompt for opening location services settings
     *
     * @param act         Activity
     * @param requestCode startActivityForResult request code
     */
    public static void openLocationSettings(Activity act, int requestCode) {
        Intent myIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result comes back to act's onActivityResult with requestCode.
        act.startActivityForResult(myIntent, requestCode);
    }
}
