/*
 * Single-product entry holding list, product and author ids, rating averages and counts, and
 * per-item vote data. Only id carries Expose, so Gson set to exposed fields only handles just that
 * field.
 */
package com.garrofen.mocha.model.awards;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Title: DanPinEntity.java
 */
public class DanPinEntity implements Serializable {

	private static final long serialVersionUID = -8943625030570443569L;
	public int listID;
	public String picURL;
	@Expose
	public int id;
	public String entityName;
	public float avgScore;
	public int scoreCount;
	public int replyCount;
	public int authorUserID;
	public int productID;
	
	public List<DanpinVoteItem> itemList;
}
