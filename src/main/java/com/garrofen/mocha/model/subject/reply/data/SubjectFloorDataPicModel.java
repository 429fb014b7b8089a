/*
 * Holds one picture attached to a floor, with the block id and the URL; only the URL has a getter.
 */
package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;

public class SubjectFloorDataPicModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public int id; //清单数据Id（非数据实体id）
	public String picURL;

	public String getPicURL() {
		return picURL;
	}
}
