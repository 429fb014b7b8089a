/*
 * One stored skin test answer for a user, linking the question, tag, chosen option, score entry
 * and total score, with tagPosition marking where its tag sits in a list.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;

public class SkinTestUserModel implements Serializable {

    private static final long serialVersionUID = -3512397678830966601L;

    /**
     * 测肤记录标签id
     */
    public int id;

    /**
     * 测肤题目内容id
     */
    public int questionID;

    /**
     * 测肤项目标签id
     */
    public int tagID;

    /**
     * 回答文本内容
     */
    public String content;

    /**
     * 测肤选项id
     */
    public int optionID;

    /**
     * 测肤分数表标签Id
     */
    public int scoreID;

    /**
     * 总评
     */
    public int totalScore;

    /**
     * 测肤用户id
     */
    public int userID;

    /**
     * 列表标签标记位置
     */
    public int tagPosition;
}
