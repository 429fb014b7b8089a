/*
 * Result of a publish call: the post id and an achievement list. With no serialVersionUID
 * declared, Java serialization computes one from the class.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖回调接口
 */
public class PublishPostResultModel implements Serializable{

	public int postID; //帖子ID
	public List<AchieveModel> achieveList; //成就信息
}
