/*
 * Serializable payload for a recommendation list page: a data type code, a topic model and the
 * FeedModel entries.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.selected.TopicFeedModel;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐列表页Model
 */
public class RecommendFeedModel implements Serializable {
    private static final long serialVersionUID = -364677924285349074L;

    public int dataType; //数据类型
    public TopicFeedModel topicModel; 
    public List<FeedModel> dataList; //列表
}
