/*
 * Turns floor-level actions from the adapter into activity work: report, hide and delete dialogs,
 * the reply input, or the edit screen. Each handler writes the activity's shared fields
 * (floorPosition, selectedOperation, selectedFloorId, floorId) before or while it opens a dialog
 * or screen. The dialog and result handlers read those fields later to know which floor the action
 * was for.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.forum.PostFloorModel;

final class FloorDetailsActionHandler implements PostFloorAdapter.FloorActionListener {
    final PostDetailsFloorActivity activity;

    FloorDetailsActionHandler(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFloorRefresh(int floorId) {
        // Reporting needs a signed-in account. Without one, the login screen opens and no dialog
        // is shown.
        if (!this.activity.prefs3.hasAccount()) {
            Login.startLoginPage(this.activity.appContext);
            return;
        }

        Bundle args = new Bundle();
        // The report dialog gets type 2 and the floor id as the reported object.
        args.putInt("report_type", 2);
        args.putInt("report_id", floorId);
        this.activity.showDialog(2014, args);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onFloorAdmin(int selectedFloorId, int position) {
        Bundle args = new Bundle();
        // Builds the confirmation text from the floor number, e.g. 5 gives "确定要屏蔽 5 楼?". The
        // "opration" key is what the dialog reads.
        StringBuilder sb = new StringBuilder();
        sb.append("确定要屏蔽");
        sb.append(" ");
        sb.append(selectedFloorId);
        sb.append(" ");
        sb.append("楼?");
        args.putString("opration", sb.toString());
        activity.showDialog(2012, args);
        // The list position goes into selectedFloorId and the floor number into floorId. Code that
        // acts after confirmation relies on this pairing.
        activity.selectedOperation = 2010;
        activity.selectedFloorId = position;
        activity.floorId = selectedFloorId;
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void onReplyUser(int position, String contentTitle, String contentValue) {
        Bundle args = new Bundle();
        StringBuilder sb = new StringBuilder();
        sb.append("确定要屏蔽");
        sb.append(" ");
        sb.append(contentTitle);
        sb.append(" ");
        sb.append("的回复?");
        args.putString("opration", sb.toString());
        // The reply text is kept under "copy" so that FloorDialogListener can put it on the
        // clipboard.
        args.putString("copy", contentValue);
        this.activity.showDialog(2013, args);
        this.activity.selectedOperation = 2011;
        this.activity.selectedFloorId = position;
    }

    @Override
    public final void onMoreClick(View view, int floorPos) {
        TCAgent.onEvent(this.activity.getApplicationContext(), "回复楼层次数");
        // The position is stored first so that the reply, once sent, can be matched to this
        // floor's adapter row.
        this.activity.floorPosition = floorPos;
        PostFloorModel model = (PostFloorModel) this.activity.floorAdapter.getItem(floorPos);
        this.activity.replyInput.replyToFloor(model.getFloorIndex(), model.getId(), view);
    }

    @Override
    public final void onReplyClick(View bubblePopWin, View atMent, int floorPos, int floorIndex, String replyTitle) {
        TCAgent.onEvent(this.activity.getApplicationContext(), "回复楼层的回复次数");
        this.activity.floorPosition = floorPos;
        PostFloorModel model = (PostFloorModel) this.activity.floorAdapter.getItem(floorPos);
        this.activity.replyInput.replyToUser(floorIndex, replyTitle, model.getId(), bubblePopWin, atMent);
    }

    @Override
    public final void onFloorEdit(PostFloorModel floor, int floorPos) {
        this.activity.floorPosition = floorPos;
        Intent intent = new Intent(this.activity, MakePostActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("floor", floor);
        // Type 3 opens the post editor on this floor. Request code 2019 lets onActivityResult
        // update the row at the stored floorPosition.
        this.activity.startActivityForResult(intent, 2019);
    }

    @Override
    public final void onTopToggle(boolean isTop) {
        PostDetailsFloorActivity.loadMoreFloors(this.activity, isTop);
    }

    @Override
    public final void onFloorDelete(int floorPos) {
        if (!this.activity.prefs3.hasAccount()) {
            Login.startLoginPage(this.activity.appContext);
            return;
        }

        Bundle args = new Bundle();
        args.putInt("floor_id", floorPos);
        // Level-3 privileged users get dialog 2018 with the floor position. Everyone else gets
        // dialog 2017 with no arguments.
        if (this.activity.prefs3.isLevel3Privileged()) {
            this.activity.showDialog(2018, args);
        } else {
            this.activity.showDialog(2017);
        }
    }
}
