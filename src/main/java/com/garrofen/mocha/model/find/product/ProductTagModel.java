/*
 * Tag package with an id, a name and a display-style flag, containing TagInfoModel entries that in
 * turn list subjects.
 */
package com.garrofen.mocha.model.find.product;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:匹单包含内容
 */
public class ProductTagModel implements Serializable {
    private static final long serialVersionUID = -8056443983900801191L;

    public int id;
    public String name;
    public int showType;// 展示样式 0:新样式 1:传统样式
    public List<TagInfoModel> tagList;
}
