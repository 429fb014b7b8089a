package com.garrofen.mocha.model.found;

import java.io.Serializable;

/**
 * An app offered for download, with the mochaValue granted for it.
 */
public class AppInfoModel implements Serializable {
	
	/**
	 * Declared public, unlike the other models; it still acts only as the serialization
	 * identifier.
	 */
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
}
