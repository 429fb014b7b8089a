/*
 * Holds a gift description and a user id that defaults to 0.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 赠送实体
 *
 */
public class Gift implements Serializable{
    private static final long serialVersionUID = 3020021934308675262L;
    /**
     * 描述
     */
    public String content;

    public int userID;

}
