/*
 * Gives one-shot location results to BDLocationListener callbacks. start picks a provider and
 * requests a single update on the main looper; onLocationChanged then geocodes the fix in an
 * AsyncTask. deliver hands the result to every listener on the main thread and clears started, so
 * start can run again. A failure before any fix is posted through the main-thread handler instead.
 * lastAddress is written by resolve on the background thread before delivery.
 */
package com.garrofen.mocha.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端: asks the system for one location fix, turns it into province, city and district with
 * the platform Geocoder, and tells the registered listeners a BDLocation of type 161; without
 * permission, provider, fix or address they get type 167 (failed).
 */
public class LocationHelper implements LocationListener {
    public static final int TYPE_SUCCESS = 161;
    public static final int TYPE_FAILED = 167;

    private final Context context;
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    /**
     * Posting through this main-looper handler makes failure results arrive on the same thread as
     * geocoded ones.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from start until a result is delivered or stop is called; while true, a second start
     * makes no new request.
     */
    private boolean started = false;

    /** The last fix and its one-line address, read by LocationFetcher. */
    Location lastLocation;
    String lastAddress;

    public LocationHelper(Context context) {
        // The helper keeps the application context, so a helper that outlives its screen does not
        // hold on to the Activity.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix; a second start before the fix arrives does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        String provider = pickProvider();
        if (provider == null) {
            // The failure is posted rather than delivered at once. start returns first, so
            // listeners added after start, as with LocationFetcher.createStartedClient, still
            // receive it.
            deliverLater(new BDLocation(TYPE_FAILED, null, null, null));
            return;
        }
        try {
            // A SecurityException from the request also becomes a failed result.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliverLater(new BDLocation(TYPE_FAILED, null, null, null));
        }
    }

    public void stop() {
        started = false;
        // removeUpdates is skipped when there is no manager or neither location permission is
        // held.
        if (locationManager != null && hasPermission()) {
            locationManager.removeUpdates(this);
        }
    }

    private boolean hasPermission() {
        // Either fine or coarse permission is enough to try.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private String pickProvider() {
        if (locationManager == null || !hasPermission()) {
            return null;
        }
        // Network location is preferred over GPS; when neither is enabled, start fails.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The fix is stored before geocoding, so LocationFetcher has coordinates even when the
        // address lookup fails.
        lastLocation = location;
        // Geocoder lookups block on I/O, so resolve runs on a background thread, and only deliver
        // comes back to the main thread in onPostExecute.
        new AsyncTask<Void, Void, BDLocation>() {
            @Override
            protected BDLocation doInBackground(Void... params) {
                return resolve(location);
            }

            @Override
            protected void onPostExecute(BDLocation result) {
                deliver(result);
            }
        }.execute();
    }

    /** The fix's province, city and district; failed when the Geocoder finds no address. */
    BDLocation resolve(Location location) {
        if (location == null || !Geocoder.isPresent()) {
            return new BDLocation(TYPE_FAILED, null, null, null);
        }
        try {
            // Locale.CHINA sets the language of the returned names, and only the single closest
            // match is asked for.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new BDLocation(TYPE_FAILED, null, null, null);
            }
            Address address = addresses.get(0);
            // getMaxAddressLineIndex is -1 when the address has no lines, and then lastAddress
            // stays null.
            lastAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            // The three strings are the admin area, locality and sub-locality, i.e. province, city
            // and district.
            return new BDLocation(TYPE_SUCCESS, address.getAdminArea(), address.getLocality(), address.getSubLocality());
        } catch (IOException e) {
            return new BDLocation(TYPE_FAILED, null, null, null);
        }
    }

    private void deliverLater(final BDLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(result);
            }
        });
    }

    private void deliver(BDLocation result) {
        started = false;
        // The loop runs over a copy, so a listener may unregister itself inside its callback, as
        // LocationFetcher's does, without a ConcurrentModificationException.
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
