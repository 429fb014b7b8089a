package com.garrofen.mocha.module.floor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;

/**
 * 楼层操作监听接口
 */

public interface IFloorOperationListener {


    /**
     * 举报监听回调方法
     * @param targetFloor
     */
    void onClickReport(FloorModel targetFloor);

    /**
     * 赞操作
     * @param targetFloor 楼层信息
     */
    void onClickSupport(TextView imgSupport,FloorModel targetFloor);

    /**
     * 操作按钮点击监听
     * @param targetFloor 楼层信息
     */
    void onClickOperation(View v, FloorModel targetFloor);

    /**
     *
     * @param floorIndex 楼层索引
     */
    void onClickReplyFloor(View anchorView, int floorIndex, FloorModel targetFloor);


    /**
     * 子回复的点击监听
     * @param floorIndex 楼层索引
     * @param targetFloor 楼层实体类
     * @param targetSubFloor 子楼层实体类
     */
    void onClickSubFloor(ViewGroup parent, View anchorView, int floorIndex, FloorModel targetFloor, SubFloorModel targetSubFloor);


    /**
     * 子回复的长按监听
     * @param targetFloor 楼层实体类
     * @param targetSubFloo 子楼层实体类
     * @return true 拦截事件，false 事件将向上层传递直到整个VIEW树
     */
    boolean onLongClickSubFloor(FloorModel targetFloor, SubFloorModel targetSubFloo);
}
