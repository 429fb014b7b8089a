/*
 * Models one reply floor: its source, author, position, likes, text, content blocks, sub-replies
 * and mentioned users, plus filter fields used on the client. It implements IDataListWrapper by
 * returning content, dataList and atUserList directly, and setters let callers replace parts after
 * parsing. Three private static helpers convert lists of other reply models into this package's
 * types element by element and pass null through.
 */
package com.garrofen.mocha.model.reply;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.web.resultprocess.IDataListWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FloorModel implements IDataListWrapper, Serializable {
    private static final long serialVersionUID = -4002731261378964885L;

    public int id;

    public int sourceType;

    /**
     * A String here, while BlockSubFloorModel keeps its source id as an int.
     */
    public String sourceID;

    public Date createTime;

    public int floorIndex;

    public AuthorUser user;

    /**
     * 积分记录列表
     */
    public List<ScoreRecordModel> achieveScoreList;

    /**
     * mocha值
     */
    public List<PostMochaValueModel> mochaValueList;

    public int likeCount;

    public List<SubFloorModel> replyList;

    public List<AtUserInfoModel> atUserList;

    public String content;

    public List<ReplyDataModel> dataList;

    /**
     * 是否是置顶的回复
     */
    public boolean isIToped;

    /**
     * 过滤类型
     */
    @Expose(serialize = false)
    public int filterType;

    /**
     * 过滤的标题
     */
    @Expose(serialize = false)
    public String filterTitle;

    public void setReplyList(List<SubFloorModel> replyList) {
        this.replyList = replyList;
    }

    public void setAtUserList(List<AtUserInfoModel> atUserList) {
        this.atUserList = atUserList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIsIToped(boolean isIToped) {
        this.isIToped = isIToped;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Gives content as the old text for IDataListWrapper; setContent changes the same field.
     */
    @Override
    public String getOldContent() {
        return content;
    }

    @Override
    public List<ReplyDataModel> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(List<ReplyDataModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<AtUserInfoModel> getATUserList() {
        return atUserList;
    }

    /**
     * 判断是否是最新推荐的过滤方式。
     */
    public boolean isNewestTitle(Context context) {
        // Checks filterType first, so context is used only when the type is 1, and a null
        // filterTitle gives false. Example: type 1 with the new_recommend string gives true; type
        // 2 with that string gives false.
        return filterType == 1 && context.getString(R.string.new_recommend).equals(filterTitle);
    }

    /**
     * Returns null for null input; otherwise returns a new list with one ReplyDataModel per
     * element, built through its converting constructor, in the same order.
     */
    private static List<ReplyDataModel> translateDataList(List<FloorDataModel> list) {
        if (list == null) {
            return null;
        }
        List<ReplyDataModel> result = new ArrayList<>();
        for (FloorDataModel model : list) {
            result.add(new ReplyDataModel(model));
        }
        return result;
    }

    /**
     * Follows the same pattern, turning each VideoReplyReplyModel into a SubFloorModel through the
     * copying constructor, which reads every field of the element.
     */
    private static List<SubFloorModel> translateReplyList(List<VideoReplyReplyModel> list) {
        if (list == null) {
            return null;
        }
        List<SubFloorModel> result = new ArrayList<>();
        for (VideoReplyReplyModel model : list) {
            result.add(new SubFloorModel(model));
        }
        return result;
    }

    /**
     * Follows the same pattern for mentioned users: null stays null, and an empty list gives a new
     * empty list.
     */
    private static List<AtUserInfoModel> translateATUserList(List<UserFollowListModel> list) {
        if (list == null) {
            return null;
        }
        List<AtUserInfoModel> result = new ArrayList<>();
        for (UserFollowListModel model : list) {
            result.add(new AtUserInfoModel(model));
        }
        return result;
    }

    /**
     * Falls back to 0 when no author is attached, as AnswerInfoModel.getAuthorId does.
     */
    public int getAuthorId() {
        return user == null ? 0 : user.uid;
    }
}
