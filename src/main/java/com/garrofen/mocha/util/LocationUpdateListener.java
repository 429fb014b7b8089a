/*
 * Handles location updates for LocationHelper. On the first fix it unregisters
 * helper.locationListener from the LocationManager and hands the fix to a new ReverseGeocodeTask;
 * provider and status changes are ignored.
 */
package com.garrofen.mocha.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
	final LocationHelper helper;
	final LocationManager locationManager;

	public LocationUpdateListener(LocationHelper helper,
					LocationManager locationManager) {
		this.helper = helper;
		this.locationManager = locationManager;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Removing updates first makes this a one-shot request when helper.locationListener is
		// this listener, so later fixes don't start more tasks.
		locationManager.removeUpdates(helper.locationListener);
		// This inner-class syntax is required because ReverseGeocodeTask is a non-static inner
		// class tied to helper.
		helper.new ReverseGeocodeTask().execute(location);
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status,
					Bundle extras) {
	}
}
