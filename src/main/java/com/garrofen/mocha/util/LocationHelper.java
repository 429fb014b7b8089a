/*
 * Turns a location fix into a postal code or address and posts the fix to the server.
 * LocationUpdateListener starts a ReverseGeocodeTask, which runs resolvePostalCode off the main
 * thread. resolvePostalCode tries the platform Geocoder, falls back to a web reverse-geocoding
 * request, then reports the coordinates with the user id and account id from AppPrefs. The owner
 * must set locationListener, because the update listener unregisters exactly that object.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;

import com.garrofen.mocha.model.LocationResult;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

public final class LocationHelper {
	/**
	 * LocationUpdateListener reads this to stop updates after the first fix; it stays null unless
	 * the caller assigns it.
	 */
	public LocationListener locationListener;
	public Context context;
	public LocationHelper(Context context) {
		this.context = context;
	}

	final class ReverseGeocodeTask extends AsyncTask<Location, Integer, Object> {
		@Override
		protected final Object doInBackground(Location... params) {
			resolvePostalCode(params[0]);
			return null;
		}
	}

	/**
	 * Returns the formatted address from the response's result. Returns null when the request
	 * throws, the status is not 200, or the body can't be parsed.
	 */
	private static String requestAddress(double latitude, double longitude) {
		// Google geocoder URL, built but not used
		StringBuilder sb = new StringBuilder();
		sb.append(
			"https://maps.googleapis.com/maps/api/geocode/json?latlng=")
					.append(latitude).append(",").append(longitude)
					.append("&language=zh&sensor=false");
		// Replacing the first builder means only this URL is requested.
		sb = new StringBuilder();
		sb.append("https://api.map.baidu.com/geocoder/v2/?ak=")
						.append("YOUR_BAIDU_MAP_AK").
						append("&location=").
						append(latitude).append(",").append(longitude).
						append("&output=json&pois=0");
		String uri = sb.toString();
		HttpResponse response = null;
		try {
			response = MochaApi.httpGet(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				String json = EntityUtils
						.toString(response.getEntity());
				LocationResult locationResult = JsonUtil.fromJson(json,LocationResult.class);
				return locationResult.getResult().getFormatted_address();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Sends latitude and longitude as decimal strings made by String.valueOf.
	 */
	private static void reportLocation(int uid, String accountId, Location location){
		MochaApi.postLocation(uid, accountId,
				String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()), "");
	}

	final String resolvePostalCode(Location loc) {
		if (loc != null) {
			Geocoder geocoder = new Geocoder(context, Locale.US);
			int retry = 0;
			String addressString = null;
			// Tries at most five times. A result without a postal code counts as a try, while an
			// IOException stops the loop at once. Each call asks for one address in the US locale.
			while (retry < 5) {
				try {
					List<Address> addresses = geocoder.getFromLocation(loc
									.getLatitude(), loc.getLongitude(), 1);

					if (addresses != null && addresses.size() != 0) {
						addressString = addresses.get(0).getPostalCode();
						if (addressString != null) {
							break;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
				retry++;
			}
			AppPrefs ap = AppPrefs.getInstance(context);
			String zipcode = addressString;
			// fall back to the web geocoder when no postal code was found
			if (zipcode == null) {
				// The fallback yields a full formatted address, not a postal code, so callers may
				// receive either.
				zipcode = LocationHelper.requestAddress(loc.getLatitude(),loc.getLongitude());
			}

			// Both branches post the same coordinates with uid and accountId. The zipcode only
			// decides whether the call sits inside the try block, and it becomes the return value.
			if (zipcode != null && !zipcode.equals("")) {
				try {
					StringBuilder builder = new StringBuilder();
					builder.append(loc.getLatitude()).append("latitude----").append(loc.getLongitude()).append(
							"longitude----").append(zipcode).append("zipcode-----");
					reportLocation(ap.getUid(),ap.getString("accountId"),loc);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(loc != null){
				reportLocation(ap.getUid(),ap.getString("accountId"),loc);
			}
			return zipcode;
		}
		return null;
	}


}
