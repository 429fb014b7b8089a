/*
 * Describes one announced live session: its id, host profile, topic and scheduled time string.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;

/**
 * 直播预告
 */

public class LiveAdvanceModel implements Serializable {
    private static final long serialVersionUID = -2018808751885307720L;

    public int id;
    public UserModel user;
    //话题
    public String subject;
    public String liveTime;
}
