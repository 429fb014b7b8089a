/*
 * Collects a video's upload fields and tags for the publish request. An optional LocalVideo
 * switches the two display getters from server URLs to local files.
 */
package com.garrofen.mocha.model.video;

import com.google.gson.annotations.Expose;
import com.garrofen.mocha.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * 上传/发布 视频的视频信息（post数据所需字段）
 */
public class PublishVideoInfo implements Serializable {
	public static final long serialVersionUID = 6721687454229277977L;
	public String videoURI;  //视频Uri
	public int videoID;  //视频ID
	public int duration;  //时长(秒)
	public int themeID;
	public int groupTagID;
	public String userPicURL;  //服务器截图完成时的封面图地址
	public String title;
	public String content;  //描述
	public List<Tag> productTagList;
	public List<Tag> tagList;

	/**
	 * When Gson runs in Expose-only mode, the local paths are left out of the serialized request.
	 */
	@Expose(serialize = false)
	public LocalVideo localVideo;

	public void setLocalVideo(LocalVideo localVideo) {
		this.localVideo = localVideo;
	}

    /**
     * 提供给ImageLoader加载URI的封面图地址
     */
	public String getVideoCoverShowURL() {
		return localVideo != null ? "file://" + localVideo.coverPath : userPicURL;
	}

    /**
     * 提供给VideoPlayerView加载URI视频地址
     */
	public String getVideoShowURL() {
		return localVideo != null ? localVideo.videoPath : videoURI;
	}
	
	public void setProductTagList(List<Tag> productTagList) {
		this.productTagList = productTagList;
	}
	
	public void setTagList(List<Tag> tagList) {
		this.tagList = tagList;
	}
	
	public void setVideoURI(String videoURI) {
		this.videoURI = videoURI;
	}

	public void setUserPicURL(String userPicURL) {
		this.userPicURL = userPicURL;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setVideoID(int videoID) {
		this.videoID = videoID;
	}
}
