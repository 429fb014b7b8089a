/*
 * Turns the reply bar under a video into reply launchers. Each open method either sends a user
 * without an account to login or starts MakePostActivity for a result. The intent carries the
 * draft text, the video id from postId and a reply_type that differs per method. submitReply
 * builds a VideoReplyReplyFloorModel from the account, the draft text and the inherited postId,
 * floorId, mode and replyUserId fields, then hands it to the listener instead of sending it
 * itself.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;

public final class VideoReplyPanel extends ReplyBar {

    /**
     * Passes the video id to ReplyBar, where it is read back as postId in every intent and in the
     * submitted model.
     */
    public VideoReplyPanel(FragmentActivity activity, int videoId, ListView list) {
        super(activity, videoId, list);
    }

    /**
     * All five open methods share extras type 4, youpin_video false and request code 2021, so
     * their results return to the activity under one code and differ only by reply_type.
     */
    @Override
    protected final void openVideoPost() {
        if (!account.hasAccount()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, MakePostActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("reply_type", 4);
            intent.putExtra("video_id", postId);
            intent.putExtra("youpin_video", false);
            activity.startActivityForResult(intent, 2021);
        }
    }

    @Override
    protected final void openImagePost() {
        if (!account.hasAccount()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, MakePostActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("reply_type", 2);
            intent.putExtra("video_id", postId);
            intent.putExtra("youpin_video", false);
            activity.startActivityForResult(intent, 2021);
        }
    }

    @Override
    protected final void openCosmeticPost() {
        if (!account.hasAccount()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, MakePostActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("reply_type", 1);
            intent.putExtra("video_id", postId);
            intent.putExtra("youpin_video", false);
            activity.startActivityForResult(intent, 2021);
        }
    }

    /**
     * Unlike the video, image and cosmetic variants, this method and openAtMention also pass the
     * caret position as cursorIndex; getSelectionStart gives -1 when the field has no cursor.
     */
    @Override
    protected final void openPostPost() {
        if (!account.hasAccount()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, MakePostActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("cursorIndex", editText.getSelectionStart());
            intent.putExtra("reply_type", 3);
            intent.putExtra("video_id", postId);
            intent.putExtra("youpin_video", false);
            activity.startActivityForResult(intent, 2021);
        }
    }

    @Override
    protected final void openAtMention() {
        if (!account.hasAccount()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, MakePostActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("cursorIndex", editText.getSelectionStart());
            intent.putExtra("reply_type", 5);
            intent.putExtra("video_id", postId);
            intent.putExtra("youpin_video", false);
            activity.startActivityForResult(intent, 2021);
        }
    }

    /**
     * Builds the reply from the current inputs without checking login or empty text; when no
     * listener is set, nothing happens.
     */
    @Override
    protected final void submitReply() {
        final VideoReplyReplyFloorModel replyFloorModel = new VideoReplyReplyFloorModel();
        replyFloorModel.setUid(account.getUid());
        replyFloorModel.setAccountId(account.getString("accountId"));
        replyFloorModel.setContent(editText.getText().toString());
        replyFloorModel.setVideoID(postId);
        replyFloorModel.setFloorReplyID(floorId);
        // Only mode 2 names a target user; in any other mode replyUserId is left unset, so the
        // model carries just the floor.
        if (mode == 2) {
            replyFloorModel.setReplyUserID(replyUserId);
        }
        if (listener != null) {
            listener.onVideoReplySubmit(replyFloorModel);
        }
    }

}
