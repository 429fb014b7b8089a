/*
 * A carrier's name and code plus the ordered steps of its shipping track.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class ShippingMessageModel implements Serializable {
    private static final long serialVersionUID = 4924921973008827535L;

    public String deliveryName;
    public String deliveryCode;

    public List<ShippingFlowModel> flowList;
}
