/*
 * Carries a used count, a status flag and a CommentModel, each read from the JSON key of the same
 * name.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标记良心产品
 */
public class ProductUsedModel implements Serializable{
	private static final long serialVersionUID = -7114500487767776213L;
	
    @SerializedName("usedCount")
    public int usedCount;
    
    @SerializedName("status")
    public boolean status;
    
    @SerializedName("comment")
    public CommentModel comment;

    public CommentModel getComment() {
        return comment;
    }
}
