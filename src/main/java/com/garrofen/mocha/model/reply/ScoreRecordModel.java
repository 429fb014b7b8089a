/*
 * One score record: the reason text and the points awarded.
 */
package com.garrofen.mocha.model.reply;

import java.io.Serializable;

/**
 * 积分记录
 */
public class ScoreRecordModel implements Serializable {

    private static final long serialVersionUID = 4431887186232614651L;

    /**
     * 积分原因
     */
    public String reason;

    /**
     * 积分数值
     */
    public int achieveScore;
}
