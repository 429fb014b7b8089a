/*
 * Holds a replay's cover image and the URL of its video source.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

public class LiveRecordModel implements Serializable {
    private static final long serialVersionUID = -1700537952934622401L;

    public String picURL;
    //视频源URL地址
    public String videoSourceURL;
}
