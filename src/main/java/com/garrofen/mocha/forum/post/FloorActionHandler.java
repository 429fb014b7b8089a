/*
 * Handles actions from the reply floors of PostDetailsActivity. Report and delete require login
 * first and open Login otherwise. Hiding a floor or a reply shows a confirm dialog and records the
 * pending operation on the activity. Reply taps save floorPosition and open the reply panel, while
 * edits open MakePostActivity for a result.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 回复列表的事件回调
 */
final class FloorActionHandler implements PostFloorAdapter.FloorActionListener {

    final PostDetailsActivity activity;

    FloorActionHandler(PostDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFloorRefresh(int commentId) {
        if (!activity.prefs3.isLoggedIn()) {
            Login.startLoginPage(activity.appContext);
            return;
        }

        Bundle bundle = new Bundle();
        // Dialog 2014 gets report type 2 and the comment id.
        bundle.putInt("report_type", 2);
        bundle.putInt("report_id", commentId);
        activity.showDialog(2014, bundle);
    }

    @Override
    public void onFloorAdmin(int floorIndex, int commentId) {
        Bundle bundle = new Bundle();
        bundle.putString("opration", "确定要屏蔽 " + floorIndex + " 楼?");
        activity.showDialog(2012,bundle);

        // Pending operation 2010 keeps the comment id, and coinMode takes the floor number, for
        // example 12 for floor 12.
        activity.operationType = 2010;
        activity.operationTargetId = commentId;
        activity.coinMode = floorIndex;
    }

    @Override
    public void onReplyUser(int commentId, String userName, String replyContent) {
        Bundle bundle = new Bundle();
        bundle.putString("opration", "确定要屏蔽 " + userName + " 的回复?");
        bundle.putString("copy",replyContent);
        activity.showDialog(2019,bundle);

        // This works like hiding a floor, but with operation 2011 and coinMode left untouched; the
        // reply text also goes under copy.
        activity.operationType = 2011;
        activity.operationTargetId = commentId;
    }

    @Override
    public void onMoreClick(View moreBtn, int postion) {
        TCAgent.onEvent(activity.appContext, "回复楼层次数");
        activity.floorPosition = postion;
        // The item at postion is cast to PostFloorModel, and its floor number and id go to the
        // panel along with the tapped view.
        PostFloorModel replyFloor = (PostFloorModel) activity.floorAdapter.getItem(postion);
        activity.replyPanel.replyToFloor(replyFloor.getFloorIndex(), replyFloor.getId(), moreBtn);
    }

    @Override
    public void onReplyClick(View moreBtn, View contentView, int postion, int replyFloor, String name) {
        TCAgent.onEvent(activity.appContext, "回复楼层的回复次数");
        activity.floorPosition = postion;
        PostFloorModel efloor = (PostFloorModel) activity.floorAdapter.getItem(postion);
        // Here the floor number comes from the caller; only the id is read from the item.
        activity.replyPanel.replyToUser(replyFloor, name, efloor.getId(), moreBtn, contentView);
    }

    @Override
    public void onFloorEdit(PostFloorModel floor, int postion) {
        activity.floorPosition = postion;
        Intent intent = new Intent(activity, MakePostActivity.class);
        // Opens type 3 with the floor as an extra, and the result returns under request code 2019.
        intent.putExtra("type", 3);
        intent.putExtra("floor", floor);
        activity.startActivityForResult(intent, 2019);
    }

    @Override
    public void onTopToggle(boolean isTop) {
        if (activity.authorMode){
            return;
        }
        // Reload is skipped only for a reversed list with a list view whose last loaded floor has
        // index 1; then a toast says there is no more and load-more stops.
        if (!(activity.floorList != null && activity.floorList.size() > 0 && activity.reverseOrder
                && activity.floorList.get(activity.floorList.size() - 1).getFloorIndex() - 1 == 0
                && activity.listView != null)) {
            activity.reloadFloors(isTop);
        } else {
            ToastUtil.showShortToast(activity.appContext, "没有更多了~");
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onFloorDelete(int id) {
        if (!activity.prefs3.isLoggedIn()) {
            Login.startLoginPage(activity.appContext);
            return;
        }
        activity.replyPanel.hidePanels();
        Bundle bundle = new Bundle();
        bundle.putInt("floor_id", id);
        // Privileged users get dialog 2018 with the floor id, and others get 2017 without it.
        if (activity.prefs3.hasPrivilege()) {
            activity.showDialog(2018, bundle);
        } else
            activity.showDialog(2017);
    }
}
