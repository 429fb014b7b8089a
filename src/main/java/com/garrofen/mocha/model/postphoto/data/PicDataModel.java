/*
 * Serializable picture entry that can point to a network address, a local file path, or both;
 * isNetPic and isLocalPic tell these apart by which string is non-empty.
 */
package com.garrofen.mocha.model.postphoto.data;

import android.text.TextUtils;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

import java.io.Serializable;

/**
 * 图片数据
 * */
public class PicDataModel implements Serializable {

	private static final long serialVersionUID = -4686456521797826336L;

	/** 图片ID **/
	public int id;
	/** 图片地址 **/
	public String picURL;

	public String localPath;
    
	/**是否被选中**/
	public transient boolean isSelected;
	
	/**
	 * Transient like isSelected, so it is not serialized and reads back as 0.
	 */
	public transient int position;
	
	public PicDataModel() {}
	
	/**
	 * Takes the picture address from the record's dataInfo and leaves localPath null, so the
	 * result counts as a network picture only when dataInfo is non-empty.
	 */
	public PicDataModel(FloorDataModel data) {
		id = data.id;
		picURL = data.dataInfo;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	
	/**
	 * 判定是否为网络图片 
	 */
	public boolean isNetPic(){
		return !TextUtils.isEmpty(picURL);
	}
	
	/**
	 * 判定是否为本地图片 
	 */
	public boolean isLocalPic(){
		return !TextUtils.isEmpty(localPath);
	}
}
