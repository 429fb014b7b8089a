/*
 * Popular recommendation on the discovery page: a tag id paired with a picture address.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;

/**
 * 描述:发现页的流行推荐实体
 */
public class RecommendType implements Serializable {
    private static final long serialVersionUID = 5894071590309451140L;

    public int id;// 收藏夹tag/标签ID
    public String picURL;// 图片地址
}
