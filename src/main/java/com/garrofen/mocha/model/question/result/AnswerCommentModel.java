/*
 * Holds an answer's hot and full comment lists and exposes them through IResourceDetail, with the
 * full list as the normal floors and the hot list as the top floors.
 */
package com.garrofen.mocha.model.question.result;

import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;

import java.io.Serializable;
import java.util.List;

public class AnswerCommentModel implements IResourceDetail, Serializable {
    private static final long serialVersionUID = 6821542942696142616L;

    /**
     * 热门评论列表
     */
    public List<FloorModel> hotFloorList;

    /**
     * 所有评论列表
     */
    public List<FloorModel> floorList;


    /**
     * Returns the field itself, so null when no list was set.
     */
    @Override
    public List<FloorModel> getNormalFloorList() {
        return floorList;
    }

    @Override
    public List<FloorModel> getTopFloorList() {
        return hotFloorList;
    }
}
