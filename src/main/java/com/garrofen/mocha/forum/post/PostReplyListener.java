/*
 * Connects the reply bar to PostDetailsFloorActivity. A submitted reply model or plain text is
 * stored on the activity, a shared loading dialog is shown, and the activity's matching inner task
 * is started to send it. Panel and keyboard events turn the activity's refreshing on and off.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.ReplyBar;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.util.DialogUtils;

/**
 * 评论回调
 */
final class PostReplyListener implements ReplyBar.ReplyListener {
    final PostDetailsFloorActivity activity;

    PostReplyListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplySubmit(ReplyFloorModel model) {
        activity.replyFloor = model;
        // The loading dialog is created once, on first use, and then reused by both submit paths.
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils
                    .createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        // The model reaches the task only through activity.replyFloor, so that field must be set
        // before execute; the task is given only the context and the dialog.
        activity.new ReplyFloorTask(activity.appContext,
                activity.progressDialog).execute();
    }

    @Override
    public void onVideoReplySubmit(VideoReplyReplyFloorModel model) {

    }

    @Override
    public void onTextSubmit(String text) {
        activity.replyContent = text;
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        activity.new PostReplyTask(activity.appContext, activity.progressDialog)
                .execute();
    }

    @Override
    public void onPanelHidden() {
        // Refreshing is turned back on when the panel hides and turned off while the keyboard is
        // shown.
        activity.floorListView.setPullRefreshEnable(true);
    }

    @Override
    public void onKeyboardShown() {
        activity.floorListView.setPullRefreshEnable(false);
    }
}
