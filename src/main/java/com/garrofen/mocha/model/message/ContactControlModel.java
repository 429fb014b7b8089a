/*
 * Serializable holder for one int message receive status, with no behavior.
 */
package com.garrofen.mocha.model.message;

import java.io.Serializable;

/**
 * 联系人信息
 */
public class ContactControlModel implements Serializable{

    private static final long serialVersionUID = 98043422582275133L;

    public int receiveStatus; //消息接收状态

}
