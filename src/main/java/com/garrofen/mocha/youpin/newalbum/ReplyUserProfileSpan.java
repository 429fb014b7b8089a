/*
 * Clickable span on the replied-to user's name that opens that user's profile, styled like the
 * author span in the mocha colour with no underline.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class ReplyUserProfileSpan extends ClickableSpan {
  final PostFloorAdapter adapter;
  final SubjectFloorReplyModel model;

  ReplyUserProfileSpan(PostFloorAdapter adapter, SubjectFloorReplyModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public final void onClick(View widget) {
    // Unlike the author span, this one turns off and clears focus on the host widget before the
    // profile opens.
    widget.setFocusable(false);
    widget.clearFocus();
    NewProfileActivity.start(adapter.context, model.getReplyUserID());
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(adapter.context.getResources().getColor(R.color.mocha));
    ds.setUnderlineText(false);
  }
}
