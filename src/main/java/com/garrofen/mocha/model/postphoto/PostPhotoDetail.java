/*
 * Full detail of one photo post: counters, author, tags, photos, comments, related products, group
 * info and mocha values. As an IResourceDetail it hands out its two comment lists through
 * getNormalFloorList and getTopFloorList.
 */
package com.garrofen.mocha.model.postphoto;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 图片贴子详情数据类
 */
public class PostPhotoDetail implements IResourceDetail, Serializable {

	private static final long serialVersionUID = 8532463070571889917L;

	public int id;
	public int postClass;// 帖子类型
	public String createTime;// 发表时间
	public int viewCount;// 浏览数量

	public String locAddress;// 位置信息
	public int likeCount;// 点赞数量
	public boolean isCollected;// 用来标记，是否收藏

	public AuthorUser authorUser;// 帖子创建者信息

	public int replyCount;// 回复数量	
	public int collectCount;// 收藏数量
	public int shareCount;// 分享次数

	public boolean isLiked;

	public List<Tag> productTagList;// 单品标签列表
	public List<Tag> tagList;// 非单品类标签列表

	public List<PostPhoto> photoList;// 帖子包含的照片
	public List<FloorModel> hotCommentList;// 热门评论
	public List<FloorModel> commentList;// 普通评论

	public List<WantProductModel> productList;
	public GroupInfoModel groupInfo;

	@SerializedName("mochaValueList")
	public List<PostMochaValueModel> mochaValueList;


	public PostPhotoDetail() {

	}

	/**
	 * Neither setLikeCount nor setIsLiked updates the other, so a like toggle must call both to
	 * keep the count and the flag consistent.
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setIsLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	@Override
	public List<FloorModel> getNormalFloorList() {
		// Returns the stored commentList reference itself, which is null if the JSON had no
		// commentList.
		return commentList;
	}

	@Override
	public List<FloorModel> getTopFloorList() {
		// Top floors come from hotCommentList, returned as the same reference and null when that
		// key is absent.
		return hotCommentList;
	}
}
