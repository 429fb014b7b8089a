/*
 * Holds a titled group of videos, filled by Gson from the "title" key and the "videoList" array of
 * NewVideoListModel items.
 */
package com.garrofen.mocha.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * video信息的model
 * 
 */

public class NewVideoInfoModel implements Serializable {

	private static final long serialVersionUID = 8015708733208244760L;
 
	@SerializedName("title")
	private String title;
	/**
	 * The key differs from the field name, so this annotation binds them; the list stays null when
	 * the key is absent.
	 */
	@SerializedName("videoList")
	private List<NewVideoListModel> videoListModel;

	public String getTitle() {
		return title;
	}

	public List<NewVideoListModel> getVideoListModel() {
		return videoListModel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideoListModel(List<NewVideoListModel> videoListModel) {
		this.videoListModel = videoListModel;
	}
}
