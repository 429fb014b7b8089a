/*
 * Carries the outcome of a vote: the current vote count, whether the user has voted, and a bill
 * record that is read through getMochaBill or its public field.
 */
package com.garrofen.mocha.model.product.details;

import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

public class VoteResultModel implements Serializable {

    private static final long serialVersionUID = -79538724103123373L;
    /**
     * mochaBill
     */
    public MochaBillModel mochaBill;
    /**
     * voteCount
     */
    public int voteCount;
    /**
     * voted
     */
    public boolean isVoted;

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }
}
