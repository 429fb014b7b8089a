/*
 * Describes one entry in a list of live rooms, with status, viewer and reply counts and the anchor
 * profile, and can be built from a video list entry.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.VideoListModel;

import java.io.Serializable;

/**
 * 直播列表
 */
public class LiveItemModel implements Serializable {
    private static final long serialVersionUID = 8321606324267748410L;

    public int id;
    //标题
    public String title;
    public String picURL;
    // 直播状态 见 LiveStatus
    public int liveStatus;
    //用户数
    public int currUserCount;
    //在线用户数
    public int viewCount;
    //留言数
    public int replyCount;
    //用户信息
    public AuthorUser authorUser;

    public LiveItemModel() {
    }

    /**
     * Copies each field from the video entry, while authorUser is shared by reference, so a change
     * to that profile shows in both objects.
     */
    public LiveItemModel(VideoListModel videoListModel) {
        id = videoListModel.id;
        title = videoListModel.title;
        picURL = videoListModel.picURL;
        liveStatus = videoListModel.liveStatus;
        currUserCount = videoListModel.currUserCount;
        viewCount = videoListModel.viewCount;
        replyCount = videoListModel.replyCount;
        authorUser = videoListModel.authorUser;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
