/*
 * One step of a package's shipping track, linked to its package and order by ID. It has a text and
 * a creation time, and only those two have getters.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 * 物流状态流
 */
public class ShippingFlowModel implements Serializable {
    private static final long serialVersionUID = -5897236669115301670L;
    public String content;
    public String createTime;
    public int id;
    /**
     * Links this step to a PackageModel id within the order given by orderID.
     */
    public int orderPackageID;
    public int orderID;
    public int orderStatus;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
