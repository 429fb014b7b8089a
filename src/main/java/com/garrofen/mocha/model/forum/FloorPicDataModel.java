/*
 * One picture entry of a post floor, holding the image, product details, source type, comment
 * count, video details and details of the linked post. setPicUrl normalizes the picture address
 * before storing it, and compareTo orders entries by id from highest to lowest. Most other members
 * are plain fields with getters that return them unchanged.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:楼层图片内容
 */
public class FloorPicDataModel implements Serializable, Comparable<FloorPicDataModel> {
    private static final long serialVersionUID = 3312194570472848465L;

    /**
     * Serves as the sort key in compareTo.
     */
    public int id;

    /**
     * 楼层内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 楼层图片地址
     */
    @SerializedName("picUrl")
    public String picUrl;
    /**
     * 楼层关联
     */
    public ShoppingProductInfoModel commodity;
    /**
     * 暂 没用
     */
    public WantProductModel product;

    /**
     * 是否有匹单：0:没有；1:有
     */
    public int isMatchDanpin;
    /**
     * 宝贝折扣(目前没有用 ；只是方便统计)
     */
    public String salePrice;
    /**
     * 原价
     */
    @SerializedName("price")
    public String originPrice;
    /**
     * 宝贝名称
     */
    @SerializedName("name")
    public String productName;

    /**
     * 是否竖版
     */
    public int isVertical;
// 楼层图片数据类型：1 普通 2 阿里 3 京东 5 天猫 6 淘宝
    @SerializedName("sourceType")
    public int sourceType;

    /**
     * 商品id
     */
    @SerializedName("pid")
    public int productID;

    /**
     * 宝贝折扣(目前没有用 ；只是方便统计)
     */
    @SerializedName("saleAbout")
    public String saleText;

    // 楼层评论信息
    /**
     * 评论数目
     */
    @SerializedName("commentNum")
    public int commentNum;
    /**
     * 数据类型  1 商品；2 视频
     */
    public int videoType;
    /**
     * 视频id（videoType == 2时显示）
     */
    public String videoID;
    /**
     * 视频图片地址（videoType == 2时显示）
     */
    public String videoPicUrl;
    /**
     * 视频用户头像（videoType == 2时显示）
     */
    public String shopIcon;
    /**
     * 视频标题（videoType == 2时显示）
     */
    public String videoTitle;
    /**
     * 视频浏览URL（videoType == 2时显示）
     */
    public String videoViewUrl;
    /**
     * 点击跳转页面（videoType == 2时显示）
     */
    public String videoPageUrl;

    /**
     * No accessor is defined for the shop list, so it is read and written through the field.
     */
    public List<ShopModel> shopList;

    @Override
    public int compareTo(FloorPicDataModel floorPicDataModel) {
        // A null argument counts as smaller and returns 1. Otherwise the other id minus this id
        // puts larger ids first: with this.id 3 and other.id 7 the result is 4, so this entry
        // sorts after the one with id 7.
        return null == floorPicDataModel ? 1 : floorPicDataModel.id - id;
    }

    /**
     * 视频详情需要显示数据
     */

    public int insideVideoID;
    public String insideVideoPicURL;
    public int postClass;//1 精华 2热帖
    public String postReplyCount;
    public String postVisitCount;
    /**
     * 帖子ID
     */
    @SerializedName("postID")
    @Since(2.2)
    public int postId;
    @SerializedName("postTitle")
    @Since(2.2)
    public String postTitle;

    public int postAuthUID;
    public String postAuthHeadUrl;
    public String postAuthName;
    public int postISPicIn;
    public int postISProductIn;

    /**
     * Normalizes a picture address on assignment. Gson writes fields directly and does not call
     * this setter, so a deserialized picUrl does not pass through these rules.
     */
    public void setPicUrl(String picUrl) {
        // Null, empty or whitespace-only input stores the built-in default image address in place
        // of the argument.
        if (picUrl == null || picUrl.trim().length() == 0) {
            this.picUrl = "https://api.shop.example/product/default.jpg";
        } else if (picUrl.startsWith("http")) {
            this.picUrl = picUrl;
        } else {
            // Other values are treated as paths on the service host and appended with no
            // separator. "/p/1.jpg" becomes the host string followed by "/p/1.jpg", while a path
            // without a leading slash is joined straight onto the host.
            this.picUrl = "https://api.shop.example" + picUrl;
        }
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getInsideVideoID() {
        return insideVideoID;
    }

    public String getInsideVideoPicURL() {
        return insideVideoPicURL;
    }

    public int getIsMatchDanpin() {
        return isMatchDanpin;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    /**
     * Returns whatever setPicUrl stored, or the raw value if the field was filled without the
     * setter.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getPostAuthHeadUrl() {
        return postAuthHeadUrl;
    }

    public String getPostAuthName() {
        return postAuthName;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getPostISPicIn() {
        return postISPicIn;
    }

    public int getPostISProductIn() {
        return postISProductIn;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostReplyCount() {
        return postReplyCount;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostVisitCount() {
        return postVisitCount;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSaleText() {
        return saleText;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * videoID is a String here, while insideVideoID is an int.
     */
    public String getVideoID() {
        return videoID;
    }

    public String getVideoPageUrl() {
        return videoPageUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoViewUrl() {
        return videoViewUrl;
    }
}
