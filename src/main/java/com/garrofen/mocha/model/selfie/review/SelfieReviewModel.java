/*
 * A review entry about a selfie: id, title, picture address, creation time, and a source given as
 * an int type plus a string of data. There are no annotations, so JSON keys match the field names,
 * and every value is stored and returned unchanged.
 */
package com.garrofen.mocha.model.selfie.review;

import java.io.Serializable;
import java.util.Date;

/**
 * 自拍Review
 * 
 */
public class SelfieReviewModel implements Serializable {

    private static final long serialVersionUID = -372702557876617969L;

    /**
     * The getter returns this same mutable Date instance, so changing the returned object changes
     * this model.
     */
    private Date createTime;

    private int id;

    private String picURL;

    /**
     * Stored alongside sourceType without any check that the two agree.
     */
    private String sourceData;

    private int sourceType;

    private String title;

    public Date getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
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

    public String getTitle() {
        return title;
    }
    
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }
    
    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

}
