/*
 * Wraps a list of PostAttachmentModel so a whole attachment list travels as one Serializable
 * object; the list is kept by reference and is null until set.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子附件列表存储
 *
 */
public class PostAttachmentModelsContainer implements Serializable{

	private static final long serialVersionUID = 3059721903292203890L;

	List<PostAttachmentModel> models;

	public List<PostAttachmentModel> getModels() {
		return models;
	}

	public void setModels(List<PostAttachmentModel> models) {
		this.models = models;
	}

}
