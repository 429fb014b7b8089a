/*
 * Serializable Q&A feed payload: banners plus two separate FeedModel lists, one for hot questions
 * and one for new questions.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.forum.BannerListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 问答Feed
 */
public class QuestionFeedModel implements Serializable {
    private static final long serialVersionUID = 6976958237356303980L;
    
    public List<BannerListModel> bannerList;
    public List<FeedModel> questionHotDataList;
    public List<FeedModel> questionNewDataList;
}
