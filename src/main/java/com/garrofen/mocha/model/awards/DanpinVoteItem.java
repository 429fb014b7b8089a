/*
 * Per-item voting data: ids, a manager score, an average score, a vote count, a name and a display
 * index.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;

public class DanpinVoteItem implements Serializable {

	private static final long serialVersionUID = 4765232364892883764L;
	public int id;
	public int entityID;
	public float managerScore;
	public int scoreCount;
	public int itemCodeID;
	public float avgScore;
	public String name;
	public int dataIndex;
}
