/*
 * Lets a floor reply's text act as a link: a tap opens the profile of the reply's author through
 * the adapter's context, and the text is drawn in the app's mocha color with no underline.
 */
package com.garrofen.mocha.danpin.video;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * : 导航到作者的个人主页的事件监听
 *
 */
final class AuthorProfileSpan extends ClickableSpan {
    final FloorReplyAdapter adapter;
    final VideoReplyReplyModel reply;


    AuthorProfileSpan(FloorReplyAdapter adapter, VideoReplyReplyModel reply) {
        this.adapter = adapter;
        this.reply = reply;
    }


    @Override
    public final void onClick(View widget) {

        NewProfileActivity.start(adapter.context, reply.getAuthorUserID());
    }


    @Override
    public final void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);

        // This runs after super.updateDrawState, so the mocha color replaces the default link
        // color that super applies.
        ds.setColor(adapter.context.getResources().getColor(R.color.mocha));
        ds.setUnderlineText(false);
    }
}
