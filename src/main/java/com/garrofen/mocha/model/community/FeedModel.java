/*
 * Community catalogue entry whose dataType decides which nested model is live: 1 post, 2 video, 3
 * photo post, 8 question and 12 advert. isValid checks that the slot for the current type is
 * non-null, and getDataId reads the id from that slot. getProcessModel converts a list in the
 * older numbering (2 post, 14 photo post) into new FeedModel objects in the current numbering,
 * dropping entries that fail isValidByOldType. The BaseAlreadyModel overrides map dataType through
 * ActiveSourceUtils and reuse getDataId.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.module.already.BaseAlreadyModel;
import com.garrofen.mocha.utils.ActiveSourceUtils;
import com.garrofen.mocha.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区目录实体
 */
public class FeedModel extends BaseAlreadyModel implements Serializable {

    private static final long serialVersionUID = 2900102602371196254L;
    /**
     * 目录类型  1.post 2.video 3.PO 8:问答 12:广告
     */
    public int dataType;

    /**
     * 目录详细信息json串
     */
    private String dataInfo;

    /**
     * post数据
     */
    public FeedPostModel dataPost;

    public FeedVideoModel dataVideo;
    /**
     * PO数据
     */
    public FeedPoModel dataPostPhoto;
    /**
     * 问答数据
     */
    public FeedQuestionModel dataQuestion;

    public FeedAdvModel dataAdvertise;

    public FeedModel() {
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataPost(FeedPostModel dataPost) {
        this.dataPost = dataPost;
    }

    public void setDataPostPhoto(FeedPoModel dataPostPhoto) {
        this.dataPostPhoto = dataPostPhoto;
    }

    public void setDataQuestion(FeedQuestionModel dataQuestion) {
        this.dataQuestion = dataQuestion;
    }

    /**
     * Returns 0 when the matching slot is null or the type has no branch. For example, dataType 3
     * with a null dataPostPhoto gives 0, and dataType 2 always falls to the final branch, so a
     * video entry reports id 0.
     */
    public int getDataId() {

        int id;
        if (dataType == 1 && dataPost != null) {
            id = dataPost.id;
        } else if (dataType == 3 && (dataPostPhoto != null)) {
            id = dataPostPhoto.id;
        } else if (dataType == 8 && (dataQuestion != null)) {
            id = dataQuestion.id;
        } else if (dataType == 12 && (dataAdvertise != null)) {
            id = dataAdvertise.id;
        } else {
            id = 0;
        }

        return id;
    }

    public boolean isInvalid() {

        return !isValid();
    }

    /**
     * 检测数据是否有效,只检测目录
     *
     * @return
     */
    public boolean isValid() {

        // Any dataType other than 1, 2, 3, 8 or 12 is invalid, whatever the slots hold.
        return (dataType == 1 && dataPost != null)
                || (dataType == 3 && dataPostPhoto != null)
                || (dataType == 8 && dataQuestion != null)
                || (dataType == 12 && dataAdvertise != null)
                || (dataType == 2 && dataVideo != null);
    }

    public boolean isInvalidByOldType() {

        return !isValidByOldType();
    }

    /**
     * Uses the older numbering, in which 2 meant post and 14 meant photo post. In the current
     * numbering 2 is video, so this check and isValid read the same dataType differently.
     */
    public boolean isValidByOldType() {
        return (dataType == 2 && dataPost != null)
                || (dataType == 14 && dataPostPhoto != null);
    }

    /**
     * 将旧类型(2=帖子,14=PO)转换为新类型(1=帖子,3=PO),丢弃无效项
     *
     * @param feedList
     * @return
     */
    public static List<FeedModel> getProcessModel(List<FeedModel> feedList) {

        // Empty input returns this fresh empty list.
        List<FeedModel> resultList = new ArrayList<FeedModel>();
        if (ListUtils.isEmpty(feedList)) {
            return resultList;
        }

        if (ListUtils.isEmpty(feedList)) {
            return resultList;
        }

        for (FeedModel feedModel : feedList) {

            // Only entries of type 2 with a post, or type 14 with a photo post, survive this
            // check.
            if (feedModel.isInvalidByOldType()) {
                continue;
            }

            // Builds a new object and leaves the input unchanged, so the caller's items keep their
            // old types. The nested post models are shared by reference, not copied.
            FeedModel resultData = new FeedModel();

            // For example, an item with dataType 14 and a photo post becomes dataType 3 with the
            // same dataPostPhoto; every other slot of the new object stays null.
            if (feedModel.dataType == 2) {
                resultData.dataType = 1;
                resultData.dataPost = feedModel.dataPost;
            } else if (feedModel.dataType == 14) {
                resultData.dataType = 3;
                resultData.dataPostPhoto = feedModel.dataPostPhoto;
            }

            resultList.add(resultData);
        }

        return resultList;
    }

    @Override
    public int getAlreadySourceType() {
        // ActiveSourceUtils turns dataType into the source code.
        return ActiveSourceUtils.getSourceType(dataType);
    }

    @Override
    public int getAlreadySourceId() {
        // Reuses getDataId, so an entry whose slot is missing reports id 0.
        return getDataId();
    }

    @Override
    public String getAlreadyOther() {
        return null;
    }

    /**
     * dataInfo may be null; two null values are treated as equal.
     */
    @Override
    public boolean equals(Object o) {
        // The nested model slots are ignored here. Objects built by getProcessModel never set
        // dataInfo, so two converted entries of the same new type compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedModel feedItem = (FeedModel) o;

        if (dataType != feedItem.dataType) return false;
        if (dataInfo != null ? !dataInfo.equals(feedItem.dataInfo) : feedItem.dataInfo != null) return false;

        return true;
    }

    /**
     * Uses the same fields as equals; a null dataInfo contributes 0.
     */
    @Override
    public int hashCode() {
        // For example, dataType 1 with a null dataInfo gives 31*1+0 = 31.
        int result = dataType;
        result = 31 * result + (dataInfo != null ? dataInfo.hashCode() : 0);
        return result;
    }
}
