/*
 * Basic group entry with id, icon, name, description and a selection flag, listed by
 * CommunityGroupModel and GroupListModel.
 */
package com.garrofen.mocha.model.group;

import java.io.Serializable;

/**
 * 热门推荐 ，我加入的兴趣群
 */
public class BaseGroupModel implements Serializable {
	
	private static final long serialVersionUID = 285748996361047442L;

	public int id;
	public String groupIcon;
	public String groupName;
	public String des;
	//是否被选中
	public boolean isSelected;
}
