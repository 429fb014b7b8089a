/*
 * Describes a whole poll: id, title, a type code, total vote count, the options as VoteChooseModel
 * entries and an iVoteInfo text. Fields are public and also have setters and getters, so direct
 * access and accessors read and write the same state.
 */
package com.garrofen.mocha.model.forum.vote;

import java.io.Serializable;
import java.util.List;

public class VoteModel implements Serializable {
	private static final long serialVersionUID = -8440698959520290965L;
	public int id;
	public String title;
	public int voteType;
	public int voteCount;
	public List<VoteChooseModel> itemList;
	public String iVoteInfo;
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	public void setVoteType(int type)
	{
		this.voteType = type;
	}
	public void setItemList(List<VoteChooseModel> list)
	{
		this.itemList = list;
	}
	public void setVoteCount(int count)
	{
		this.voteCount = count;
	}
	public void setiVoteInfo(String info)
	{
		this.iVoteInfo = info;
	}

	public int getId() {
		return id;
	}

	public List<VoteChooseModel> getItemList() {
		return itemList;
	}

	public String getTitle() {
		return title;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public int getVoteType() {
		return voteType;
	}

	public String getiVoteInfo() {
		return iVoteInfo;
	}
}
