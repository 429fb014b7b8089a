/*
 * Tag with id, name and picture URL. Because id and name carry @Since(4.0), a Gson set to a
 * version below 4.0 skips them and leaves them at 0 and null.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class TagModel implements Serializable {
    private static final long serialVersionUID = 8348368454177393920L;

    @SerializedName("id")
    @Since(4.0)
    public int id;

    @SerializedName("name")
    @Since(4.0)
    public String name;

    public String picURL;

    /**
     * Because it is transient, neither Java serialization nor default Gson touches showStroke, so
     * it starts false after any decode.
     */
    public transient boolean showStroke;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
