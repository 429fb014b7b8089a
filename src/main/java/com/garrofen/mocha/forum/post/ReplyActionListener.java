/*
 * Connects the reply bar to PostDetailsActivity. The bottom bar hides while the keyboard is up and
 * returns when the panel hides. Submissions start background tasks behind a shared loading dialog,
 * and video reply submissions are ignored.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.ReplyBar;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.util.DialogUtils;

/**
 * 回复面板回调
 */
final class ReplyActionListener implements ReplyBar.ReplyListener {

    final PostDetailsActivity activity;

    ReplyActionListener(PostDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPanelHidden() {
        activity.listView.setPullRefreshEnable(true);
    }

    @Override
    public void onVideoReplySubmit(VideoReplyReplyFloorModel replyModel) {

    }

    @Override
    public void onReplySubmit(ReplyFloorModel replyModel) {
        activity.replyFloor = replyModel;
        // The loading dialog is built once and reused for later submissions.
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        // replyFloor is set before UserRemovedListener starts with the app context and the dialog
        // now showing.
        activity.new FloorReplyTask(activity.appContext,activity.progressDialog).execute();
    }

    @Override
    public void onTextSubmit(String replyContent) {
        activity.replyContent = replyContent;
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        // Text replies take the same path, using replyContent and ReplyTextTask.
        activity.new ReplyTask(activity.appContext, activity.progressDialog).execute();
    }

    @Override
    public void onKeyboardShown() {
        activity.listView.setPullRefreshEnable(false);
    }
}
