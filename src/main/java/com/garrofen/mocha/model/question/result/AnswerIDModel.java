/*
 * Result of fetching answer ids: the total count and the same ids in ascending and in descending
 * order.
 */
package com.garrofen.mocha.model.question.result;

import java.io.Serializable;
import java.util.List;

/**
 * 获取回答ID列表成功
 */
public class AnswerIDModel implements Serializable {

    private static final long serialVersionUID = -2845804009626675666L;

    /**
     * 回答总数
     */
    public int answerCount;

    /**
     * 回答标识ID升序列表
     */
    public List<Integer> ascIDList;

    /**
     * 回答标识ID降序列表
     */
    public List<Integer> descIDList;
}
