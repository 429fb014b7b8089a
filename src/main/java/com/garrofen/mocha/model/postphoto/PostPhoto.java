package com.garrofen.mocha.model.postphoto;

import android.text.TextUtils;

import com.garrofen.mocha.model.Tag;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PostPhoto implements Serializable{

	private static final long serialVersionUID = 4388855020775962665L;

	public int id;
	public String picURL;
	public String des;
	@Expose(serialize = false)
	public String originPicURL;
	@Expose(serialize = false)
	public String originPicPath; // 原始照片路径
	public List<Tag> innerTagList; //每个图片的点
	@Expose(serialize = false)
	public String compoundPicPath; // 合成过贴纸以后图片路径
	@Expose(serialize = false)
	public List<StickerInPhoto> listSticker; // 贴纸列表
	public int pasterCount;

	public String getShowUri() {
		return !TextUtils.isEmpty(compoundPicPath) ? "file://" + compoundPicPath : !TextUtils.isEmpty(originPicPath) ? "file://" + originPicPath : picURL;
	}

	public String getProcessUri() {

		// Skips compoundPicPath, so processing uses the unstickered source; without a local path
		// it returns originPicURL, even when that is null.
		return !TextUtils.isEmpty(originPicPath) ? "file://" + originPicPath : originPicURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setOriginPicPath(String originPicPath) {
		this.originPicPath = originPicPath;
	}

	public void setInnerTagList(List<Tag> innerTagList) {
		this.innerTagList = innerTagList;
	}

	public void setCompoundPicPath(String compoundPicPath) {
		this.compoundPicPath = compoundPicPath;
	}

	public void setListSticker(List<StickerInPhoto> listSticker) {
		this.listSticker = listSticker;
	}

	public void setPasterCount(int pasterCount) {
		this.pasterCount = pasterCount;
	}

	public void setOriginPicURL(String originPicURL) {
		this.originPicURL = originPicURL;
	}
}
