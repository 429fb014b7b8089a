/*
 * Serializable reply inside a single-product comment: text content and a list of picture URL
 * strings, mapped by Gson keys.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DanPinCommentPicModel implements Serializable {

    private static final long serialVersionUID = -6233315600907011712L;
    /**
     * The keys match the field names, so the annotations keep JSON mapping stable if the fields
     * are renamed.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("picList")
    public List<String> picList;

    public String getContent() {
        return content;
    }

    public List<String> getPicList() {
        return picList;
    }
}
