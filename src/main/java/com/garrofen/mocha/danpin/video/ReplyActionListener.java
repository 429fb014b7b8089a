/*
 * Implements the floor adapter's action callbacks for the video details screen, turning list
 * events into dialogs, menus and login redirects. Several callbacks write shared fields on
 * DanPinVideoDetails, such as replyPosition, actionType, replyId and coinCount, and these fields
 * stay set after the callback returns.
 */
package com.garrofen.mocha.danpin.video;

import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

/**
 * : 回复ListView Item委托事件的监听
 *
 */
final class ReplyActionListener implements FloorReplyAdapter.FloorActionListener {

    final DanPinVideoDetails details;

    ReplyActionListener(DanPinVideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onFloorSelected(int floorId) {

        // Reporting requires a logged-in user; otherwise the login screen opens and no dialog is
        // shown.
        if (!details.prefs3.isLogin()) {
            Login.startLoginPage(details.appContext);
        } else {
            Bundle data = new Bundle();
            data.putInt("report_type", details.maxPicCount);
            data.putInt("report_id", floorId);
            details.showDialog(2014, data);
        }
    }

    @Override
    public final void onAdminAction(int floorIndex, int floorId) {

        Bundle data = new Bundle();
        data.putString("opration", "确定要屏蔽 " + floorIndex + " 楼?");
        details.showDialog(2012, data);
        // These fields are written after showDialog returns and hold the floor ID and floor index
        // from the most recent call.
        details.actionType = 2010;
        details.replyId = floorId;
        details.coinCount = floorIndex;
    }

    @Override
    public final void onReplyToFloor(int replyId, String userName, String copy) {
        Bundle data = new Bundle();
        data.putString("opration", "确定要屏蔽 " + userName + " 的回复?");
        data.putString("copy", copy);
        details.showDialog(2019, data);
        // replyId is whatever the caller passes; ReplyLongClickListener passes the reply's own ID.
        details.actionType = 2011;
        details.replyId = replyId;
    }

    @Override
    public final void onMoreOptionClicked(View view, int position) {

        TCAgent.onEvent(details.appContext,"回复视频楼层次数");

        // The position is stored before the floor model is looked up and the menu opened, so
        // details keeps the floor that the menu belongs to.
        details.replyPosition = position;
        VideoFloorReplyModel model = (VideoFloorReplyModel) details.replyAdapter.getItem(position);
        details.replyController.replyToFloor(model.getFloorIndex(), model.getId(), view);

    }

    @Override
    public final void onPopupAction(View alert, View click, int position, int replyId, String replyName) {

        TCAgent.onEvent(details.appContext,"回复楼层的回复次数");
        details.replyPosition = position;
        VideoFloorReplyModel model = (VideoFloorReplyModel) details.replyAdapter.getItem(position);
        // As ReplyClickListener fills them, replyId and replyName identify the reply's author; the
        // floor ID comes from the model at position.
        details.replyController.replyToUser(replyId, replyName, model.getId(), alert, click);
    }

    @Override
    public final void onEditFloor(VideoFloorReplyModel model, int position) {

        details.replyPosition = position;
        details.replyToFloor(model);

    }

    @Override
    public final void onDeleteFloor(int moreStateId) {

        // Users who cannot delete get dialog 2018 with no data, instead of the confirmation that
        // carries the floor ID.
        if (details.prefs3.canManage()) {
            Bundle data = new Bundle();
            data.putInt("floor_id", moreStateId);
            details.showDialog(2017, data);
        } else {
            details.showDialog(2018);
        }

    }
}
