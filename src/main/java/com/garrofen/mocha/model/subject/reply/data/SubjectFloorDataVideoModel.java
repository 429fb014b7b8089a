/*
 * Holds an internal video attached to a floor: an id, a cover picture and an int orientation flag,
 * with getters for the id and the picture.
 */
package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;

/**
 * 视频
 */
public class SubjectFloorDataVideoModel implements Serializable {

    private static final long serialVersionUID = -8029224800040014612L;
    public int id;
    public String picURL;
    public int isVertical;

    public int getId() {
        return id;
    }

    public String getPicURL() {
        return picURL;
    }
}
