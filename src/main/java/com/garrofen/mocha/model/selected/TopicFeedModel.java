/*
 * Topic feed entry with counts, a title, flags and a list of CommunityNewModel posts. The int
 * flags are read as booleans through the helper methods.
 */
package com.garrofen.mocha.model.selected;

import com.garrofen.mocha.model.community.CommunityNewModel;

import java.io.Serializable;
import java.util.List;

public class TopicFeedModel implements Serializable {
    private static final long serialVersionUID = -1956815868304825445L;

    public int id;
    //0 区别帖子和 视频
    public int themeType;
    //视频数量
    public int sourceCount;
    //关注人数
    public int followCount;
    //是否包含视频
    public int includeNew;
    //主题： 多行 >  意见吐槽建议征集  -> 多加一行
    public String tittle;
    //热门图标
    public int isHot;
    //最新图标
    public int isNew;

    public List<CommunityNewModel> communityList;

    /**
     * Only the value 1 counts as true, so 0, 2 or any other number returns false; isHot and isNew
     * follow the same rule.
     */
    public boolean isIncludeNew() {
        return includeNew == 1;
    }

    public boolean isHot() {
        return isHot == 1;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    /**
     * allowSourceType has no accessor and is filled by name from JSON like the other fields.
     */
    public int allowSourceType;
}
