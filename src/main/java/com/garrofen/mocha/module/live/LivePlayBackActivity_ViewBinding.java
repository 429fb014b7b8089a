/*
 * Binds the playback activity's views by id: the video view with its play button, cover,
 * controller and loading bar, plus the room info and host panel, the message list, the red packet
 * area and two danmu channels. Only the intimacy view gets a listener, which forwards clicks to
 * clickIntimacy; that view is held here rather than on the activity. Construction fails if any id
 * is missing or a view has the wrong type. unbind nulls every bound field, detaches the listener
 * and drops the target, so it may run only once.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.widget.RedPacketView;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.danmu.DanmuChannel;
import com.garrofen.mocha.widget.live.LiveListView;

public class LivePlayBackActivity_ViewBinding<T extends LivePlayBackActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  protected T target;

  /**
   * The only reference to the intimacy view, since the activity has no field for it; unbind needs
   * it to remove the click listener.
   */
  private View viewIntimacy;

  @UiThread
  public LivePlayBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so a layout that uses another class for one of these ids
    // fails here rather than later.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", ImageView.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", SimpleDraweeView.class);
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_video_controller, "field 'mController'", LiveVideoController.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'mLoading'", ProgressBar.class);
    // mInfoLayout, mLiveClose and mBottomLine are bound as plain View, so they are looked up
    // without a type check.
    target.mInfoLayout = Utils.findRequiredView(source, R.id.live_info_layout, "field 'mInfoLayout'");
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mLivewViewCount = Utils.findRequiredViewAsType(source, R.id.live_view_count, "field 'mLivewViewCount'", TextView.class);
    target.mLiveAppreciation = Utils.findRequiredViewAsType(source, R.id.live_appreciation, "field 'mLiveAppreciation'", TextView.class);
    target.mLiveCommentCount = Utils.findRequiredViewAsType(source, R.id.live_comment, "field 'mLiveCommentCount'", TextView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.host_head, "field 'mUserHead'", UserHeadView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.host_txt_name, "field 'mUserName'", TextView.class);
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.host_txt_follow, "field 'mFollowText'", TextView.class);
    target.mIntimacyValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'mIntimacyValue'", TextView.class);
    target.mIntimacyList = Utils.findRequiredViewAsType(source, R.id.intimacy_list, "field 'mIntimacyList'", RecyclerView.class);
    target.mLiveClose = Utils.findRequiredView(source, R.id.live_close, "field 'mLiveClose'");
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.msg_listview, "field 'mLiveListView'", LiveListView.class);
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCount'", TextView.class);
    target.mPacketContainer = Utils.findRequiredViewAsType(source, R.id.red_packet_view, "field 'mPacketContainer'", RedPacketView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mDanmuChannel1 = Utils.findRequiredViewAsType(source, R.id.channel1, "field 'mDanmuChannel1'", DanmuChannel.class);
    target.mDanmuChannel2 = Utils.findRequiredViewAsType(source, R.id.channel2, "field 'mDanmuChannel2'", DanmuChannel.class);
    target.mViewerCount = Utils.findRequiredViewAsType(source, R.id.host_txt_viewer_count, "field 'mViewerCount'", TextView.class);
    // The description names only the method, because the view is kept on this binding and not on
    // the activity.
    view = Utils.findRequiredView(source, R.id.intimacy_view, "method 'clickIntimacy'");
    viewIntimacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so leaving it attached would keep the activity
        // reachable from the view.
        target.clickIntimacy(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so reaching here with null means the bindings
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mPlayButton = null;
    target.mVideoCover = null;
    target.mController = null;
    target.mLoading = null;
    target.mInfoLayout = null;
    target.mLiveTime = null;
    target.mLivewViewCount = null;
    target.mLiveAppreciation = null;
    target.mLiveCommentCount = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mFollowText = null;
    target.mIntimacyValue = null;
    target.mIntimacyList = null;
    target.mLiveClose = null;
    target.mLiveListView = null;
    target.mMsgCount = null;
    target.mPacketContainer = null;
    target.mBottomLine = null;
    target.mDanmuChannel1 = null;
    target.mDanmuChannel2 = null;
    target.mViewerCount = null;

    // Listener removal comes after the fields are cleared; both steps are needed to release the
    // activity from the views.
    viewIntimacy.setOnClickListener(null);
    viewIntimacy = null;

    this.target = null;
  }
}
