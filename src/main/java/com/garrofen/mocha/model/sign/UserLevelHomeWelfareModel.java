/*
 * Holds the welfare section of the level home page: a title, button text, a description and the
 * welfare items for each level. It has no @SerializedName, so under Gson's default naming the JSON
 * keys must match the field names exactly.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;
import java.util.List;

public class UserLevelHomeWelfareModel implements Serializable{
	public static final long serialVersionUID = 5193392688154122873L;
	//模块名称
	public String title;
	//按钮名称
	public String btnText;
	//描述
	public String info;
	//对应等级的福利信息
	public List<UserLevelWelfareModel>  welfareModelList;

	public String getBtnText() {
		return btnText;
	}

	public String getInfo() {
		return info;
	}

	public String getTitle() {
		return title;
	}

	public List<UserLevelWelfareModel> getWelfareModelList() {
		return welfareModelList;
	}
}
