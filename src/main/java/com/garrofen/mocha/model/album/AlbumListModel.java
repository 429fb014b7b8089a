/*
 * Holds one album entry as a plain Serializable bean: an id, a title, a cover picture address, a
 * creation time, and a source type paired with source data. AlbumModel carries a list of these
 * entries.
 */
package com.garrofen.mocha.model.album;

import java.io.Serializable;
import java.util.Date;

public class AlbumListModel implements Serializable{
	
	private static final long serialVersionUID = -6510135752326446233L;

	private Date createTime;
	
	private int id;
	
	private String picURL;
	
	/**
	 * Stored as an uninterpreted string; nothing here parses it or checks it against sourceType.
	 */
	private String sourceData;
	
	private int sourceType;
	
	private String title;

	public Date getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getPicURL() {
		return picURL;
	}

	public String getSourceData() {
		return sourceData;
	}

	public int getSourceType() {
		return sourceType;
	}

	public String getTitle() {
		return title;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setSourceData(String sourceData) {
		this.sourceData = sourceData;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
