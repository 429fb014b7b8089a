/*
 * Serializable wrapper around a single public list of profile comment models, dataList, with no
 * logic.
 */
package com.garrofen.mocha.model.manager;

import com.garrofen.mocha.model.profile.ProfileCommentModel;

import java.io.Serializable;
import java.util.List;

public class CommentListModel implements Serializable {
    public List<ProfileCommentModel> dataList;
}
