/*
 * The name and ID number returned by ID card authentication, held as plain fields.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 *
 * 身份证鉴权结果
 */
public class AuthIDCardResult implements Serializable {

    private static final long serialVersionUID = -4090517150008122673L;

    /**
     * 联系人姓名
     */
    public String name;

    /**
     * 联系人身份证号
     */
    public String idNum;

}
