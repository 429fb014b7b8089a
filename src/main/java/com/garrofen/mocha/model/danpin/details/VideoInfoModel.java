/*
 * Holds the main data of a video as parsed by Gson: author, counts, reply lists, attached data
 * entries, tags, ads and recommended videos. Its two reply lists are exposed to IResourceDetail.
 * getVideoHeight scales the stored width and height to a display width, with an optional cap.
 * isCanScale compares that height with a 16:9 height at the same width. The transient counters at
 * the end are never filled from JSON and start at zero.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.ad.Advertise;
import com.garrofen.mocha.model.ad.ClickAd;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 视频主数据
 *
 */
public class VideoInfoModel implements IResourceDetail,Serializable{

    private static final long serialVersionUID = 5312863003886477779L;

    /**
     * 视频ID
     */
    @SerializedName("id")
    @Since(value = 4.0)
    public int id;

    /**
     *  用户
     */
    @SerializedName("authUser")
    @Since(value = 4.0)
    public AuthorUser authUser;

    /**
     * 视频内容
     */
    @SerializedName("content")
    @Since(value = 4.0)
    public String content;
    /**
     * title has no annotation, so under Gson's default naming the key "title" fills it, with no
     * version limit.
     */
    public String title;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    @Since(value = 4.0)
    public Date createTime;

    /**
     * 播放次数
     */
    @SerializedName("viewCount")
    @Since(value = 4.0)
    public int viewCount;

    /**
     * 被赞次数
     */
    @SerializedName("likeCount")
    @Since(value = 4.0)
    public int likeCount;



    /**
     * 点赞的人
     */
    @SerializedName("likeList")
    @Since(value = 4.0)
    public List<UserYouPinLikeModel> likeList;

    /**
     * 回复列表
     */
    @SerializedName("replyList")
    @Since(value = 4.0)
    public List<FloorModel> replyList;

    /**
     * hotReplyList is bound by its field name and is what getTopFloorList returns. replyList backs
     * getNormalFloorList.
     */
    public List<FloorModel> hotReplyList;

    /**
     * 转发数
     */
    @SerializedName("shareCount")
    @Since(value = 4.0)
    public int shareCount;

    /**
     * 视频播放地址
     */
    @SerializedName("videoViewURL")
    @Since(value = 4.0)
    public String videoViewURL;

    @SerializedName("isICollect")
    public boolean isICollect;

    public int collectCount;

    // 时长
    @SerializedName("duration")
    @Since(value = 4.0)
    public int duration;

    /**
     * 视频图片地址
     */
    @SerializedName("picURL")
    @Since(value = 4.0)
    public String picURL;

    /**
     * 我是否已点赞
     */
    @SerializedName("isILike")
    public boolean isILike;

    /**
     * 视频数据列表
     */
    @SerializedName("dataList")
    @Since(value = 4.0)
    public List<VideoDataModel> dataList;
    /**
     * 标签
     */
    @SerializedName("tagList")
    @Since(value = 4.0)
    public List<TagModel> tagList;

    // 广告
    public Advertise advertise;

    /**
     * productList, advertise, onClickAd and the fields after clientIP up to topicTagList carry no
     * Gson annotations. Their field names are their JSON keys, and no version limit applies.
     */
    public List<WantProductModel> productList;

    // 广告点击类型
    public ClickAd onClickAd;

    public String clientIP;

    /**
     * 评论数
     * */
    public int replyCount;

    /**
     * 相关视频
     */
    public List<RecommendVideoModel> recommendVideoList;

    /**video文件的宽**/
    public int width;

    /**video文件的高*/
    public int height;

    /**
     * 话题标签
     */
    public List<Tag> topicTagList;

    /**
     * Returns the height for scrollWidth with no cap, by passing 0 as maxHeight.
     */
    public int getVideoHeight(int scrollWidth){
        return getVideoHeight(scrollWidth,0);
    }

    /**
     * 获得视频高度
     * @param scrollWidth 显示宽度
     * @param maxHeight 最大高度，为0时不限制
     * @return 相应宽度的高度
     */
    public int getVideoHeight(int scrollWidth, int maxHeight){
        int ret = 0;
        // Multiplying width by 1.0 forces floating-point division, so 360/640 gives 0.5625 rather
        // than 0. Example: width 640, height 360 and scrollWidth 1080 give round(607.5) = 608.
        // With width 0 and a positive height and scrollWidth, the ratio is infinite: Math.round
        // returns Long.MAX_VALUE, and the int cast turns that into -1.
        ret = (int) Math.round((height / (width * 1.0)) * scrollWidth);
        // A non-zero maxHeight caps the result at two thirds of it, computed in integer steps.
        // maxHeight 900 gives 900/3*2 = 600, so the 608 above becomes 600. maxHeight 100 gives
        // 33*2 = 66, not 66.67.
        if(0 != maxHeight && ret > maxHeight/3*2){
            return maxHeight/3*2;
        }
        return ret;
    }

    /**
     * The parameter width shadows the field, but getVideoHeight still divides by the field. 0.5625
     * equals 9/16, so normalH is the height of a 16:9 frame at this width. The method returns true
     * whenever the two rounded heights differ. At 1080, a 640x360 video gives 608 both ways, so
     * false; a 720x720 video gives 1080 against 608, so true.
     */
    public boolean isCanScale(int width) {
        int h = getVideoHeight(width);
        int normalH = (int) Math.round(0.5625 * width);
        return h != normalH;
    }

    /**
     * Replaces the parsed likeCount in place; getLikeCount then returns the new value.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * videoType is bound under its field name, and only when the Gson version is unset or at least
     * 4.3, unlike the 4.0 fields above.
     */
    @Since(value = 4.3)
    public int videoType;

    /**
     * Both IResourceDetail overrides return the list objects held in replyList and hotReplyList,
     * not copies. Changes made through either path are seen by both.
     */
    @Override
    public List<FloorModel> getNormalFloorList() {
        return replyList;
    }

    @Override
    public List<FloorModel> getTopFloorList() {
        return hotReplyList;
    }
    
    /**
     * picCount through productCount are transient. Gson and Java serialization skip them, so they
     * stay 0 after parsing or deserialization unless code assigns them.
     */
    public transient int picCount;

    public transient int tagCount;
    public transient int commentFloorCount;
    public transient int authorUserID;
    public transient int productCount;

    public Advertise getAdvertise() {
        return advertise;
    }

    public AuthorUser getAuthUser() {
        return authUser;
    }

    public String getClientIP() {
        return clientIP;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public List<VideoDataModel> getDataList() {
        return dataList;
    }

    public List<FloorModel> getHotReplyList() {
        return hotReplyList;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public ClickAd getOnClickAd() {
        return onClickAd;
    }

    public String getPicURL() {
        return picURL;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<FloorModel> getReplyList() {
        return replyList;
    }

    public List<TagModel> getTagList() {
        return tagList;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoViewURL() {
        return videoViewURL;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isILike() {
        return isILike;
    }

    public String getTitle() {
        return title;
    }
}
