/*
 * Links an item to a commodity by id and type code, for example commodityID 559 with commodityType
 * 1, as the sample above shows.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

public class ProductTypeModel implements Serializable {


    /**
     * commodityID : 559
     * commodityType : 1
     */

    private static final long serialVersionUID = -2696802766804709179L;
    /**
     * 淘货id
     */
    public int commodityID;
    /**
     * 类型： 0 不是淘货 ，1 商品 ，2 宝贝
     */
    public int commodityType;
}
