/*
 * Top-level payload of an activity page. It bundles the activity list with the followed user's
 * profile, a live entry, intimacy and recommended-user lists, and a box card.
 */
package com.garrofen.mocha.model.profile;

import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我的动态首页
 */
public class ActiveListModel implements Serializable {
    public List<ActiveModel> activeList;
    private static final long serialVersionUID = 5752428466361456753L;
    /**
     * 关注对象
     *
     */
    public NewUserProfileModel user;
    /**
     * 直播
     */
    public LiveModel live;

    public List<IntimacyModel> intimacyList;
    public List<RecommendUserModel> recommendList;
    public MochaBoxModel mochaBoxCard;
}
