/*
 * Pairs one answer id with a list of answer ids for reading.
 */
package com.garrofen.mocha.model.question;

import java.io.Serializable;
import java.util.List;

/**
 * 获取回答供阅读
 */
public class AnswerReadModel implements Serializable {


    private static final long serialVersionUID = 8776360913000692893L;

    /**
     * 回答标识ID
     */
    public int id;

    /**
     * 回答标识列表
     */
    public List<Integer> answerIDList;

    /**
     * Stores the given list reference as it is, without copying, so later changes by the caller
     * show through here.
     */
    public AnswerReadModel(int id, List<Integer> answerIDList) {
        this.id = id;
        this.answerIDList = answerIDList;
    }
}
