/*
 * Carries the title, text, picture URL and link of one share, with a default title, text and link
 * so an instance can be shared even when nothing was set.
 */
package com.garrofen.mocha.model.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享的实体类
 */
public class ShareModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title = "示例应用";

    /**
     * 分享内容
     */
    @SerializedName("content")
    public String content = "最专业最清新的化妆品导购应用(app.example)";

    /**
     * 图片
     */
    @SerializedName("picURL")
    public String picURL ;


    /**
     * 跳转的url
     */
    @SerializedName("detailURL")
    public String detailURL = "http://www.app.example/";

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        this.title=title;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picURL;
    }

    public String getDetailUrl() {
        return detailURL;
    }


}
