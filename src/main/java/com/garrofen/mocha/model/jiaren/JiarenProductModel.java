/*
 * One Jiaren product card: picture, name, average star rating, comment and vote counts, a
 * has-video flag and whether the user voted. Only isVoted and voteCount have setters.
 */
package com.garrofen.mocha.model.jiaren;

import java.io.Serializable;

/**
 * 加仁产品实体类
 *
 */

public class JiarenProductModel implements Serializable{
	private static final long serialVersionUID = -5683810795816780027L;
	/**
	 * 产品id
	 */
	public int id;
	
	/**
	 * 产品是否被投票
	 */
	public boolean isVoted;
	
	/**
	 * 图片路径
	 */
	public String picURL;
	
	/**
	 * 产品名称
	 */
	public String productName;

	/**
	 * 是否包含视频
	 */
	public boolean isContainVideo;
	
	/**
	 * 平均星级
	 */
	public float averageStar;
	
	/**
	 * 评论数量
	 */
	public int commentCount;
	
	/**
	 * 投票数量
	 */
	public int voteCount;

	public float getAverageStar() {
		return averageStar;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getId() {
		return id;
	}

	public String getPicURL() {
		return picURL;
	}

	public String getProductName() {
		return productName;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public boolean isContainVideo() {
		return isContainVideo;
	}

	public boolean isVoted() {
		return isVoted;
	}

	/**
	 * setIsVoted and setVoteCount do not touch each other, so recording a vote needs both calls,
	 * for example voteCount 12 becomes 13 together with isVoted set to true.
	 */
	public void setIsVoted(boolean isVoted) {
		this.isVoted = isVoted;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}
}
