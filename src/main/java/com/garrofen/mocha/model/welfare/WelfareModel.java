/*
 * Top-level welfare page payload: the user's uid, name, head image and role, the current level,
 * whether an upgrade is allowed with its button text, and the full list of levels. Gson builds the
 * tree from here, so each LevelModel in levelList carries its own tasks and welfare items.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 福利页返回的信息对应的model
 * 
 */

public class WelfareModel implements Serializable {

	private static final long serialVersionUID = 933948094239289380L;

	@SerializedName("btnText")
	private String btnText;
	@SerializedName("headURL")
	private String headURL;
	/**
	 * Read through isAllowUpgrade and written through setAllowUpgrade; false when the key is
	 * missing.
	 */
	@SerializedName("isAllowUpgrade")
	private boolean isAllowUpgrade;
	/**
	 * An int id that stays zero when the key is missing.
	 */
	@SerializedName("levelID")
	private int levelID;
	/**
	 * Null when the key is absent; each entry is parsed into a LevelModel with its nested lists.
	 */
	@SerializedName("levelList")
	private List<LevelModel> levelList;
	@SerializedName("levelName")
	private String levelName;
	@SerializedName("levelPicURL")
	private String levelPicURL;
	@SerializedName("name")
	private String name;
	/**
	 * Kept as a raw int code, stored apart from the roleImg picture address.
	 */
	@SerializedName("role")
	private int role;
	@SerializedName("roleImg")
	private String roleImg;
	/**
	 * Zero when absent, like every int field here.
	 */
	@SerializedName("uid")
	private int uid;

	public String getBtnText() {
		return btnText;
	}

	public String getHeadURL() {
		return headURL;
	}

	public int getLevelID() {
		return levelID;
	}

	public List<LevelModel> getLevelList() {
		return levelList;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public String getName() {
		return name;
	}

	public int getRole() {
		return role;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public int getUid() {
		return uid;
	}

	public boolean isAllowUpgrade() {
		return isAllowUpgrade;
	}

	public void setAllowUpgrade(boolean isAllowUpgrade) {
		this.isAllowUpgrade = isAllowUpgrade;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}


	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}

	public void setLevelID(int levelID) {
		this.levelID = levelID;
	}

	public void setLevelList(List<LevelModel> levelList) {
		this.levelList = levelList;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevelPicURL(String levelPicURL) {
		this.levelPicURL = levelPicURL;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setRoleImg(String roleImg) {
		this.roleImg = roleImg;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
