/*
 * Binds the views of the live-detail control layer to a ControlViewHolder, wires its click and
 * touch callbacks, and undoes both in unbind. The constructor looks up each view by id in the
 * given source view. It stores most of them in fields of the target and keeps the four views that
 * carry listeners in private fields of its own. unbind may run only once after construction: it
 * clears the target's view fields, detaches the four listeners and drops the target, so a second
 * call throws.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.BubbleView;
import com.garrofen.mocha.widget.danmu.DanmuChannel;
import com.garrofen.mocha.widget.live.LiveListView;

public class LiveDetailActivity$ControlViewHolder_ViewBinding<T extends LiveDetailActivity.ControlViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * Views that received listeners are kept here so unbind can detach them; the close button and
   * touch area have no field on the target, so these references are the only way back to them.
   */
  private View viewCallLayout;

  private View viewClose;

  private View viewIntimacy;

  private View viewTouch;

  @UiThread
  public LiveDetailActivity$ControlViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the id is absent from source, so a
    // layout missing any of these ids cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.live_detail_layout_call, "field 'mCallLayout' and method 'onClickCall'");
    target.mCallLayout = Utils.castView(view, R.id.live_detail_layout_call, "field 'mCallLayout'", ViewGroup.class);
    viewCallLayout = view;
    // Each anonymous listener captures target, which is why unbind must clear them; otherwise the
    // views would keep the holder reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCall(v);
      }
    });
    target.mChannel1 = Utils.findRequiredViewAsType(source, R.id.channel1, "field 'mChannel1'", DanmuChannel.class);
    target.mChannel2 = Utils.findRequiredViewAsType(source, R.id.channel2, "field 'mChannel2'", DanmuChannel.class);
    target.mPacketContainer = Utils.findRequiredViewAsType(source, R.id.red_packet_view, "field 'mPacketContainer'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.live_detail_layout_bottom, "field 'mBottomLayout'");
    target.mHostLayout = Utils.findRequiredView(source, R.id.live_detail_layout_host, "field 'mHostLayout'");
    target.mHostLeaveLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_txt_leave, "field 'mHostLeaveLayout'", TextView.class);
    target.mHostFollowTxt = Utils.findRequiredViewAsType(source, R.id.live_detail_txt_follow, "field 'mHostFollowTxt'", TextView.class);
    target.mListViewMsgItems = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsgItems'", LiveListView.class);
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCount'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.live_detail_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mIntimacyList = Utils.findRequiredViewAsType(source, R.id.intimacy_list, "field 'mIntimacyList'", RecyclerView.class);
    target.mIntimacyValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'mIntimacyValue'", TextView.class);
    target.mIntimacyImg = Utils.findRequiredViewAsType(source, R.id.intimacy_img, "field 'mIntimacyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.intimacy_view, "field 'mIntimacyView' and method 'OnIntimacyClick'");
    target.mIntimacyView = view;
    viewIntimacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnIntimacyClick(v);
      }
    });
    target.mBubbleView = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'mBubbleView'", BubbleView.class);
    view = Utils.findRequiredView(source, R.id.live_detail_img_close, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickClose takes no argument, so the clicked view is not passed on.
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_touch, "method 'onTouchHideInput'");
    viewTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The value onTouchHideInput returns goes back to the framework: true consumes the touch,
        // false lets the view handle it as usual.
        return target.onTouchHideInput(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so reaching here with null means unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCallLayout = null;
    target.mChannel1 = null;
    target.mChannel2 = null;
    target.mPacketContainer = null;
    target.mBottomLayout = null;
    target.mHostLayout = null;
    target.mHostLeaveLayout = null;
    target.mHostFollowTxt = null;
    target.mListViewMsgItems = null;
    target.mMsgCount = null;
    target.mTimeTxt = null;
    target.mIntimacyList = null;
    target.mIntimacyValue = null;
    target.mIntimacyImg = null;
    target.mIntimacyView = null;
    target.mBubbleView = null;

    // The four view references are cleared after the target fields, which drops the last
    // references this binding holds into the layout.
    viewCallLayout.setOnClickListener(null);
    viewCallLayout = null;
    viewIntimacy.setOnClickListener(null);
    viewIntimacy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTouch.setOnTouchListener(null);
    viewTouch = null;

    this.target = null;
  }
}
