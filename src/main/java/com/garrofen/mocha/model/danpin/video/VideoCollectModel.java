/*
 * Carries a boolean status and an integer count for a video's like or collect state, with no
 * behavior.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;

/**
 * 描述:视频喜欢、收藏实体
 */
public class VideoCollectModel implements Serializable {
	private static final long serialVersionUID = 3616570502467561433L;

	public boolean status;
	public int count;
}
