/*
 * Serializable topic info payload: id, title, content count, a follow flag, reply content blocks,
 * and hot and comprehensive CommunityNewModel lists.
 */
package com.garrofen.mocha.model.community.topic;

import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.List;

public class TopicInfoModel implements Serializable {
    private static final long serialVersionUID = -5893802078477804214L;
    public int id;
    public String title;
    public int contentCount; //内容个数
    /**
     * Int flag read by isFollowed(); only 1 counts as followed. The field and method share a name,
     * which Java allows.
     */
    public int isFollowed;
    public List<ReplyDataModel> dataList;
    public List<CommunityNewModel> hotList;
    public List<CommunityNewModel> comprehensiveList;

    public boolean isFollowed(){
        return isFollowed == 1;
    }
}
