/*
 * One rated item, holding the item id and the score given, both fixed by the constructor.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;

public class DanpinGradeScoreItem implements Serializable {

	private static final long serialVersionUID = -4165915687371971906L;
	public int itemID;
	public int score;

	public DanpinGradeScoreItem(int itemID, int score) {
		super();
		this.itemID = itemID;
		this.score = score;
	}
	
}
