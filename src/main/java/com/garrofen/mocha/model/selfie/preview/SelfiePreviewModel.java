/*
 * Bundles plain values: a selfie ID and index, two SelfieListModel lists, a search key, source and
 * type ints, and status, message and paging flags. It has no JSON annotations and is Serializable,
 * so every list element must be Serializable as well, which SelfieListModel is. The only logic
 * here is the rankType fallback in getRankType.
 */
package com.garrofen.mocha.model.selfie.preview;

import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.io.Serializable;
import java.util.List;

public class SelfiePreviewModel implements Serializable {
	private static final long serialVersionUID = -805894476178964504L;

	private int selfieID;
	
	private boolean status;
	
	private List<SelfieListModel> selfieListModel;
	
	private int rankType ;
	
	private int fromType;
	
	private int gradeSize;
	
	private int targetID;
	
	/**
	 * index is a plain int and is never checked against the size of either list.
	 */
	private int index;
	
	private String searchKey;
	
	private boolean fromMessage;
	
	private List<SelfieListModel> resultListModel;
	
	private boolean loadMore;
	
	public boolean getFromMessage() {
		return fromMessage;
	}

	public void setFromMessage(boolean fromMessage) {
		this.fromMessage = fromMessage;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getTargetID() {
		return targetID;
	}

	public void setTargetID(int targetID) {
		this.targetID = targetID;
	}

	public int getGradeSize() {
		return gradeSize;
	}

	public void setGradeSize(int gradeSize) {
		this.gradeSize = gradeSize;
	}

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public boolean isLoadMore() {
		return loadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	/**
	 * A stored 0, which is also the default for an unset int, reads back as 1. For example,
	 * setRankType(0) followed by getRankType() gives 1, while setRankType(3) gives 3, so callers
	 * can never read 0.
	 */
	public int getRankType() {
		return rankType == 0 ? 1:rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public List<SelfieListModel> getResultListModel() {
		return resultListModel;
	}

	public void setResultListModel(List<SelfieListModel> resultListModel) {
		this.resultListModel = resultListModel;
	}

	public int getSelfieID() {
		return selfieID;
	}

	public void setSelfieID(int selfieID) {
		this.selfieID = selfieID;
	}
	
	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
	public List<SelfieListModel> getSelfieListModel() {
		return selfieListModel;
	}

	public void setSelfieListModel(List<SelfieListModel> selfieListModel) {
		this.selfieListModel = selfieListModel;
	}
}
