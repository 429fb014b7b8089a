/*
 * A clickable text span for a floor reply that opens the profile of the user being replied to. It
 * uses the reply user ID, not the author ID, and draws in the mocha color with no underline.
 */
package com.garrofen.mocha.danpin.video;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 跳转到回复用户的个人主页的Span
 *
 */
final class ReplyUserProfileSpan extends ClickableSpan {
    final FloorReplyAdapter adapter;
    final VideoReplyReplyModel reply;

    ReplyUserProfileSpan(FloorReplyAdapter adapter, VideoReplyReplyModel reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public final void onClick(View widget) {

        // Makes the text view unfocusable and clears its focus before navigating; nothing here
        // makes it focusable again.
        widget.setFocusable(false);
        widget.clearFocus();
        NewProfileActivity.start(adapter.context, reply.getReplyUserID());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.mocha));
        ds.setUnderlineText(false);
    }
}
