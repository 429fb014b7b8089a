package com.garrofen.mocha.module.floor;

import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.model.reply.SubFloorModel;

/**
 * 楼层列表数据改变回调接口
 */

public interface IFloorDataChangeListener {


    /**
     * 女优点赞或取消赞成功后更新点赞人数
     *
     * @param targetFloorId 楼层ID
     * @param likeCount     点赞人数
     */
    void onSupportCountChanged(int targetFloorId, int likeCount);

    /**
     * 添加新楼层回调接口
     *
     * @param model
     */
    void onAddFloor(ReplySourceResultModel model);

    /**
     * 添加新回复回调接口
     *
     * @param floorIndex
     * @param newSubFloor
     */
    void onAddSubFloor(int floorIndex, SubFloorModel newSubFloor);
}
