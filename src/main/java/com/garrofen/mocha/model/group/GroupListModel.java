/*
 * A tag with its id, name and BaseGroupModel groups, plus a selection flag set through
 * setSelected.
 */
package com.garrofen.mocha.model.group;

import java.io.Serializable;
import java.util.List;

public class GroupListModel implements Serializable {
	
	private static final long serialVersionUID = -6078121501237098323L;

	public int groupTagID;
	public String groupTagName;
	//是否被选中
	public 	transient boolean isSelected;
	public List<BaseGroupModel> groupList;
	
	public GroupListModel(int id, String name)
	{
		this.groupTagID = id;
		this.groupTagName = name;
	}
	
	/**
	 * The flag is transient, so Java serialization drops it and Gson skips it by default; a
	 * restored copy starts unselected.
	 */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}
}
