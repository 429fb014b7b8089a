/*
 * Feed item shared by list screens for videos, posts, ads, live entries and grouped sections. Gson
 * fills its many optional fields by name, and two constructors copy shared fields from
 * SubjectListModel or HomeTabModel and set sourceType. equals and hashCode both rest on id and
 * sourceType, so lists and sets treat items with the same pair as duplicates. The exception is
 * items with sourceType 18, which equal only themselves. It also implements IAlreadyModel with a
 * local already flag, passing on the id and a converted source type.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.ProductWant;
import com.garrofen.mocha.model.ad.AdInfoModel;
import com.garrofen.mocha.model.ad.Advertise;
import com.garrofen.mocha.model.ad.ClickAd;
import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.main.HomeTabModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.already.IAlreadyModel;
import com.garrofen.mocha.utils.ActiveSourceUtils;
import com.garrofen.mocha.utils.PriceFormatter;

import java.io.Serializable;
import java.util.List;

public class VideoListModel extends AdInfoModel implements IAlreadyModel, Serializable {

    private static final long serialVersionUID = -4313544509646129179L;

    /**
     * Defaults to 1, so an item decoded without sourceType, or built with the no-arg constructor
     * that Gson uses, counts as a video in isVideo.
     */
    public int sourceType = 1;
    public String picURL;
    public String title;
    public String videoViewURL;
    public String sourceTypeTxt;
    public AuthorUser authorUser;
    public int likeCount;
    public int viewCount;
    /**
     * Holds 1 for liked; setLiked and isLiked convert between this int and a boolean.
     */
    public int isLiked;
    public Advertise advertise;
    public List<HotCommentModel> hotCommentList;

    public String productCount;
    public String videoFramePicURL;

    public int isVertical;

    // 补充标签
    public List<CourseItemModel> makeupTagList;

    public AdInfo adInfo;
    // 直播
    public List<LiveItemModel> liveList;

    public ProductWant productWant;

    public int replyCount;

    /**
     * Being private, it is set only by Gson reflection or Java deserialization; isHardAD reports
     * true only for 1.
     */
    private int isHardAD;



    public boolean isHardAD() {
        return isHardAD == 1;
    }


    //分组+ 标题 item
    public String involvedCountDes;
    /**
     * These group positions are plain slots set through the setters below or directly; nothing
     * else in this class reads them.
     */
    public int groupPosition;
    public int groupTitlePosition;

    public TopicFeedModel themeModel;
    //每日更新
    public DailyUpdate dailyUpdate;
    public String createTime;
    public int duration;
    //推广商品
    public List<FreeTryProductModel> freeTryList;

    //直播
    public int liveStatus;
    public int currUserCount;

    /**
     * Lists of this same type let one item carry a row of child items, as in baidashangList and
     * wearList.
     */
    public List<VideoListModel> baidashangList;
    public ClickAd onClickAd;
    public List<ActiveModel> questionList;
    public List<GroupEntryModel> groupList;
    public List<PublisherModel> publisherList;
    public String sourceData;
    public String sourceTypeURL;
    /**
     * The JSON key des is mapped to description.
     */
    @SerializedName("des")
    public String description;

    // 穿搭图
    public List<VideoListModel> wearList;
    //是否已终结
    public boolean isTerminated;

    public VideoListModel() {
    }

    /**
     * Builds a feed item from a subject entry. sourceType is forced to 6, and fields not copied
     * keep their defaults.
     */
    public VideoListModel(SubjectListModel model) {
        this.id=model.id;
        this.picURL=model.listPicURL;
        this.title=model.title;
        this.likeCount=model.likeCount;
        this.viewCount=model.viewCount;
        this.replyCount=model.replyCount;
        this.productWant=model.productWant;
        this.authorUser=model.authorUser;
        this.sourceType=6;
    }

    /**
     * Maps dataType 1 to sourceType 4, 2 to 1 and 5 to 6, and any other dataType keeps the default
     * 1. For example, dataType 3 yields sourceType 1, so isVideo returns true.
     */
    public VideoListModel(HomeTabModel model){
        switch (model.dataType) {
            case 1:
                sourceType = 4;
                break;
            case 2:
                sourceType = 1;
                break;
            case 5:
                sourceType = 6;
                break;
        }

        // dataInfo becomes the id, so equals and hashCode compare this item by it together with
        // sourceType.
        this.id=model.dataInfo;
        this.picURL=model.picURL;
        this.title=model.title;
        this.isLiked=model.isLiked;
        this.likeCount=model.likeCount;
        this.viewCount=model.viewCount;
        this.sourceTypeTxt=model.dataTypeDes;
        this.replyCount=model.replyCount;
        this.hotCommentList=model.hotCommentList;
        this.productWant=model.productWant;
        this.authorUser=model.authorUser;
        this.videoViewURL=model.videoViewURL;
    }

    public void setGroupPosition(int position) {
        this.groupPosition = position;
    }

    public void setGroupTitlePosition(int position) {
        this.groupTitlePosition = position;
    }

    public void setLikeCount(int mLikeCount) {
        this.likeCount = mLikeCount;
    }

    /**
     * Stores 1 or 0 for isLiked to read back; any other raw value from JSON reads as not liked.
     */
    public void setLiked(boolean liked) {
        isLiked = liked ? 1 : 0;
    }

    public boolean isLiked() {
        return this.isLiked == 1;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VideoListModel videoListModel = (VideoListModel) obj;

        // An item with sourceType 18 is unequal to every other object, even one with the same id,
        // so contains or remove match it only by identity through the first check.
        if(this.sourceType == 18|| videoListModel.sourceType == 18){
            return false;
        }

        return id == videoListModel.id && sourceType == videoListModel.sourceType;
    }

    @Override
    public int hashCode() {
        // Example: id 10 and sourceType 1 give 31*10+1 = 311.
        int result = id;
        result = 31 * result + sourceType;
        return result;
    }

    public String getShowTitle() {
        // A null or empty part becomes an empty string, and only the title is trimmed. Example:
        // sourceTypeTxt "Video" and title " Tips " give "Video | Tips"; with both null the result
        // is " | ".
        String titleText = (null != this.title && !this.title.equals("")) ? this.title.trim() : "";
        String sourceText = (null != this.sourceTypeTxt && !this.sourceTypeTxt.equals("")) ? this.sourceTypeTxt : "";
        return sourceText + " | " + titleText;
    }

    public String getShowDuration() {
        // Formatting of the duration number is left to PriceFormatter.formatDuration.
        return PriceFormatter.formatDuration(duration);
    }

    public boolean isVideo() {
        // sourceType 1, 2 and 24 count as video; every other value does not.
        return sourceType == 2 || sourceType == 1 || sourceType == 24;
    }

    /**
     * Local flag, set only through setAlready; it is false after construction.
     */
    private boolean already = false;

    @Override
    public boolean isAlready() {
        return already;
    }

    @Override
    public void setAlready(boolean already) {
        this.already = already;
    }

    @Override
    public int getAlreadySourceType() {
        // The raw sourceType goes through ActiveSourceUtils.convertSourceType before it is
        // returned.
        return ActiveSourceUtils.convertSourceType(this.sourceType);
    }

    @Override
    public int getAlreadySourceId() {
        return this.id;
    }

    @Override
    public String getAlreadyOther() {
        // Returns null, since this model gives no extra value for IAlreadyModel.
        return null;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getPicURL() {
        return picURL;
    }

    public List<PublisherModel> getPublisherList() {
        return publisherList;
    }

    /**
     * The count is returned as decimal text, so 0 gives "0"; getViewCount works the same way.
     */
    public String getReplyCount() {
        return String.valueOf(replyCount);
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceTypeURL() {
        return sourceTypeURL;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return String.valueOf(viewCount);
    }

    public boolean isTerminated() {
        return isTerminated;
    }
}
