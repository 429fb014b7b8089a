/*
 * One top-level category with a key, a name, a count and its SubItem list, plus a focus flag.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Type {
    public String key;
    public String name;
    public List<SubItem> subItems;

    public int count;

    // 对于展开的二级类目中有三级类目，三级类目是否获得焦点
    @Expose(serialize = false)
    public boolean level3Focus;

    public String getName() {
        return name;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }
}
