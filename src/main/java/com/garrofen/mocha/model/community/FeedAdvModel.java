/*
 * Advert feed entry that extends AdInfoModel with a dataType, a picture URL and a raw dataInfo
 * string.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.ad.AdInfoModel;

import java.io.Serializable;

/** 
*  社区广告实体   
*/
public class FeedAdvModel extends AdInfoModel implements Serializable{

	private static final long serialVersionUID = -3845060864513982499L;
	
	/** 目录类型 */
	public int dataType;
	/** 广告图片 */
	public String adPicURL;
	/**
	 * 是否硬广  1：硬广
	 */
	private int isHardAD;
	public String dataInfo;

	/**
	 * True only when the stored flag equals 1; 0, 2 or any other value reads as false.
	 */
	public boolean isHardAD(){

		return isHardAD == 1;
	}
}
