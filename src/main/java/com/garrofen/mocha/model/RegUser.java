/*
 * Builds a sign-up payload from a third-party login. Each of the three factory methods fills in an
 * access token, an open ID, a source-type code and the device token kept in PreferenceStore. Each
 * factory catches and logs any exception raised while filling fields, then still returns the
 * object, so a failure can leave some fields null.
 */
package com.garrofen.mocha.model;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.utils.LogUtils2;

public class RegUser {
	private final static String TAG = RegUser.class.getSimpleName(); 
	/**
	 * Source-type codes written to accountFromType, one per factory: "1" by createFromQQ, "2" by
	 * createFromWeibo and "3" by createFromWx.
	 */
	private final static String TYPE_QQ = "1";
	private final static String TYPE_WEIBO = "2";
	private final static String TYPE_WX = "3";

	private String deviceToken;
	private String accessToken;
	private String accountFromType;
	private String openID;

	private String consumption;
	private String name;
	private String headUrl;
	private String signature;
	private int age;

	public static RegUser createFromWeibo(Context context, String accessToken, String uid) {
		// PreferenceStore is fetched outside the try block, so an exception from getInstance
		// reaches the caller instead of being logged.
		PreferenceStore store = PreferenceStore.getInstance(context);

		RegUser regUser = null; 

		try {
			regUser = new RegUser();
			regUser.setDeviceToken(store.getDeviceToken());
			regUser.setAccessToken(accessToken);
			regUser.setOpenID(uid);
			regUser.setAccountFromType(TYPE_WEIBO);
		} catch (Exception e) {
			LogUtils2.logError(TAG, e.getMessage());
		}

		return regUser;
	}

	public static RegUser createFromQQ(Context context, Tencent tencent) {
		PreferenceStore store = PreferenceStore.getInstance(context);

		RegUser regUser = null;

		try {
			regUser = new RegUser();
			regUser.setAccountFromType(TYPE_QQ);
			regUser.setDeviceToken(store.getDeviceToken());
			regUser.setOpenID(tencent.getOpenId());
			regUser.setAccessToken(tencent.getAccessToken());
		} catch (Exception e) {
			LogUtils2.logError(TAG, e.getMessage());
		}

		return regUser;
	}

	/**
	 * Here the device token is read last and inside the try. If that lookup throws, the returned
	 * object has its token, open ID and type set but no device token.
	 */
	public static RegUser createFromWx(String accessToken, String openID, Context context) {
		RegUser regUser = null;

		try {

			regUser = new RegUser();
			regUser.setAccessToken(accessToken);
			regUser.setOpenID(openID);
			regUser.setAccountFromType(TYPE_WX);

			PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
			regUser.setDeviceToken(preferenceStore.getDeviceToken());

		} catch (Exception e) {
			LogUtils2.logError(TAG, e.getMessage());
		}

		return regUser;
	}

	public void setAccountFromType(String accountFromType) {
		this.accountFromType = accountFromType;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
