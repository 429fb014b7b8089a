/*
 * Serializable page of activity entries, holding a list of ForumActiveModel items along with two
 * string fields, fameCount and pageDate, that travel with the page.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 活动信息Model
 */
public class EventInfoModel implements Serializable {

    private static final long serialVersionUID = 3695615720891732851L;
    private List<ForumActiveModel> activeList;
    /**
     * fameCount and pageDate stay strings, so this class does no number or date parsing.
     */
    private String fameCount;
    private String pageDate;

    public List<ForumActiveModel> getActiveList() {
        return activeList;
    }

    public String getFameCount() {
        return fameCount;
    }

    public String getPageDate() {
        return pageDate;
    }

    public void setActiveList(List<ForumActiveModel> activeList) {
        this.activeList = activeList;
    }

    public void setFameCount(String fameCount) {
        this.fameCount = fameCount;
    }

    public void setPageDate(String pageDate) {
        this.pageDate = pageDate;
    }
}
