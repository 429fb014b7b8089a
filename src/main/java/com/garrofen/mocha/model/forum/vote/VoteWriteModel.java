/*
 * Carries a vote being cast: the post and poll ids, the ids of the chosen options, and an account
 * id string plus a numeric uid, each filled through its own setter.
 */
package com.garrofen.mocha.model.forum.vote;

import java.io.Serializable;
import java.util.List;

public class VoteWriteModel implements Serializable {

	private static final long serialVersionUID = -6733327138754189102L;
	public int postID;
	public int voteID;
	/**
	 * Holds one entry per chosen option id, so a single write can name several options.
	 */
	public List<Integer> itemIDList;
	/** The voter, read by the server from the posted JSON. */
	public String accountId;
	public int uid;

	public void setAccountId(String accountId)
	{
		this.accountId = accountId;
	}
	public void setUid(int uid)
	{
		this.uid = uid;
	}
	
	public void setPostID(int postID)
	{
		this.postID = postID;
	}
	public void setVoteID(int voteID)
	{
		this.voteID = voteID;
	}
	public void setItemIDList(List<Integer> list)
	{
		this.itemIDList = list;
	}
}
