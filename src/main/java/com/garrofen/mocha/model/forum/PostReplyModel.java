/*
 * Builds the request body for posting a reply: the caller fills in the post id, text, attached
 * pictures, mentioned user ids and the current account through setters. There are no Gson
 * annotations, so any JSON written from it uses the field names as they stand, private fields
 * included.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖回复
 * */
public class PostReplyModel implements Serializable{
	private String accountId;
	private int cur_uid;
	private static final long serialVersionUID = 1L;
	
	/**
	 * 帖子ID
	 */
	public int postId;
	
	/**
	 * 内容
	 */
	public String content;
	
	// 图片
	private List<PostReplyPicInModel> picList;
	
	
	
	
	public List<Integer> atUserIDList;

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicList(List<PostReplyPicInModel> picList) {
        this.picList = picList;
    }

    /**
     * Stores the list as given; a null argument leaves atUserIDList null.
     */
    public void setAtIDS(List<Integer> ids) {
        this.atUserIDList = ids;

    }

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setCur_uid(int cur_uid) {
		this.cur_uid = cur_uid;
	}
}
