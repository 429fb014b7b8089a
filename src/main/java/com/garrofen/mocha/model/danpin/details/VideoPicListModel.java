/*
 * Holds a video's id and picture URL parsed by Gson, plus two transient flags. The flags mark
 * whether the video is the user's own and whether it is currently selected.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 视频图片信息model
 */
public class VideoPicListModel implements Serializable {

	private static final long serialVersionUID = -8828662337053060128L;
	
	@SerializedName("id")
	@Since(4.0)
	private int id;
	
	@SerializedName("picURL")
	@Since(4.0)
	private String picURL;
	
	/**
	 * Neither transient flag is read from JSON or kept through Java serialization. Both are false
	 * after parsing until their setters are called.
	 */
	private transient boolean isMineVideo;
	
	/**临时标识当前是否被选中*/
	private transient boolean selected;
	
	public int getId() {
		return id;
	}
	
	/**图片地址*/
	public String getPicURL() {
		return picURL;
	}
	
	/**是否用户自己的视频*/
	public boolean isMineVideo() {
		return isMineVideo;
	}
	/**
	 * 视频是否被选中
	 * @return
	 */
	public boolean isSelected() {
		return selected;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	/**设置是否用户自己的视频*/
	public void setMineVideo(boolean isMineVideo) {
		this.isMineVideo = isMineVideo;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	/**
	 * 设置视频为被选中状态
	 * @param selected
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
