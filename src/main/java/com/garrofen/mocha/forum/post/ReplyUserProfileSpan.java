/*
 * Clickable span over the name a reply answers. A tap opens the replied-to user's profile, and the
 * span draws in the mocha colour with no underline, like the author span.
 */
package com.garrofen.mocha.forum.post;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class ReplyUserProfileSpan extends ClickableSpan
{
  final PostFloorAdapter adapter;
  final PostFloorReplyModel reply;
  
  ReplyUserProfileSpan(PostFloorAdapter adapter, PostFloorReplyModel reply)
  {
    this.adapter = adapter;
    this.reply = reply;
  }
  
  public final void onClick(View view)
  {
    // Unlike AuthorProfileSpan, this makes the tapped text view unfocusable and clears its focus
    // before opening the profile.
    view.setFocusable(false);
    view.clearFocus();
    NewProfileActivity.start(this.adapter.context, this.reply.getReplyUserID());
  }
  
  public final void updateDrawState(TextPaint textPaint)
  {
    super.updateDrawState(textPaint);
    // The colour is set after super so it overrides the default link colour.
    textPaint.setColor(this.adapter.context.getResources().getColor(R.color.mocha));
    textPaint.setUnderlineText(false);
  }
}
