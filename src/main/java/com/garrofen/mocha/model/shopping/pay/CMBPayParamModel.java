/*
 * Holds a parameter string and a payment URL for online-banking payment.
 */
package com.garrofen.mocha.model.shopping.pay;

import java.io.Serializable;

/**
 * @ClassName: CMBPayParamModel
 * @Description: 网银支付
 */

public class CMBPayParamModel implements Serializable{

    private static final long serialVersionUID = 1066888348466247204L;

    public String payParam;
    public String payURL;
}
