/*
 * Holds the local file paths of a video and its cover. When PublishVideoInfo has one of these, it
 * uses these paths in place of server URLs.
 */
package com.garrofen.mocha.model.video;

import java.io.Serializable;

/**
 * 本地短视频实体类
 *
 */
public class LocalVideo implements Serializable {

	private static final long serialVersionUID = -5617619295187941205L;
    
	public String videoPath; //视频路径

	public String coverPath; //视频封面路径
	
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	
	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
	
	
}
