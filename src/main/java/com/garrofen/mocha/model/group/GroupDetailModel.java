/*
 * Full detail of one group: identity, texts, images, contributors and member count, top items,
 * resource count, a followed flag and two feed lists for the all and hot groupings.
 */
package com.garrofen.mocha.model.group;

import com.garrofen.mocha.model.community.FeedModel;

import java.io.Serializable;
import java.util.List;

public class GroupDetailModel implements Serializable {
	
	private static final long serialVersionUID = 2447385213853334797L;

	public int groupID;
	
	public int groupType;
	
	public String groupName;
	
	public String groupDes;
	
	public String groupPicURL;
	
	public String groupBackPic;
	
	public List<SimpleUserModel> groupContributeList;
	public int groupUserCount;
	
	public List<TopDataList> topDataList;
	
	public int groupResourceCount;
	
	public boolean groupFollowed;
	
	// 分组为全部的时候显示用
	public List<FeedModel> allDataList;
	// 分组为 最热的时候 显示用
	public List<FeedModel> hotDataList;
	
	/**
	 * Declares no serialVersionUID, so Java serialization computes one from the class shape and it
	 * changes when the fields change.
	 */
	public static class TopDataList implements Serializable {
		public String Title;
		public int DataType;
		public String DataInfo;
	}
}
