/*
 * Holds the available balance. OrderInfoModel.isCanUseBalance reads it and requires it to be above
 * zero.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 *
 * 钱包
 */
public class Wallet implements Serializable {
    private static final long serialVersionUID = 8506365268462204105L;

    /**
     * 可用余额
     */
    public double totalFee;
}
