/*
 * A user's answers for one tag. @SerializedName makes Gson read and write tagID under the JSON key
 * tag_id, while quesList keeps its field name.
 */
package com.garrofen.mocha.model.letter.skintest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SkinTestResultModel implements Serializable {

    private static final long serialVersionUID = 214779613581935980L;

    /**
     * 标签id
     */
    @SerializedName("tag_id")
    public int tagID;

    /**
     * 题目结果集
     */
    public List<SkinTestResultQuesModel> quesList;
}
