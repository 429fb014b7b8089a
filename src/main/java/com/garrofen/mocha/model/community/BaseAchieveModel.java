/*
 * Serializable achievement level with icon and picture URLs, a name, level, required score and
 * group tag id. AchieveModel extends it.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

public class BaseAchieveModel implements Serializable {

	private static final long serialVersionUID = 2777881724810810516L;

	public String iconPicURL;
	public String picURL;
	public String name;
	/** 等级 */
	public int level;
	/** 所需积分 */
	public int achieveScore;
	/** 群组标签id */
	public int groupTagID;
	public int id;
}
