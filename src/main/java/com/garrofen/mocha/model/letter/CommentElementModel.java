/*
 * One evaluation element of a letter item; evaluationType holds EvaluationType codes such as TOTAL
 * (1) or SINGLE_CHOICE (21), and createCommitModel turns the element into its submission object.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 
 * 测评元素类
 * 
 *
 */
public class CommentElementModel implements Serializable {

	private static final long serialVersionUID = -4967846582550604366L;

	/**
	 * 测评元素id
	 */
	public int id;

	/**
	 * 测评类型
	 */
	public int evaluationType;

	/**
	 * 测评名称
	 */
	public String evaluationName;

	/**
	 * 测评选项
	 */
	public String evaluationOption;

	/**
	 * 测评值(客户端提交)
	 */
	public String evaluationValue;

	/**
	 * 所属信件ID
	 */
	public int beautyLetterID;

	/**
	 * 所属信件项目ID
	 */
	public int beautyLetterItemID;

	/**
	 * 客户端使用，评价星级
	 */
	public int grade = 0;

	/**
	 * 总评星级
	 */
	public int evaluationScale;

	public void setGrade(int grade) {
		this.grade = grade;
	}

	/**
	 * Copies the letter ID, the item ID and this element's id (as evaluationID) into a new
	 * CommitCommentElementModel; evaluationValue and grade are not copied, so the caller must set
	 * the answer with setEvaluationValue before sending.
	 */
	public CommitCommentElementModel createCommitModel() {
		CommitCommentElementModel model = new CommitCommentElementModel();
		model.setBeautyLetterID(beautyLetterID);
		model.setBeautyLetterItemID(beautyLetterItemID);
		model.setEvaluationID(id);
		return model;
	}
}
