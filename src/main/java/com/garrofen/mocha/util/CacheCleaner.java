/*
 * Empties cache folders: everything inside a folder is deleted, sub-folders included, while the
 * folder itself stays. A null or missing folder is skipped.
 */
package com.garrofen.mocha.util;

import android.content.Context;

import java.io.File;

public final class CacheCleaner {
	private final Context context;

	public CacheCleaner(Context context) {
		this.context = context;
	}

	/** Returns the number of files deleted. */
	public static int clearDirectory(File dir) {
		int deleted = 0;
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return deleted;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleted += clearDirectory(child);
				child.delete();
			} else if (child.delete()) {
				deleted++;
			}
		}
		return deleted;
	}
}
