/*
 * One comment-style profile activity, tagged by dataType and carrying a label, reply text, author,
 * creation date and optional video data.
 */
package com.garrofen.mocha.model.profile;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.VideoListModel;

import java.io.Serializable;
import java.util.Date;

public class ProfileCommentModel implements Serializable {
    /**
     * These constants are the known dataType codes. Nothing in this class checks that dataType is
     * one of them, so other codes pass through unchanged.
     */
    public static final int DATA_TYPE_POST = 2;
    public static final int DATA_TYPE_POST_PHOTO = 14;
    public static final int DATA_TYPE_VIDEO = 3;
    public static final int DATA_TYPE_SUBJECT = 9;
    public static final int DATA_TYPE_ANSWER_REPLY = 31;//问答

    private static final long serialVersionUID = 1162438218710497263L;
    public int id;
    public String dataInfoParam;
    public int dataType;
    public String dataInfo;
    public String label;
    public String replyContent;
    public AuthorUser activeUser;
    public Date createTime;
    /**
     * 视频数据
     */
    public VideoListModel dataVideo;
}
