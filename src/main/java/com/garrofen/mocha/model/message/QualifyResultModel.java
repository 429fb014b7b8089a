/*
 * Carries a submit result as a boolean succ, together with a description in message.
 */
package com.garrofen.mocha.model.message;

import java.io.Serializable;

public class QualifyResultModel implements Serializable {

    /**
     * 类ID
     */
    private static final long serialVersionUID = 4611440402387796742L;

    public boolean succ;//  提交结果, true或false
    public String message; // 提交结果描述

}
