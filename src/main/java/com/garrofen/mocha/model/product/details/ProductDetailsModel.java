/*
 * Serializable aggregate of what a product detail view shows: basic info, an average rating with a
 * per-star breakdown, three comment lists, like and want counts, a buy guide, related commodities,
 * videos and related content. Most fields are read through getters. Only likeNum and wantCount
 * have setters, so only those two counts change through methods after the object is filled.
 */
package com.garrofen.mocha.model.product.details;

import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailDataModel;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailsModel implements Serializable {

    /**
     * Java serialization compares this value, so changing it makes earlier serialized forms of
     * this class unreadable.
     */
    private static final long serialVersionUID = -1337713356708656763L;
    /**
     * 购买指南
     */
    public ProductItemModel buyGuide;
    /**
     * 相关商品
     */
    public List<WantProductModel.CommodityModel> commodityList;
    /**
     * 点赞数
     */
    public int likeNum;
    /**
     * isFav 是否想要
     */
    public boolean isWanted;
    /**
     * 商品详情信息
     */
    public String detail;
    /**
     * 使用数
     */

    public int isUsed;
    /**
     * 商品id
     */
    public int id;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品图片
     */
    public String picURL;
    /**
     * 好评，rate
     */
    public float averageStar;
    /**
     * 是否终止
     */
    public boolean isTerminated;
    /**
     * 评论个数
     */
    public int commentNum;
    /**
     * 吐槽数与优秀评论数
     */
    public int poorCommentCount;
    /**
     * These two counts are separate from favorableCommentsList and poorCommentsList below, and
     * nothing here ties a count to the size of its list.
     */
    public int favorableCommentCount;

    // 对应星级评分百分比
    public float star5Percent;
    /**
     * Each star level has a float percentage and an int count. Nothing here derives one from the
     * other or from commentNum, so whoever fills the object must set both together.
     */
    public int star5Count;
    public float star4Percent;
    public int star4Count;
    public float star3Percent;
    public int star3Count;
    public float star2Percent;
    public int star2Count;
    public float star1Percent;
    public int star1Count;
    /**
     * 优秀评论
     */
    public List<ProductCommentModel> favorableCommentsList;
    /**
     * 吐槽
     */
    public List<ProductCommentModel> poorCommentsList;
    /**
     * 精彩评论
     */
    public List<ProductCommentModel> bestCommentsList;
    /**
     * 想要数
     */
    public int wantCount;
    /**
     * An int flag, unlike the boolean isWanted; getIsLiked returns it unchanged, so callers must
     * test its numeric value.
     */
    public int isLiked;
    /**
     * 相关视频
     */
    public List<NewVideoListModel> videoList;
    /**
     * 相关内容
     */
    public List<ShoppingDetailDataModel> resourceList;

    /**
     * Assigns without checks, so a negative count is kept as given.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setWantCount(int wantCount) {
        this.wantCount = wantCount;
    }

    public float getAverageStar() {
        return averageStar;
    }

    /**
     * The list getters return the stored lists themselves, so editing a returned list edits this
     * model. Any list that was never set comes back as null.
     */
    public List<ProductCommentModel> getBestCommentsList() {
        return bestCommentsList;
    }

    public ProductItemModel getBuyGuide() {
        return buyGuide;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getDetail() {
        return detail;
    }

    public int getFavorableCommentCount() {
        return favorableCommentCount;
    }

    public List<ProductCommentModel> getFavorableCommentsList() {
        return favorableCommentsList;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getName() {
        return name;
    }

    public String getPicURL() {
        return picURL;
    }

    public int getPoorCommentCount() {
        return poorCommentCount;
    }

    public List<ProductCommentModel> getPoorCommentsList() {
        return poorCommentsList;
    }

    public float getStar1Percent() {
        return star1Percent;
    }

    public float getStar2Percent() {
        return star2Percent;
    }

    public float getStar3Percent() {
        return star3Percent;
    }

    public float getStar4Percent() {
        return star4Percent;
    }

    public float getStar5Percent() {
        return star5Percent;
    }

    public List<NewVideoListModel> getVideoList() {
        return videoList;
    }

    public boolean isTerminated() {
        return isTerminated;
    }
}
