/*
 * Names the album tied to a group-buy property by its name and topicID.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 团购属性对应的专辑信息实体
 *
 */
public class ShoppingDetailTopicBuyModel implements Serializable {


    private static final long serialVersionUID = 8649213711891625687L;

    /**
     * 专辑名称
     */
    public String name;
    /**
     * 专辑ID
     */
    public int topicID;


}
