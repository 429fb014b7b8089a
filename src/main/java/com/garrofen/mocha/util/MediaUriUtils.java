/*
 * Picking images and reading picked media: the in-app image selector (ImageDirActivity) returns
 * its picks under "com.github.quarevan.selectimages.PHOTO_LIST", and a content or file URI is
 * turned into a local path through utils.FileUtils.
 */
package com.garrofen.mocha.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garrofen.mocha.utils.FileUtils;
import com.github.quarevan.selectimages.ImageDirActivity;

public final class MediaUriUtils {

	/** Opens the image selector; maxSize caps the number of picks, -1 for no cap. */
	public static void pickImage(Activity activity, int requestCode, int maxSize) {
		Intent intent = new Intent(activity, ImageDirActivity.class);
		intent.putExtra("max_size", maxSize);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startImagePicker(Activity activity, int requestCode, int maxSize) {
		pickImage(activity, requestCode, maxSize);
	}

	/** Only file and content URIs can be read as local files. */
	public static boolean isValidUri(Uri uri) {
		if (uri == null) {
			return false;
		}
		String scheme = uri.getScheme();
		return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme);
	}

	/** The local path of a file or media-store URI; null when it has none. */
	public static String getPathFromUri(Context context, Uri uri) {
		return FileUtils.getPathFromUri(context, uri);
	}

	public static String getRealPath(Context context, Uri uri) {
		return FileUtils.getPathFromUri(context, uri);
	}
}
