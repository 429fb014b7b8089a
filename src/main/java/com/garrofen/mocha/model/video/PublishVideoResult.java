/*
 * Holds the numeric id from a publish response. It is 0 until filled.
 */
package com.garrofen.mocha.model.video;

import java.io.Serializable;

/**
 * 发表视频返回Model
 *
 */
public class PublishVideoResult implements Serializable {
    private static final long serialVersionUID = 2282375934673832515L;
    public int id;  //发布成功后返回的 postID
}
