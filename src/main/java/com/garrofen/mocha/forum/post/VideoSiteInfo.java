/*
 * Serializable holder for one video's cover, owner, URL, description, type and title. It also has
 * two tables of site address fragments. Every entry in PRIMARY_HOSTS also appears in ALL_HOSTS.
 */
package com.garrofen.mocha.forum.post;

import java.io.Serializable;

public final class VideoSiteInfo implements Serializable {
    public String coverUrl;
    public String ownerName;
    public String videoUrl;
    public String description;
    public int type;
    public String title;
    /** The page the video was picked on. */
    public String srcUrl;

    // 土豆、优酷的地址片段
    public static final String[] PRIMARY_HOSTS = {
        "tudou.com/listplay", "tudou.com/programs", "tudou.com/albumplay",
        "youku.com/v_show"
    };

    // 全部视频站点的地址片段
    public static final String[] ALL_HOSTS = {
        "tudou.com/listplay", "tudou.com/programs",
        "tudou.com/albumplay", "youku.com/v_show", "v.qq.com",
        "iqiyi.com", "tv.sohu.com", "video.sina.com.cn", "ku6.com",
        "56.com", "letv.com", "kankan.com", "v.163.com", "v.ifeng.com",
        "pps.tv", "pptv.com"
    };
}
