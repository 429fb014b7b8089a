/*
 * Summarizes one answer in a question's answer list: author, id, like count, text, creation time
 * and content blocks.
 */
package com.garrofen.mocha.model.question;

import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class QuestionListModel implements Serializable {

    private static final long serialVersionUID = 7996237152386638385L;

    public AuthorUser userInfo;

    public int id;

    /**
     * Package-private with no accessor, so outside this package only reflection, such as Gson, can
     * fill or read it.
     */
    List<ReplyDataModel> answerDataList;


    public int likeCount;

    public String content;

    public Date createTime;

}
