/*
 * Combines a myGroupList of BaseGroupModel entries with a groupSortList of GroupListModel tag
 * groups.
 */
package com.garrofen.mocha.model.group;

import java.io.Serializable;
import java.util.List;

public class CommunityGroupModel implements Serializable {

	private static final long serialVersionUID = 3275641603367349331L;
	
	public List<BaseGroupModel> myGroupList;
	
	public List<GroupListModel> groupSortList;
}
