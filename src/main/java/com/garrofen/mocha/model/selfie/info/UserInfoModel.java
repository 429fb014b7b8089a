/*
 * Holds only an int id and an int scoreCount, both 0 until set; its simple name is the same as the
 * selfie package's profile class.
 */
package com.garrofen.mocha.model.selfie.info;

import java.io.Serializable;

public class UserInfoModel implements Serializable{

	private static final long serialVersionUID = -6756552355393889999L;
	
	private int id;
	
	private int scoreCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}
	
	
}
