/*
 * Clickable span over a reply author's name. A tap opens that author's profile through
 * NewProfileActivity, and the span draws in the mocha colour with no underline.
 */
package com.garrofen.mocha.forum.post;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AuthorProfileSpan extends ClickableSpan
{
  final PostFloorAdapter adapter;
  final PostFloorReplyModel reply;
  
  AuthorProfileSpan(PostFloorAdapter adapter, PostFloorReplyModel reply)
  {
    this.adapter = adapter;
    this.reply = reply;
  }
  
  public final void onClick(View view)
  {
    NewProfileActivity.start(this.adapter.context, this.reply.getAuthorUserID());
  }
  
  public final void updateDrawState(TextPaint textPaint)
  {
    // super applies the default link colour and underline first. Both are overridden next, so the
    // name looks like coloured text and not like a link.
    super.updateDrawState(textPaint);
    textPaint.setColor(this.adapter.context.getResources().getColor(R.color.mocha));
    textPaint.setUnderlineText(false);
  }
}
