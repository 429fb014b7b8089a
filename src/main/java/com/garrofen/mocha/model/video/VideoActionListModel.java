/*
 * Wraps a list of VideoActionModel entries. The list is null until assigned.
 */
package com.garrofen.mocha.model.video;

import java.io.Serializable;
import java.util.List;

/**
 * 点击视频列表后回来的动作列表，主要是记录是否点赞过
 *
 */
public class VideoActionListModel implements Serializable {
    private static final long serialVersionUID = -1734852769632043764L;
    public List<VideoActionModel> actionList;
    
}
