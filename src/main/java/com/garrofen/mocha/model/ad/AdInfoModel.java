/*
 * Holds an ad's id and its tracking URLs, and reports them through WebServiceHelper. Impressions
 * go out through recordCpm and clicks through recordCpc, so each call site chooses which event it
 * reports.
 */
package com.garrofen.mocha.model.ad;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.web.WebServiceHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 广告model
 *
 * @Title: AdInfoModel.java
 */
public class AdInfoModel implements Serializable {
    private static final long serialVersionUID = 8557590413394636631L;

    @SerializedName("id")
    @Since(4.0f)
    public int id;

    @Since(4.9)
    public String cpmURL;

    protected List<String> cpmURLs;

    protected List<String> cpcURLs;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCpmURL() {
        return cpmURL;
    }


    /**
     * Reports the single cpmURL first, then each entry of cpmURLs in list order, all with the same
     * dataID and section. A null or empty list adds no further reports.
     */
    public void recordCpm(String dataID, int section) {
        WebServiceHelper.reportAdImpression(cpmURL, dataID, section);
        if (null != cpmURLs && cpmURLs.size() > 0) {
            for (String l : cpmURLs) {

                WebServiceHelper.reportAdImpression(l, dataID, section);
            }
        }

    }

    /**
     * Pings each click URL in list order and does nothing when cpcURLs is null or empty; there is
     * no single-URL field here as there is for impressions.
     */
    public void recordCpc() {
        if (null != cpcURLs && cpcURLs.size() > 0) {
            for (String l : cpcURLs) {
                WebServiceHelper.pingTrackingUrl(l);
            }
        }
    }


}
