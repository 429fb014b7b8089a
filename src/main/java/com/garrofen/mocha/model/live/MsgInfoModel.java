/*
 * Holds the custom messages recorded at one timestamp, used when building message history.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.module.live.tcloud.model.CustomModel;

import java.io.Serializable;
import java.util.List;

public class MsgInfoModel implements Serializable {
    private static final long serialVersionUID = 7162319999976736841L;

    //创建时间 时间戳
    public int timePoint;
    public List<CustomModel> data;
}
