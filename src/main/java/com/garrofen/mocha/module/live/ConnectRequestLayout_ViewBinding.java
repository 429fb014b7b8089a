/*
 * Assigns ConnectRequestLayout's seven view fields from the inflated layout and clears them again
 * on unbind. No click handling is bound here, because ConnectRequestLayout sets its listeners in
 * show.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class ConnectRequestLayout_ViewBinding<T extends ConnectRequestLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ConnectRequestLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.mCloseImg = Utils.findRequiredViewAsType(source, R.id.connect_img_close, "field 'mCloseImg'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.connect_head, "field 'mHead'", UserHeadView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt_name, "field 'mNameTxt'", TextView.class);
    target.mConnectingTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt_connecting, "field 'mConnectingTxt'", TextView.class);
    target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt_cancel, "field 'mCancelTxt'", TextView.class);
    target.mAcceptTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt_accept, "field 'mAcceptTxt'", TextView.class);
    target.mRefuseTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt_refuse, "field 'mRefuseTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseImg = null;
    target.mHead = null;
    target.mNameTxt = null;
    target.mConnectingTxt = null;
    target.mCancelTxt = null;
    target.mAcceptTxt = null;
    target.mRefuseTxt = null;

    this.target = null;
  }
}
