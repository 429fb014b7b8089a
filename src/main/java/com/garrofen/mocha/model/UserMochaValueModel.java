/*
 * One user's ranking row: id, name, photo, overall rank, total and monthly values, a list type and
 * a UI selection flag.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMochaValueModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("uid")
    public int id;

    @SerializedName("name")
    public String userName;

    @SerializedName("mochaRank")
    public int mochaRank;

    @SerializedName("mochaValue")
    public int mochaValue;

    @SerializedName("mochaValueMonth")
    public int mochaValueMonth;

    public int type;//榜单的类型 1、热门认可，2、推荐作者

    @SerializedName("headUrl")
    public String photoURL;

    /**
     * 是否被选中
     */
    public boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    /**
     * The selected field is not transient, so the selection state is written out whenever the row
     * is serialized.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public int getId() {
        return id;
    }

    public int getMochaRank() {
        return mochaRank;
    }

    public int getMochaValue() {
        return mochaValue;
    }

    public int getMochaValueMonth() {
        return mochaValueMonth;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
