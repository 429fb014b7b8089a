/*
 * Holds one import tariff entry: the rate as a numeric string, a note and the ship-from place. It
 * has no behavior.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

public class Tariff implements Serializable {
    private static final long serialVersionUID = -7197260559265454172L;

    /**
     *
     * 税率，数字的字符串
     * 进口关税
     */
    public String tariffRate;

    /**
     * 注释
     */
    public String des;

    /**
     * 发货地
     *  原装进口
     */
    public String shipFrom;
}
