/*
 * Pairs a user id and profile with that user's intimacy value and rank, one row of a ranking.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 亲密度
 */

public class IntimacyModel implements Serializable {
    private static final long serialVersionUID = 5861352151990991041L;

    public int userID;
    //亲密度值
    public int intimacyValue;
    //亲密度等级
    public int intimacyRank;
    public IntimacyUserModel user;
}
