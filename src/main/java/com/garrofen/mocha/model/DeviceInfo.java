/*
 * Collects identifiers for the running device when constructed: a device id, a readable model
 * name, OS release, app version from resources, install channel and the telephony device id. The
 * static helpers are also usable on their own, and each returns a non-null fallback when the
 * platform lookup yields nothing.
 */
package com.garrofen.mocha.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrofen.mocha.R;

/**
 * 设备信息
 */
public class DeviceInfo {
	/**
	 * 设备ID
	 */
	private String did;
	/**
	 * 设备型号
	 */
	private String model;
	/**
	 * 使用的系统版本
	 */
	private String sys_ver;
	/**
	 * 应用版本号
	 */
	private String app_ver;
	/**
	 * 操作系统平台
	 */
	private int platform = 2;
	/**
	 * 渠道名称
	 */
	private String channel;
	/**
	 * IMEI
	 */
	private String imei;

	public DeviceInfo(Context context) {
		this.did = Settings.Secure.getString(context.getContentResolver(), "android_id");
		// When the secure id is missing or empty, the current time in milliseconds is used, so
		// that id differs on each construction.
		if (TextUtils.isEmpty(this.did))
			this.did = String.valueOf(System.currentTimeMillis());

		this.model = getDeviceName();
		this.sys_ver = android.os.Build.VERSION.RELEASE;
		this.app_ver = context.getResources().getString(R.string.version);
		this.channel = getChannelName(context);
		this.imei = getIMEI(context);
	}

	private static String capitalize(String str) {
		String capStr = null;
		// null or empty gives "", and a first letter already uppercase leaves the string
		// unchanged.
		if ((str == null) || (str.length() == 0)) {
			capStr = "";
		} else {
			char bigChar = str.charAt(0);
			if (Character.isUpperCase(bigChar)) {
				capStr = str;
			} else {
				capStr = Character.toUpperCase(bigChar) + str.substring(1);
			}
		}

		return capStr;
	}

	public static String getChannelName(Context context) {
		// "mocha" is returned when the lookup throws, such as when there is no meta-data bundle.
		// If the bundle exists but lacks the key, Bundle.getString returns null instead.
		String channelName = "mocha";
		try {
			channelName = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channelName;
	}

	public static String getDeviceName() {
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		// Avoids repeating the maker: manufacturer "acme" with model "acme X1" gives "Acme X1",
		// and with model "X1" gives "Acme X1".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public static String getIMEI(Context context) {
		// A null device id is turned into "".
		TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simSerialNumber = telephonyMgr.getDeviceId();

		if (simSerialNumber == null) {
			simSerialNumber = "";
		}
		return simSerialNumber;
	}

	public String getDeviceId() {
		return this.did;
	}

	public String getDid() {
		return this.did;
	}

	/**
	 * The secure android id, or "" when the platform has none.
	 */
	public static String getDeviceId(Context context) {
		String did = Settings.Secure.getString(context.getContentResolver(), "android_id");
		return did == null ? "" : did;
	}

	/**
	 * 网络类型: 1 WIFI, 2 2G, 3 3G, 4 4G, 0 无网络或未知
	 */
	public static int getConn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return 0;
		default:
			return 3;
		}
	}
}
