/*
 * Holds an embedded video block: playback URL, cover picture, width, height and an int orientation
 * flag; only id and picURL have getters, so the rest are read as fields.
 */
package com.garrofen.mocha.model.subject.data;

import java.io.Serializable;

/**
 * 视频
 */
public class SubjectDataVideoModel implements Serializable {

    private static final long serialVersionUID = 7717775261595937261L;
    public int id;
    public String videoViewURL;
    public String picURL;
    public int width;
    public int height;
    public int isVertical;

    public int getId() {
        return id;
    }

    public String getPicURL() {
        return picURL;
    }
}
