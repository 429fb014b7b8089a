/*
 * Wraps a single list of PostListModel in a Serializable object. The list is stored and returned
 * without copying, and it stays null until it is set.
 */
package com.garrofen.mocha.model.container;

import com.garrofen.mocha.model.forum.PostListModel;

import java.io.Serializable;
import java.util.List;

public class PostListContainer implements Serializable{
	private static final long serialVersionUID = -4898562543283161739L;
	private List<PostListModel> postList;

	public List<PostListModel> getPostList() {
		return postList;
	}

	public void setPostList(List<PostListModel> postList) {
		this.postList = postList;
	}

}
