/*
 * Describes one picture in a post along with what hangs off it: a matched product, a
 * price-comparison shop list, an optional video, a vote, and data about the owning post and its
 * author. Gson fills the annotated fields from their JSON keys and the others by field name.
 * Pictures sort by id through compareTo, largest id first. Several flags are ints with 0 and 1
 * meanings given on each field, not booleans.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 图片信息
 */
public class PostPicDataModel implements Serializable , Comparable<PostPicDataModel>{
	/**
	 * Fixed value that Java serialization checks when reading an instance back; changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 8155226008456734265L;
	
	public int id;
	
	/**
     * 图片描述
     */
	@SerializedName("content")
    public String content;
	
	/**
     * 图片URL
     */
	@SerializedName("picUrl")
    public String picUrl;
	
	/**
     * 单品ID
     */
	@SerializedName("pid")
    public int productID;
	
	/**
     * 单品描述
     */
	@SerializedName("name")
    public String productName;

    @SerializedName("commentNum")
    public int commentNum;
	
	/**
     * 是否纵向图,0:横屏 1:竖屏
     */
    public int isVertical;

    // 商城中商品的信息列表
    public ShoppingProductInfoModel commodity;
	
	/**
     * 0 文字介绍, 1 用文介绍
     */
	@SerializedName("sourceType")
    public int sourceType;
	
	/**
	 * 比价列表
	 */
	public List<ShopModel> shopList;
	
	/**
	 * 原始价格
	 */
	@SerializedName("price")
	public String originPrice;
	
	/**
	 * 销售价格
	 */
	public String salePrice;
	
	/**
	 * 销售描述
	 */
	@SerializedName("saleAbout")
	public String saleText;
	
	/**
	 * 贴纸判断 0:否 1：是
	 */
	public int postISPicIn;
	
	/**
	 * 用品判断 0:无用品  1：有用品
	 */
	public int postISProductIn;
	
	/**
	 *  0 匹配到单品 1 自定义单品
	 */
	public int isMatchDanpin;
	
	/**
	 * 帖子ID
	 */
	@SerializedName("postID")
	@Since(2.2)
    public int postId;
	
	/**
	 * 帖子作者ID
	 */
	public int postAuthUID;
	
	/**
	 * 帖子作者头像Url
	 */
	public String postAuthHeadUrl;
	
	/**
	 * 帖子图标
	 */
	public int postClass;
	
	/**
	 * 帖子作者名称
	 */
	public String postAuthName;
	
	/**
	 * 帖子评价数
	 */
	public String postReplyCount;
	
	/**
	 * 帖子浏览数
	 */
	public String postVisitCount;
	
	/**
	 * 帖子标题
	 */
	@SerializedName("postTitle")
	@Since(2.2)
	public String postTitle;
	
	/**
	 * 面板上显示的店铺ICON
	 */
	public String shopIcon;
	
	/**
	 * 视频是否显示
	 */
	public int videoType;
	
	/**
	 * 视频ID，字符串
	 */
	public String videoID;
	
	/**
	 * 视频对应的凤凰视频页面的URL地址
	 */
	public String videoPageUrl;
	
	/**
	 * 视频封面图片URL
	 */
	public String videoPicUrl;
	
	/**
	 * 视频标题
	 */
	public String videoTitle;
	
	/**
	 * Filled by Gson from the key videoViewUrl and returned as is by getVideoViewUrl.
	 */
	public String videoViewUrl;
	
	/**
     * video是否站内视频
     */
	public int insideVideoID;
	
	
	/**
	 * 该图片对应的单品
	 */
	public WantProductModel product;
	
    // 内含视频的缓存地址
    public String insideVideoPicURL;

	/**
	 * 图片对应的投票信息
	 */
	public VoteModel vote;

    /**
     * Lets code attach or replace a vote after parsing, overwriting whatever came from JSON.
     */
    public void setVote(VoteModel vote) {
        this.vote = vote;
    }

    /**
     * Returns model.id minus this.id, which sorts pictures by descending id: with this.id 5 and
     * model.id 9 the result is 4, so this picture goes after the one with id 9.
     */
    @Override
	public int compareTo(PostPicDataModel model) {
		// A null argument gives 1, placing this picture after null.
		if(model == null) return 1;
		return model.id - this.id;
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

	public VoteModel getVote() {
		return vote;
	}
}
