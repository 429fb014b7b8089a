/*
 * One skin test question with its type, tag id and options. isMultiChoose is an int while
 * isFillBlank is a boolean, so multiple choice is tested as a number, not as true or false.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;
import java.util.List;

/**
 * 题目实体类
 */
public class SkinTestQuesModel implements Serializable {

    private static final long serialVersionUID = -7431220870851400862L;

    /**
     * 题目id
     */
    public int id;

    /**
     * 标题
     */
    public String question;

    /**
     * 题目类型
     */
    public int type;

    /**
     * 题目标签id
     */
    public int tagID;

    /**
     * 选项集合
     */
    public List<SkinTestOptionModel> optionList;

    /**
     * 是否多选
     */
    public int isMultiChoose;

    /**
     * 是否填空题
     */
    public boolean isFillBlank;

}
