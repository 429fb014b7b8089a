/*
 * Builds the request body for posting a new floor under a subject list: callers fill in the
 * subject id, text, mentioned user ids and ordered data blocks through setters before it is
 * serialized.
 */
package com.garrofen.mocha.model.subject.reply;

import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 楼层提交model 提交楼层数据的请求类
 */
public class SubjectFloorRequestModel implements Serializable {
    /**
     * Private with setters only, yet Gson still serializes private fields, so accountId and
     * cur_uid are sent under these exact names.
     */
    private String accountId;
    private int cur_uid;

    public static final long serialVersionUID = 8269585462099393250L;
    public int subjectId;
    public String content;
    public List<Integer> atUserIDList;

    /**
     * 数据列表
     */
    public List<SubjectFloorDataListModel> dataList;

    public void setAtUserIDList(List<Integer> atUserIDList) {
        this.atUserIDList = atUserIDList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataList(List<SubjectFloorDataListModel> dataList) {
        this.dataList = dataList;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCur_uid(int cur_uid) {
        this.cur_uid = cur_uid;
    }
}
