/*
 * Serializable award entry with source type and data, a picture, a vertical-video flag and tagged
 * feed groups.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;
import java.util.List;

public class Awards implements Serializable{

	private static final long serialVersionUID = -2436580906781756291L;
	public int sourceType;
	public String sourceData;
	public String picURL;
	/**
	 * 视频比例类型
	 */
	public int isVertical;
	public List<AwardsTag> tagList;
}
