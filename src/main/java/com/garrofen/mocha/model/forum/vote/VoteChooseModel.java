/*
 * Holds one option of a poll: its id, label, vote count, a preformatted percentage string and an
 * isIVote flag; only the name has a setter.
 */
package com.garrofen.mocha.model.forum.vote;

import java.io.Serializable;

public class VoteChooseModel implements Serializable {
	private static final long serialVersionUID = 3026572376422296429L;
	public int id;
	public String name;
	public int voteCount;
	public String votePercent;
	public boolean isIVote;
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public String getVotePercent() {
		return votePercent;
	}

	public int getId() {
		return id;
	}
}
