/*
 * Serializable tally of unread counts for the message page (comments, likes, new fans and
 * xiaochaCount), plus a list of newly earned achievements.
 */
package com.garrofen.mocha.model.message;

import com.garrofen.mocha.model.community.AchieveModel;

import java.io.Serializable;
import java.util.List;

/**
 * @description 消息页未读消息数量数据类
 */
public class MessageUnreadModel implements Serializable{

	/**
	 * 类ID
	 */
	private static final long serialVersionUID = 1705941776763599486L;

	public int commentCount;// 评论回复消息

	public int likeCount;// 赞

	public int newFansCount;// 新增粉丝数量

	public int xiaochaCount;//未读小茶消息

	public List<AchieveModel> newAchieveList;// 新成就

}
