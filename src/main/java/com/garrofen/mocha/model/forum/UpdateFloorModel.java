/*
 * Extends the floor reply request for editing a post: it adds the updated picture list and two
 * mention lists, the one being submitted and the one from before the edit.
 */
package com.garrofen.mocha.model.forum;

import java.util.List;

public class UpdateFloorModel extends ReplyFloorModel {
	private static final long serialVersionUID = 1331716942315687497L;
	
	
	//图片List
	public List<PostPicUpdateModel> picList;

	//帖子中的用户系列,编辑提交的当前AT用户系列
	public List<Integer> atUserIDList;
	
	//帖子中的用户系列,编辑之未提交前的原AT用户中
	public List<Integer> preAtUserIDList;

    public void setPicList(List<PostPicUpdateModel> picList) {
        this.picList = picList;
    }

    public void setAtUserIDList(List<Integer> atUserIDList) {
        this.atUserIDList = atUserIDList;
    }

    public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
        this.preAtUserIDList = preAtUserIDList;
    }
}
