/*
 * Holds the discount amount returned for a letter code, stored as a double.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

public class LetterCodeInfoModel implements Serializable {

    private static final long serialVersionUID = 3060687260300518128L;

    //优惠金额
    public double discountPrice;

}
