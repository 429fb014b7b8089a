/*
 * Wraps a list of TopicFeedModel themes, read from the JSON key themeList.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;
import java.util.List;

public class TopicModel implements Serializable {

    private static final long serialVersionUID = 5158797383118042513L;

    public List<TopicFeedModel> themeList;
}
