/*
 * One answer choice to a skin test question, linked to it by questionID. score is transient, so
 * Java serialization and Gson's default settings both skip it, and it reads 0 after such a round
 * trip.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;

/**
 * 选项实体类
 */
public class SkinTestOptionModel implements Serializable {

    private static final long serialVersionUID = -3594694301738156240L;

    /**
     * 题目id
     */
    public int questionID;

    /**
     * 选项id
     */
    public int id;

    /**
     * 选项图片地址
     */
    public String optionPicURL;

    /**
     * 选项名称
     */
    public String optionName;

    /**
     * 选项内容
     */
    public String content;

    /**
     * 选项类型
     */
    public int optionType;

    /**
     * 选项分数
     */
    public transient int score;

    /**
     * Client-side choice state; it is not transient, so it is serialized along with the other
     * fields.
     */
    public boolean isSelected;
}
