/*
 * Wraps LocationHelper for two uses. createStartedClient returns a helper that is already started,
 * and the caller adds listeners to it afterwards. requestLocationOnce registers a one-shot
 * listener before starting, then stores the coordinates and address in PreferenceStore and uploads
 * them.
 */
package com.garrofen.mocha.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.web.WebServiceHelper;

/**
 * 获取用户位置: makes started location clients for the screens, and after login takes one fix,
 * keeps it in PreferenceStore ("locationInfo") and sends it to the server.
 */
public final class LocationFetcher {

    public static LocationHelper createStartedClient(Context context) {
        LocationHelper helper = new LocationHelper(context);
        helper.start();
        return helper;
    }

    public static void requestLocationOnce(final Context context) {
        final LocationHelper helper = new LocationHelper(context);
        helper.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // On its first callback, success or failure, the listener removes itself and stops
                // the helper. It reads the helper's fields, not the result: lastLocation is null
                // when no fix came, and lastAddress stays null when the address lookup failed.
                helper.unregisterListener(this);
                helper.stop();
                if (helper.lastLocation == null) {
                    return;
                }
                final LocationInfo info = new LocationInfo();
                info.latitude = helper.lastLocation.getLatitude();
                info.longitude = helper.lastLocation.getLongitude();
                info.address = helper.lastAddress;
                PreferenceStore.getInstance(context).setLocationInfo(info);
                // Results are delivered on the main thread, so the upload runs on a thread of its
                // own.
                new Thread() {
                    @Override
                    public void run() {
                        WebServiceHelper.uploadLocation(info);
                    }
                }.start();
            }
        });
        helper.start();
    }
}
