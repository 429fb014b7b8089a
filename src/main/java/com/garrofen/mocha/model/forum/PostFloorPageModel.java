/*
 * Carries one page of comment floors plus a count of further floors, and offers a static helper
 * that finds the highest floor index in any list of floors.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子评论列表
 *
 */
public class PostFloorPageModel implements Serializable{

	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("floorList")
	private List<PostFloorModel> floorList;

	/**
	 * Stays 0 when the JSON omits this key.
	 */
	@SerializedName("moreFloorCount")
	private int moreFloorCount = 0;
	
	/**
	 * Returns 0 for a null or empty list and skips null entries; otherwise keeps a running
	 * maximum, so floors 3, 7, 5 give 7. Because it starts at 0, a list holding only negative
	 * indexes also gives 0.
	 */
	public static final int getMaxFloorIndex(List<PostFloorModel> floorList) {
		int maxIndex = 0;
		if (floorList != null && floorList.size() > 0) {
			for (PostFloorModel model : floorList) {
				if(model != null){
					maxIndex = model.getFloorIndex() > maxIndex ? model
							.getFloorIndex() : maxIndex;
				}
			}
		}
		
		return maxIndex;
	}
	
	public List<PostFloorModel> getFloorList() {
		return floorList;
	}

	public int getMoreFloorCount() {
		return moreFloorCount;
	}

	public void setFloorList(List<PostFloorModel> floorList) {
		this.floorList = floorList;
	}

	public void setMoreFloorCount(int moreFloorCount) {
		this.moreFloorCount = moreFloorCount;
	}

}
