/*
 * Describes one video list entry read from JSON, with getters for its display fields and a
 * client-side selection flag.
 */
package com.garrofen.mocha.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVideoListModel implements Serializable {

	public static final long serialVersionUID = 1183964401502470621L;


	public int id;

	/**
	 * Gson maps the JSON key picURL onto this field, so renaming the field keeps the same wire
	 * name.
	 */
	@SerializedName("picURL")
	public String picUrl;

	public String title;

	/**
	 * Kept as a String, unlike the int likeCount.
	 */
	public String viewCount;

	public int likeCount;

	public String des;

	public int videoType;

	/**
	 * Uses 1 and 2, not 0 and 1, so an unset 0 means neither.
	 */
	public int isVertical;  //int类型 是否为竖屏 1:是 2：否

	public String cpmURL;

    /**
     * When Gson runs in Expose-only mode, this field can be read from JSON but is never written
     * out. setSelected changes it locally.
     */
    @Expose(serialize = false)
    public boolean isSelected;  // 该变量不需要序列化为JSONString，不用后台返回，只是在客户端生成

    public int floorIndex; // 楼层索引

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCpmURL() {
        return cpmURL;
    }

    public String getDes() {
        return des;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
