/*
 * Named group of discovery tags with a theme picture and an int display-style flag.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:标签分组
 */
public class TagGroup implements Serializable {
    private static final long serialVersionUID = 3084328988717731767L;

    public int id;
    public String name;
    public String themePicURL;
    public int showType;//展示样式 0:新样式 1:传统样式
    public List<FindTag> tagList;

}
