/*
 * Holds a want count and an enabled flag; neither has @SerializedName, so any JSON binding uses
 * the field names.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 这个对象是专门为产品列表心愿单服务
 */

public class ProductWant implements Serializable {

    private static final long serialVersionUID = -6596800394468408254L;

    public int wantCount;

    public boolean wantEnabled;



    public void setWantCount(int wantCount) {

        this.wantCount = wantCount;
    }
}
