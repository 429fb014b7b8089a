/*
 * Opens app pages: an app's page in the installed market (or on the web when there is none), a
 * download link in the browser, and a user's profile from ranking and comment lists.
 */
package com.garrofen.mocha.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garrofen.mocha.profile.NewProfileActivity;

public final class AppStoreUtils {

	/**
	 * Opens the app's page in a market app; a link ("http...") opens in the browser instead, as
	 * does the page when no market is installed.
	 */
	public static void openAppStore(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		if (packageName.startsWith("http")) {
			openDownloadUrl(context, packageName);
			return;
		}
		try {
			startView(context, "market://details?id=" + packageName);
		} catch (ActivityNotFoundException e) {
			openDownloadUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}

	public static void openInStore(Context context, String packageName) {
		openAppStore(context, packageName);
	}

	/** The page where users rate an app; null means this app. */
	public static void openCommentPage(Context context, String packageName) {
		openAppStore(context, packageName == null ? context.getPackageName() : packageName);
	}

	public static void openDownloadUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			startView(context, url);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShortToast(context, url);
		}
	}

	public static void openUserProfile(Context context, int userId) {
		NewProfileActivity.start(context, userId);
	}

	/** A tapped ranking row opens that user's profile. */
	public static void recordRankSelection(Context context, int userId) {
		NewProfileActivity.start(context, userId);
	}

	private static void startView(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
