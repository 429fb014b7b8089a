/*
 * Holds one named property group and the ordered list of options belonging to it.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * <p>产品属性组实体类</p>
 *
 */
public class PropGroupModel implements Serializable {

    private static final long serialVersionUID = -5188440711502124130L;

    /**
     * 产品属性组名称
     */
    public String name;
    /**
     * 属性组项目列表
     */
    public List<PropGroupItemModel> itemList;

}
