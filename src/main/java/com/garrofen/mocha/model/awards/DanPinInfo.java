/*
 * Single-product detail page data: the product entity, the linked product, related data, hot and
 * normal comment floors, and whether the user has rated. The two setters let code replace the
 * entity and rating flag without reparsing the page.
 */
package com.garrofen.mocha.model.awards;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 单品详细页面信息
 *
 */
public class DanPinInfo implements Serializable {

    private static final long serialVersionUID = -4707580714647446876L;

    @SerializedName("id")
    public int id;

    public DanPinEntity entity;

    public WantProductModel product;

    public List<SubjectDataListModel> dataList;

    public List<FloorModel> hotCommentList;

    public List<FloorModel> commentList;

    /**
     * 是否评分过(0未评分 1已评分)
     */
    public int isVoted;

    public void setEntity(DanPinEntity entity) {
        this.entity = entity;
    }

    /**
     * Expected to hold 0 or 1. Set it to 1 after a successful rating so the page stops offering
     * the vote.
     */
    public void setIsVoted(int isVoted) {
        this.isVoted = isVoted;
    }

}
