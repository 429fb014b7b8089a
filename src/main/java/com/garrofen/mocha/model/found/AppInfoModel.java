/*
 * Describes an app offered in the found section: id, name, icon URL, a mochaValue amount, Android
 * package name, download URL and two local flags for completed and downloading state. Only the two
 * flags have setters; every other field is public and read through its getter.
 */
package com.garrofen.mocha.model.found;

import java.io.Serializable;

public class AppInfoModel implements Serializable {
	
	public static final long serialVersionUID = 6169879639788753992L;
	public int id;
	public String appName;
	public String picURL;
	public int mochaValue;
	public String androidPackageName;
	/**
	 * 当前应用是否完成
	 */
	public boolean isCompleted;
	/**
	 * 当前应用是否正在下载
	 */
	public boolean isDownload;
	/**
	 * 从服务器返回的下载地址
	 */
	public String androidURL;

	public String getAndroidPackageName() {
		return androidPackageName;
	}

	public String getAndroidURL() {
		return androidURL;
	}

	public String getAppName() {
		return appName;
	}

	public int getId() {
		return id;
	}

	public int getMochaValue() {
		return mochaValue;
	}

	public String getPicURL() {
		return picURL;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setIsCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void setIsDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}
}
