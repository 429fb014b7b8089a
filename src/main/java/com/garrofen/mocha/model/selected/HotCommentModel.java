/*
 * One comment with its author's id and name, listed in VideoListModel's hotCommentList; id here is
 * a String.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

public class HotCommentModel implements Serializable {
    private static final long serialVersionUID = 7546595771842137648L;

    public int userID;
    public String userName;
    public String content;
    public String id;
}
