/*
 * One answered question: the question id, any text answer, and the ids of the chosen options,
 * boxed as Integer in a list.
 */
package com.garrofen.mocha.model.letter.skintest;

import java.io.Serializable;
import java.util.List;

public class SkinTestResultQuesModel implements Serializable {

    private static final long serialVersionUID = 7372250470706341246L;

    /**
     * 题目id
     */
    public int quesID;

    /**
     * 回答的文字内容
     */
    public String content;

    /**
     * 选项id列表
     */
    public List<Integer> optionList;

}
