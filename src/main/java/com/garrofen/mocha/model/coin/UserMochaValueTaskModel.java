/*
 * Gson-mapped task entry listed in ExchangeListModel.taskList. It holds a mochaValue, the counts
 * doneNum and limitNum, a display icon and name, and a nested TaskJumpModel.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 摩卡任务对象
 */
public class UserMochaValueTaskModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public int id;

    @SerializedName("taskKey")
    public String taskKey;

    @SerializedName("mochaValue")
    public int mochaValue;

    //已完成的次数
    @SerializedName("doneNum")
    public int doneNum;

    //限制的次数
    @SerializedName("limitNum")
    public int limitNum;

    @SerializedName("taskIcon")
    public String taskIcon;

    @SerializedName("taskName")
    public String taskName;

    /**
     * The JSON key jumpType must hold an object. Gson cannot bind a plain number to this
     * TaskJumpModel field and fails the parse.
     */
    @SerializedName("jumpType")
    public TaskJumpModel jumpType;

    public int getDoneNum() {
        return doneNum;
    }

    public int getLimitNum() {
        return limitNum;
    }
}
