/*
 * Serializable post summary parsed into public fields, with one method that builds the display
 * title.
 */
package com.garrofen.mocha.model.community;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.community.CommunityViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: FeedPostModel
 * @Description: 目录之帖子
 */
public class FeedPostModel implements Serializable {

    private static final long serialVersionUID = -470848241492229933L;
    public int id;
    public int postClass;
    public String title;
    public AuthorUser userInfo;
    public int viewCount;
    public int likeCount;
    public int replyCount;
    public String createTime;
    public String changeTime;
    public String description;
    public String picURL;
    public boolean isLiked;

    public GroupInfoModel groupInfo;

    public List<String> picURLList;

    public String groupTagName;

    public CharSequence getShowTitle(Context baseActivity) {

        // Starts from the SpannableStringBuilder that CommunityViewHelper.buildTypeSpan returns
        // for postClass and appends the title to it. A null title is skipped, leaving only that
        // prefix.
        SpannableStringBuilder stringBuilder = CommunityViewHelper.buildTypeSpan(baseActivity, postClass);
        if(title != null) {
            stringBuilder.append(title);
        }

        return stringBuilder;
    }
}
