/*
 * Pairs a text message with a bill record. The getters return the same objects held in the public
 * fields.
 */
package com.garrofen.mocha.model.profile;

import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

public class UserMochaBilModel implements Serializable {

    private static final long serialVersionUID = 8771063164452430780L;
    public String content;
    public MochaBillModel mochaBill;

    public String getContent() {
        return content;
    }

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }
}
