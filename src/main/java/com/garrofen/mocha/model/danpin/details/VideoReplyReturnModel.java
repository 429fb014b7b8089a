/*
 * An empty Serializable type with only a serialVersionUID and no data fields.
 */
package com.garrofen.mocha.model.danpin.details;

import java.io.Serializable;

/**
 * 视频点赞，收藏，评论，回复 加载更多 返回的model
 */
public class VideoReplyReturnModel implements Serializable {

	private static final long serialVersionUID = 1459962654817829332L;
}
