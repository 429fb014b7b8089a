/*
 * Question entry in the community catalogue, held in FeedModel.dataQuestion and reported to
 * BaseAlreadyModel as source type 5 with its own id. getAnswer gives the first answer for display,
 * and getShowTitle puts the postClass span in front of the title.
 */
package com.garrofen.mocha.model.community;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.already.BaseAlreadyModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: FeedQuestionModel
 * @Description: 问答实体模型
 */
public class FeedQuestionModel extends BaseAlreadyModel implements Serializable {

    private static final long serialVersionUID = 8432739148686833654L;

    public int id;

    public int postClass;

    public AuthorUser userInfo;

    public String title;

    public boolean isFollowed;

    public int followCount;

    public List<String> headPicList;

    public int answerCount;

    public List<FeedAnswerModel> answerList;

    public int myAnswerID;

    public String createTime;

    /**
     * @return 单个答案对象
     */
    public FeedAnswerModel getAnswer() {

        // Returns null when answerList is empty, so callers need a null check. When there are
        // several answers, only the one at index 0 is returned.
        if (ListUtils.isEmpty(answerList)) {
            return null;
        }

        return answerList.get(0);
    }

    public CharSequence getShowTitle(Context baseActivity) {

        // Built the same way as FeedPostModel.getShowTitle: the span for postClass, then the title
        // if it is non-null.
        SpannableStringBuilder stringBuilder = CommunityViewHelper.buildTypeSpan(baseActivity, postClass);
        if (title != null) {
            stringBuilder.append(title);
        }

        return stringBuilder;
    }

    @Override
    public int getAlreadySourceType() {
        // Fixed code 5, while FeedAnswerModel returns 6 for answers.
        return 5;
    }

    @Override
    public int getAlreadySourceId() {
        return id;
    }

    @Override
    public String getAlreadyOther() {
        return null;
    }
}
