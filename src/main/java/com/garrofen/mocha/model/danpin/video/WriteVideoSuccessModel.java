/*
 * Carries the id of a newly published video; videoId stays 0 unless filled from outside.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;

/**
 * 发布视频成功后返回的视频id
 */
public class WriteVideoSuccessModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int videoId;

    public int getVideoId() {
        return videoId;
    }
}
