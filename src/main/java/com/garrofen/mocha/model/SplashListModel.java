package com.garrofen.mocha.model;

import android.text.TextUtils;

import com.garrofen.mocha.model.ad.AdInfoModel;
import com.garrofen.mocha.utils.TimeUtils;

import java.io.Serializable;

/**
 * Describes one splash-screen entry: image and video URLs, an orientation flag, a click target
 * given as source type and data, and a display window given as start and expiry time strings.
 */
public class SplashListModel extends AdInfoModel implements Serializable {

    public String picURL;

    public int isVertical;

    public String videoURL;

    public int sourceType;
    public String sourceData;
    public String startTime;
    public String expireTime;
    private int isHardAD;
    private static final long serialVersionUID = 1508604133215144603L;

    /**
     * The server sends this flag as an int, and only the value 1 counts as true.
     */
    public boolean isHardAD(){
        return isHardAD==1;
    }
    /**
     * True only when both time strings are non-empty and the current time lies strictly between
     * them. With a start of 10:00 and an expiry of 12:00, it returns true at 11:00 but false at
     * exactly 10:00 or 12:00.
     */
    public boolean isUseful(){
        if(TextUtils.isEmpty(expireTime) ||TextUtils.isEmpty(startTime))
            return false;
        long current= System.currentTimeMillis();
        long expry=TimeUtils.toTimeMillis(expireTime);
        long start=TimeUtils.toTimeMillis(startTime);
        return current<expry && current> start;
    }

    public boolean isExpire(){
        long expry=TimeUtils.toTimeMillis(expireTime);
        return expry<System.currentTimeMillis();
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getSourceData() {
        return sourceData;
    }

    public int getSourceType() {
        return sourceType;
    }
}
