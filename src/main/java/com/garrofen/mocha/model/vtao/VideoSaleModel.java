/*
 * Sale post built around one video: its post id and title, counts, description and the products
 * offered, with a client-side expand flag. The count getters turn the raw strings into labels by
 * appending a word, while the setters keep the raw value.
 */
package com.garrofen.mocha.model.vtao;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class VideoSaleModel implements Serializable {
	private static final long serialVersionUID = 820023007135026699L;
	
	private int id;
	private String postTitle;
	private int    postID;
	private String videoPicURL;
	private String visitCount; 		 // 观看数
	private String replyCount; 		 // 回复数
	private String content;          // 描述
	private List<VideoProductModel> productList;
	@Expose(serialize = false)
	private boolean expand;

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getPostID() {
		return postID;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public List<VideoProductModel> getProductList() {
		return productList;
	}

	/**
	 * Concatenates with no check, so "12" becomes "12回复" and a null count gives "null回复".
	 */
	public String getReplyCount() {
		return replyCount + "回复";
	}

	public String getVideoPicURL() {
		return videoPicURL;
	}

	public String getVideoUrl() {
		return videoPicURL;
	}
	
	/**
	 * Same pattern as getReplyCount: "340" becomes "340围观".
	 */
	public String getVisitCount() {
		return visitCount + "围观";
	}

	public boolean isExpand() {
		return expand;
	}


	public void setContent(String content) {
		this.content = content;
	}
	
	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPostID(int postID) {
		this.postID = postID;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public void setProductList(List<VideoProductModel> productList) {
		this.productList = productList;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
	
	public void setVideoPicURL(String videoPicURL) {
		this.videoPicURL = videoPicURL;
	}

	public void setVideoUrl(String videoPicURL) {
		this.videoPicURL = videoPicURL;
	}

	public void setVisitCount(String visitCount) {
		this.visitCount = visitCount;
	}

}
