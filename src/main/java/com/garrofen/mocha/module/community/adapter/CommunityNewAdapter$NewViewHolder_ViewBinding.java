/*
 * Butter Knife view binding for the new-feed item holder: the constructor finds the seven views of
 * the item layout and stores them on the holder's fields, and unbind sets each field and its own
 * target back to null.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;

public class CommunityNewAdapter$NewViewHolder_ViewBinding<T extends CommunityNewAdapter.NewViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityNewAdapter$NewViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails when the holder is
    // constructed; the typed lookups also check the view's class.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.item_top_layout, "field 'topLayout'", RelativeLayout.class);
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_username, "field 'userName'", EmojiconTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", EmojiconTextView.class);
    target.playIcon = Utils.findRequiredView(source, R.id.item_play_icon, "field 'playIcon'");
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.item_center_title, "field 'centerTitle'", EmojiconTextView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.itemPic = null;
    target.userName = null;
    target.title = null;
    target.playIcon = null;
    target.centerTitle = null;
    target.commentTxt = null;

    this.target = null;
  }
}
