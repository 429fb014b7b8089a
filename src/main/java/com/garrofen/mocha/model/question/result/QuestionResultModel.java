/*
 * Result of publishing a question: the new question's id and the achievements it earned.
 */
package com.garrofen.mocha.model.question.result;

import com.garrofen.mocha.model.community.AchieveModel;

import java.io.Serializable;
import java.util.List;

public class QuestionResultModel implements Serializable {

    private static final long serialVersionUID = -5656955412154389935L;

    /**
     * 发布问题返回的ID
     */
    public int id;

    /**
     * 成就列表
     */
    public List<AchieveModel> achieveList;
}
