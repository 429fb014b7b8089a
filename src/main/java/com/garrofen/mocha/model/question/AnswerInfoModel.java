/*
 * Bundles an answer with its question's title, id and group, and gives the answer author's uid
 * through a null-safe lookup.
 */
package com.garrofen.mocha.model.question;

import com.garrofen.mocha.model.community.GroupInfoModel;

import java.io.Serializable;

/**
 * 回答信息
 */
public class AnswerInfoModel implements Serializable {

    private static final long serialVersionUID = -1372391146587862972L;

    public AnswerListModel dataAnswer;

    public String title;

    public GroupInfoModel groupInfo;

    public int questionID;

    /**
     * Returns 0 when the answer or its author is missing, so callers get 0 instead of a
     * NullPointerException.
     */
    public int getAuthorId() {
        if (dataAnswer != null && dataAnswer.userInfo != null) {
            return dataAnswer.userInfo.uid;
        }
        return 0;
    }
}
