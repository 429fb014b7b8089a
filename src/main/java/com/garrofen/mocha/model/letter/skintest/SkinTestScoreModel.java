/*
 * One possible skin test result for a tag, with its name and description; SkinTestModel carries
 * these in resultList.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;

/**
 * 结果实体类
 */
public class SkinTestScoreModel implements Serializable {

    private static final long serialVersionUID = -6815929938455730442L;

    /**
     * 分数id
     */
    public int id;

    /**
     * 结果名字
     */
    public String resultName;

    /**
     * 标签id
     */
    public int tagID;

    /**
     * 描述
     */
    public String description;

}
