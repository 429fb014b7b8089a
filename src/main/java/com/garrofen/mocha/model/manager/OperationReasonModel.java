/*
 * Holds one reason for a moderation action: its id, text and score value; after construction only
 * the text can change, through setContent.
 */
package com.garrofen.mocha.model.manager;

import java.io.Serializable;

/**
 * 管理操作 (屏蔽, 奖励) 的理由: 理由编号, 理由文字, 对应加减的分值
 */
public class OperationReasonModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String content;
	public int value;

	public OperationReasonModel(int id, String content, int value) {
		this.id = id;
		this.content = content;
		this.value = value;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
