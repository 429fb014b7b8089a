/*
 * Carries a review outcome as an int flag isOk, together with a prompt text in msg.
 */
package com.garrofen.mocha.model.message;

import java.io.Serializable;

public class QualifyMsgModel  implements Serializable {

    /**
     * 类ID
     */
    private static final long serialVersionUID = -6149717398026439102L;

    public int isOk; //是否已审核通过
    /**
     * 审核提示消息
     */
    public String msg;
}
