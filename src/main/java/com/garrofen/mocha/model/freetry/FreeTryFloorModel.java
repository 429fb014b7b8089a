/*
 * One post in a trial thread, used for both applyReason and report lists in FreeTryInfoModel:
 * author details, time, text, pictures, reply and visit counts and an isFollow flag, the only
 * field with a setter.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FreeTryFloorModel implements Serializable {
	
	private static final long serialVersionUID = 4649640271558193512L;
	public int postID;
	public int applyID;
	public int userID;
	public String userName;
	public Date createTime;
	public String roleImg;
	public String content;
	public String ageRange;
	public String skinType;
	//等级图片
	public String levelPicURL;
	//内容图片
	public List<String> picURL;
	//报告回复
	public int replyCount;
	public int type;
	
	public boolean isFollow;
	public int visitCount;
	public String userHeadPic;
	
	public void setFollow(boolean isFollow)
	{
		this.isFollow = isFollow;
	}
}
