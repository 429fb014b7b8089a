/*
 * A plain serializable bag of public fields with no behaviour; GoToPageInfo holds one in its
 * dataIDParam field.
 */
package com.garrofen.mocha.model.browser;

import java.io.Serializable;

/**
 * 跳转协议参数
 */
public class DataIdParam implements Serializable{
    private static final long serialVersionUID = 1944746257758923049L;
    public String name;
    public boolean destroy;
    public String callback;
    public int floor;
    public int itemId;
    public int status;
}
