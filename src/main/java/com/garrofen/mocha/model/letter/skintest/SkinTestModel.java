/*
 * Top-level skin test for one tag: its id, title, description, tag type and name, the questions to
 * ask and the possible results. Each question holds SkinTestOptionModel choices, and the results
 * are SkinTestScoreModel entries.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;
import java.util.List;

/**
 * 测肤主接口实体类 / 加仁辅助实体类
 */
public class SkinTestModel implements Serializable {

    private static final long serialVersionUID = 848367325882596467L;

    /**
     * 题目id
     */
    public int id;

    /**
     * 标题
     */
    public String content;

    /**
     * 描述
     */
    public String description;

    /**
     * 标签分类
     */
    public int tagType;

    /**
     * 标签名称
     */
    public String tagName;
    
    /**
     * 问题列表
     */
    public List<SkinTestQuesModel> questionList;

    /**
     * 结果集合
     */
    public List<SkinTestScoreModel> resultList;
}
