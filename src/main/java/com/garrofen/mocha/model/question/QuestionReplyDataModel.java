/*
 * Carries an edited question: its id, title, target group id and content blocks.
 */
package com.garrofen.mocha.model.question;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑问题
 */
public class QuestionReplyDataModel implements Serializable {

    private static final long serialVersionUID = 4278330537387244557L;

    public int id;

    public List<ReplyDataModel> dataList;

    public String title;

    public int groupID;
}
