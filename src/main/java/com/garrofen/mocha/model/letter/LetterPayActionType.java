/*
 * Payment action codes; their values 1 and 2 match the actionType fields of the letter payment
 * models.
 */
package com.garrofen.mocha.model.letter;

public class LetterPayActionType {

    /**
     * 使用金额
     */
    public static final int USE_MONEY = 1;

    /**
     * 使用次数
     */
    public static final int USE_CARD_TIMES = 2;
}
