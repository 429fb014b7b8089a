/*
 * Holds one option inside a property group: its detail id and its name.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * <p>产品属性组项目实体类</p>
 *
 */
public class PropGroupItemModel implements Serializable {

    private static final long serialVersionUID = 2158682240587889941L;

    /**
     * 产品属性组明细ID
     */
    public int id;
    /**
     * 产品属性组项目名称
     */
    public String name;

}
