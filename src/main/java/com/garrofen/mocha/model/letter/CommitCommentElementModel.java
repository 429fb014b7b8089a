/*
 * Submission payload for one evaluation answer, naming the letter, item and element, plus the
 * answer text.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 用户提交测评
 * 
 *
 */
public class CommitCommentElementModel implements Serializable {

	private static final long serialVersionUID = 7697539839561191178L;
	
	public int beautyLetterID;
	
	public int beautyLetterItemID;
	
	/**
	 * Filled from CommentElementModel.id by createCommitModel.
	 */
	public int evaluationID;
	
	/**
	 * The one field createCommitModel leaves unset; it stays null until setEvaluationValue is
	 * called.
	 */
	public String evaluationValue;

	public void setBeautyLetterID(int beautyLetterID) {
		this.beautyLetterID = beautyLetterID;
	}

	public void setBeautyLetterItemID(int beautyLetterItemID) {
		this.beautyLetterItemID = beautyLetterItemID;
	}

	public void setEvaluationID(int evaluationID) {
		this.evaluationID = evaluationID;
	}

	public void setEvaluationValue(String evaluationValue) {
		this.evaluationValue = evaluationValue;
	}
	
}
