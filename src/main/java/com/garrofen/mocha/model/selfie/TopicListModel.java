/*
 * One topic in the topic list, with id, title, status and a flag for the current topic; status 1
 * means running, and nothing here assigns any field.
 */
package com.garrofen.mocha.model.selfie;

import java.io.Serializable;

/**
 * 专区列表中的一个专题
 */
public class TopicListModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	/** 1 为进行中 */
	private int status;
	private boolean currentTopic;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public boolean isCurrentTopic() {
		return currentTopic;
	}
}
