/*
 * Attaches the video holder's fourteen view fields to its inflated row. The constructor resolves
 * each id under the source view, using plain lookups for the three fields declared as View and
 * typed lookups for the rest. unbind sets every field back to null before dropping the target; it
 * must follow construction and may run only once per binding.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.widget.FeedVideoLayout;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;

public class VideoActiveViewHolder_ViewBinding<T extends VideoActiveViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; afterwards it is null, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public VideoActiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields declared as plain View need no type check, so findRequiredView is enough here, but it
    // still fails if the id is absent.
    target.mAutorLayout = Utils.findRequiredView(source, R.id.video_author, "field 'mAutorLayout'");
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoV'", UserInfoView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'mFollowTxt'", TextView.class);
    target.mVideoContainerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mVideoContainerLayout'", FeedVideoLayout.class);
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mViewCountTxt = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCountTxt'", TextView.class);
    target.mReplyCountTxt = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountTxt'", TextView.class);
    // The like box must be the custom PresetCheckBox type, so a layout that swaps in another view
    // fails here rather than at first use.
    target.mLikeCheckBox = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCheckBox'", PresetCheckBox.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTxt'", TextView.class);
    target.mCommentsContainerLayout = Utils.findRequiredViewAsType(source, R.id.hot_comment_layout, "field 'mCommentsContainerLayout'", LinearLayout.class);
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mShareImg'", ImageView.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mFrameCover = Utils.findRequiredViewAsType(source, R.id.frame_cover, "field 'mFrameCover'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, so callers must track whether they have already released
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorLayout = null;
    target.mUserInfoV = null;
    target.mFollowTxt = null;
    target.mVideoContainerLayout = null;
    target.mReplyLayout = null;
    target.mViewCountTxt = null;
    target.mReplyCountTxt = null;
    target.mLikeCheckBox = null;
    target.mTitleTxt = null;
    target.mCommentsContainerLayout = null;
    target.mHardAdvView = null;
    target.mShareImg = null;
    target.mCoverImg = null;
    // Clearing every field means the holder keeps no references to the row's views after unbind,
    // even while the holder object itself is still referenced.
    target.mFrameCover = null;

    this.target = null;
  }
}
