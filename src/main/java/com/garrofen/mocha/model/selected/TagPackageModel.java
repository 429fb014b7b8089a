/*
 * A named package of TagModel entries with a picture URL; unlike its neighbors it is not
 * Serializable.
 */
package com.garrofen.mocha.model.selected;

import java.util.List;

public class TagPackageModel {
    public String picURL;
    public String name;
    public List<TagModel> tagList;

    public String getName() {
        return name;
    }

    public List<TagModel> getTagList() {
        return tagList;
    }
}
