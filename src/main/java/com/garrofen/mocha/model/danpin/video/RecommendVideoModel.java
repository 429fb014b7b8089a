/*
 * Holds one recommended video entry as public fields: id, cover picture, title, comment and view
 * counts, and an orientation flag.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;

/**
 * 描述:推荐视频信息
 */
public class RecommendVideoModel implements Serializable {
	private static final long serialVersionUID = 8186107589155176574L;

	public int id;
	public String picURL;
	public int commentCount;
	public int viewCount;
	public int isVertical;
	public String title;
}
