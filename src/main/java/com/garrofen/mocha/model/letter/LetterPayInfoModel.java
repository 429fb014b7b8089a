/*
 * Payment response for a letter purchase: the PayParamsModel to pay with plus actionType, which is
 * LetterPayActionType.USE_MONEY (1) or USE_CARD_TIMES (2).
 */
package com.garrofen.mocha.model.letter;

import com.garrofen.mocha.model.shopping.pay.PayParamsModel;

import java.io.Serializable;

public class LetterPayInfoModel implements Serializable {

    /**
     * 支付参数
     */
    public PayParamsModel payment;

    /**
     * 1=金额交易，2=次数交易
     */
    public int actionType;

}
