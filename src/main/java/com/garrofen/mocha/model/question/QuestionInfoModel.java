/*
 * Holds a question: its id, title, content blocks, answer list, owning group, asker, follow state
 * and counts, a label code in postClass and the current user's answer id. Three helpers read it
 * without failing on a missing group or title, and getShowTitle joins the label span with the
 * title for display.
 */
package com.garrofen.mocha.model.question;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 问题信息
 */
public class QuestionInfoModel implements Serializable {

    private static final long serialVersionUID = -1372391146587862972L;


    public int id;

    /**
     * 回答数量
     */
    public int answerCount;

    /**
     * 问题。主题
     */
    public String title;

    /**
     * 问题内容
     */
    public List<ReplyDataModel> questionDataList;

    /**
     * 回答列表
     */
    public List<QuestionListModel> answerList;

    /**
     * 问题归属
     */
    public GroupInfoModel groupInfo;

    public AuthorUser userInfo;

    /**
     * 是否被关注
     */
    public boolean isFollowed;

    /**
     * 问题关注人数
     */
    public int followCount;

    /**
     * 提问的标签
     */
    public int postClass;

    /**
     * 我的回答ID
     */
    public int myAnswerID;

    /**
     * Starts from the span built for postClass and appends the title after it, so a null title
     * leaves only the span.
     */
    public CharSequence getShowTitle(Context context) {
        SpannableStringBuilder builder = CommunityViewHelper.buildTypeSpan(context, postClass);
        if (title != null) {
            builder.append(title);
        }
        return builder;
    }

    /**
     * Yields 0 when no group is attached.
     */
    public int getGroupID() {
        return groupInfo == null ? 0 : groupInfo.id;
    }

    /**
     * Yields null, not an empty string, when no group is attached.
     */
    public String getGroupName() {
        return groupInfo == null ? null : groupInfo.groupName;
    }
}
