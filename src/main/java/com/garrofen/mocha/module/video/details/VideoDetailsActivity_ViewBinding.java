/*
 * Binds the view fields of a VideoDetailsActivity to views in a source hierarchy by id, and clears
 * them again. The constructor does all the lookups. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.video.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.video_detail_layout_root, "field 'mRootView'", ResizeRelativeLayout.class);
    target.mFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler, "field 'mFloorRecyclerView'", CZRecyclerView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_layout_input, "field 'mReplyLayout'", ViewGroup.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_video, "field 'mVideoView'", YVideoView.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'mReplyText'", TextView.class);
    target.mNextVideoTips = Utils.findRequiredViewAsType(source, R.id.next_video_tips, "field 'mNextVideoTips'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", RelativeLayout.class);
    target.mVideoImgTransformCover = Utils.findRequiredViewAsType(source, R.id.video_img_transform_cover, "field 'mVideoImgTransformCover'", SimpleDraweeView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mReplayVideoImg = Utils.findRequiredViewAsType(source, R.id.replay_videodetails, "field 'mReplayVideoImg'", ImageView.class);
    // mDividerLine is looked up as a plain View, so no type check applies to it.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree.
    target.mBack = null;
    target.mRootView = null;
    target.mFloorRecyclerView = null;
    target.mReplyLayout = null;
    target.mVideoView = null;
    target.mReplyText = null;
    target.mNextVideoTips = null;
    target.mRecommendLayout = null;
    target.mVideoImgTransformCover = null;
    target.mVideoLayout = null;
    target.mReplayVideoImg = null;
    target.mDividerLine = null;
    target.mBackTop = null;

    // Clearing target makes any later unbind call throw instead of silently doing nothing.
    this.target = null;
  }
}
