/*
 * Holds the serializable fields of an in-site video item: its id, picture address and an int
 * vertical flag.
 */
package com.garrofen.mocha.model.postphoto.data;

import java.io.Serializable;

public class InsideVideoDataModel implements Serializable {

	private static final long serialVersionUID = 878207055708834460L;

	/** 站内视频ID **/
	public int id;
	/** 图片地址 **/
	public String picURL;
	/** 是否竖流 **/
	public int isVertical;

	public void setId(int id) {
		this.id = id;
	}
}
