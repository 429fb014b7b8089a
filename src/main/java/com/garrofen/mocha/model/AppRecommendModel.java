/*
 * Describes one recommended app for display: name, description, logo and a download link. The link
 * is chosen from separate iOS and Android URLs by platform. The two platform URLs are transient,
 * so they are set in code and never serialized.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppRecommendModel
        implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;
    @SerializedName("appName")
    private String appName;
    @SerializedName("content")
    private String content;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("logoUrl")
    private String logoUrl;
    /**
     * transient: excluded both from Java serialization and from Gson, which skips transient fields
     * by default.
     */
    private transient String iosUrl;
    private transient String androidUrl;

    // 1.Ios，其他为Android
    public void autoSetDownloadUrl(int platform) {
        // platform 1 selects the iOS URL and any other value the Android URL. downloadUrl is
        // overwritten every time, and becomes null if the chosen URL was never set.
        if (platform == 1) {
            this.downloadUrl = this.iosUrl;
        } else {
            this.downloadUrl = this.androidUrl;
        }
    }

    public String getAndroidUrl() {
        return this.androidUrl;
    }


    public String getAppName() {
        return this.appName;
    }

    public String getContent() {
        return this.content;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getId() {
        return this.id;
    }

    public String getIosUrl() {
        return this.iosUrl;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setLogoUrl(String logoUrl) {
        // Null or whitespace-only input clears the logo.
        if ((logoUrl == null) || (logoUrl.trim().length() == 0)) {
            this.logoUrl = null;
            return;
        }
        // Any value starting with "http", including "https", is kept as given.
        if (logoUrl.startsWith("http")) {
            this.logoUrl = logoUrl;
            return;
        }
        // A relative path such as "/img/a.png" gets the fixed host prepended. Gson fills the field
        // directly when parsing, so JSON values bypass this normalization.
        this.logoUrl = ("http://api.backend.example" + logoUrl);
    }


}
