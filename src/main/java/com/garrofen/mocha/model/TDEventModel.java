/*
 * Carries the data for one tracked event. newInstance sets a tag id, a source and a classification
 * together, and the button text, data info and map key are set afterwards through their setters.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class TDEventModel implements Serializable {

    private static final long serialVersionUID = 3845310532786129931L;
    public int tagId;

    public String buttonStr;

    public String dataInfo;

    public String mapKey;

    public String from;

    public String classify;

    /**
     * Fills only tagId, from and classify; buttonStr, dataInfo and mapKey stay null until their
     * setters run.
     */
    public static TDEventModel newInstance(int tag, String from, String classify){
        TDEventModel model = new TDEventModel();
        model.setTagId(tag);
        model.setFrom(from);
        model.setClassify(classify);
        return model;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
