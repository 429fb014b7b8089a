/*
 * Clickable span on a reply author's name that opens that author's profile and draws in the mocha
 * colour without the default underline.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AuthorProfileSpan extends ClickableSpan {
  final PostFloorAdapter adapter;
  final SubjectFloorReplyModel model;

  AuthorProfileSpan(PostFloorAdapter adapter, SubjectFloorReplyModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public final void onClick(View widget) {
    NewProfileActivity.start(adapter.context, model.getAuthorUserID());
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    // super sets the default link colour and underline first; the two lines after overwrite them,
    // so their order matters.
    super.updateDrawState(ds);
    ds.setColor(adapter.context.getResources().getColor(R.color.mocha));
    ds.setUnderlineText(false);
  }
}
