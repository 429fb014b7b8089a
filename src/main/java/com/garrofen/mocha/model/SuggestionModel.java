/*
 * Holds a product recommendation, which ProductDoBarcodeModel embeds under "suggestion". It covers
 * title, name, level, star rating, photo, a warm prompt, suitable and unsuitable crowds, and pros
 * and cons, each bound to the JSON key of the same name.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 产品推荐模型
 */

public class SuggestionModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("title")
    public String title;

    @SerializedName("name")
    public String name;

    /**
     * Level and star arrive as strings, so callers that need numbers must parse them themselves.
     */
    @SerializedName("level")
    public String level;

    @SerializedName("star")
    public String star;

    @SerializedName("photoUrl")
    public String photoUrl;

    @SerializedName("warmPrompt")
    public String warmPrompt;

    @SerializedName("suitableCrowds")
    public String suitableCrowds;

    @SerializedName("unsuitableCrowds")
    public String unsuitableCrowds;

    @SerializedName("advantage")
    public String advantage;

    @SerializedName("disAdvantage")
    public String disAdvantage;

    /**
     * The only int field and the only one without a getter, so code reads it directly.
     */
    @SerializedName("supporterID")
    public int supporterID;

    public String getAdvantage() {
        return advantage;
    }

    public String getDisAdvantage() {
        return disAdvantage;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getStar() {
        return star;
    }

    public String getSuitableCrowds() {
        return suitableCrowds;
    }

    public String getTitle() {
        return title;
    }

    public String getUnsuitableCrowds() {
        return unsuitableCrowds;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }
}
