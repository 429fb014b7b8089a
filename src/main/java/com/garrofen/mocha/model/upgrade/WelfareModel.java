/*
 * Describes a user's current level, role, avatar and button text, whether upgrading is allowed,
 * and the list of LevelModel entries.
 */
package com.garrofen.mocha.model.upgrade;

import java.io.Serializable;
import java.util.List;

public class WelfareModel implements Serializable{
	private static final long serialVersionUID = 933948094239289380L;
	
	public String name; //1旦那、小二、管家
	public String levelName; //1旦那 
	public int levelID;
	public String levelPicURL; //用户等级图标
	public String roleImg;
	public String headURL;
	public int uid;
	public int role;
	public String btnText; //btn按钮文字
	public boolean isAllowUpgrade;
	public List<LevelModel> levelList; //等级列表

}
