/*
 * Serializable wrapper with one public list of FeedModel entries, dataList, and no logic.
 */
package com.garrofen.mocha.model.manager;

import com.garrofen.mocha.model.community.FeedModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我管理的圈子帖子列表
 *
 */
public class ManagerConfirmListModel implements Serializable {

	private static final long serialVersionUID = -4726213968176796756L;
	
	public List<FeedModel> dataList;

}
