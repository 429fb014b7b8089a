/*
 * Binds a FloorViewHolder's view fields to the views in its item layout and releases them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * holder field. unbind sets each of those fields back to null and drops the holder, so a binding
 * can be unbound only once.
 */
package com.garrofen.mocha.module.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class FloorViewHolder_ViewBinding<T extends FloorViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public FloorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, with the field named in its message, when the id is absent from
    // the layout or the view has another type, so the layout must contain every one of these ids.
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.floor_user, "field 'mUserInfoV'", UserInfoView.class);
    target.mFloorNumTxt = Utils.findRequiredViewAsType(source, R.id.floor_txt_floor_num, "field 'mFloorNumTxt'", TextView.class);
    target.mOperationTxt = Utils.findRequiredViewAsType(source, R.id.floor_txt_operation, "field 'mOperationTxt'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.floor_layout_data, "field 'mContentLayout'", ViewGroup.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.floor_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mInformantImg = Utils.findRequiredViewAsType(source, R.id.floor_img_informant, "field 'mInformantImg'", ImageView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.floor_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
    target.mReplyImg = Utils.findRequiredViewAsType(source, R.id.floor_img_reply, "field 'mReplyImg'", ImageView.class);
    target.mReplyContainerLayout = Utils.findRequiredViewAsType(source, R.id.floor_layout_reply_container, "field 'mReplyContainerLayout'", LinearLayout.class);
    target.mBillRecordContainerLayout = Utils.findRequiredViewAsType(source, R.id.floor_layout_mochabill_container, "field 'mBillRecordContainerLayout'", LinearLayout.class);
    // mLightV is bound as a plain View, so no type check applies to it.
    target.mLightV = Utils.findRequiredView(source, R.id.floor_v_light, "field 'mLightV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mFloorNumTxt = null;
    target.mOperationTxt = null;
    target.mContentLayout = null;
    target.mTimeTxt = null;
    target.mInformantImg = null;
    target.mSupportCountTxt = null;
    target.mReplyImg = null;
    target.mReplyContainerLayout = null;
    target.mBillRecordContainerLayout = null;
    target.mLightV = null;

    this.target = null;
  }
}
