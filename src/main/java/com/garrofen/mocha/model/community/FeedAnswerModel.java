/*
 * Answer entry that extends BaseAlreadyModel and overrides its three lookups: a fixed source type
 * of 6, its own id, and a null extra value.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.already.BaseAlreadyModel;

import java.io.Serializable;
import java.util.List;

public class FeedAnswerModel extends BaseAlreadyModel implements Serializable{

	private static final long serialVersionUID = 4719741237941867328L;
	
	public int id;
	public AuthorUser userInfo;
	public String content;
	public List<String> picURLList;
	public int replyCount;
	public int likeCount;
	public int collectCount;
	public String createTime;
	
	/**
	 * Fixed code 6, while FeedQuestionModel returns 5 for questions.
	 */
	@Override
	public int getAlreadySourceType() {
		return 6;
	}

	@Override
	public int getAlreadySourceId() {
		return id;
	}

	@Override
	public String getAlreadyOther() {
		return null;
	}
}
