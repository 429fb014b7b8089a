/*
 * One line of text describing a discount chosen for an order.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 * 优惠明细
 */
public class SelectedDiscount implements Serializable {
    private static final long serialVersionUID = -7377270205804141043L;
    public String content;
}
