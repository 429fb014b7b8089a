/*
 * Groups the two subscription lists that arrive together, recommended accounts and already
 * subscribed ones, each held in its own model type.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;
import java.util.List;

/**
 **@ClassName: SubscribeInfoModel 
 **@Description: 订阅总信息类
 **
 */
public class SubscribeInfoModel implements Serializable {

    private static final long serialVersionUID = 7681626040474548898L;

    /**
     * 推荐列表
     */
    private List<SubscribeRecommendModel> recommended;

    /**
     * 已订阅列表
     */
    private List<SubscribedListModel> subscribed;

    /**
     * Either list stays null until its setter runs, so callers must check for null before
     * iterating.
     */
    public List<SubscribeRecommendModel> getRecommended() {
        return recommended;
    }

    public List<SubscribedListModel> getSubscribed() {
        return subscribed;
    }

    public void setRecommended(List<SubscribeRecommendModel> recommended) {
        this.recommended = recommended;
    }

    public void setSubscribed(List<SubscribedListModel> subscribed) {
        this.subscribed = subscribed;
    }

}
