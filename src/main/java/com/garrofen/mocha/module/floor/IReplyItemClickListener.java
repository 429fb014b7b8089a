package com.garrofen.mocha.module.floor;

import android.view.View;

import com.garrofen.mocha.model.reply.SubFloorModel;

/**
 * 回复项点击监听接口
 */

public interface IReplyItemClickListener {


    /**
     * 点击回复监听
     * @param anchorView 背景选中动画anchor view
     * @param replyModel
     */
    void onClickReplyItem(View anchorView, SubFloorModel replyModel);

    /**
     * 长按回复监听
     * @param model
     */
    boolean onLongClickReplyItem(SubFloorModel model);


}
