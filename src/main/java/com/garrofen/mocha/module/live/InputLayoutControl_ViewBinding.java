/*
 * Wires the views of an inflated input bar into an InputLayoutControl and removes them again. The
 * constructor looks up each required view by id, stores it in the target's fields, and attaches
 * click listeners that call the target's handlers. unbind reverses all of it. The constructor must
 * run on the UI thread before the target uses any bound field, and unbind may run only once after
 * that.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.SwitcherView;

public class InputLayoutControl_ViewBinding<T extends InputLayoutControl> implements Unbinder {
  protected T target;

  /**
   * Each view* field keeps a clickable view so unbind can detach its listener. The share and send
   * views have no field on the target, so these are the only references to them.
   */
  private View viewSetting;

  private View viewSupport;

  private View viewSend;

  private View viewHostInput;

  private View viewMemberInput;

  private View viewShare;

  @UiThread
  public InputLayoutControl_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when source lacks the id; the quoted text names the field so the
    // error shows which binding failed.
    target.mDisableLayout = Utils.findRequiredView(source, R.id.input_layout_disable, "field 'mDisableLayout'");
    target.mEnableLayout = Utils.findRequiredView(source, R.id.input_layout_enable, "field 'mEnableLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.input_img_setting, "field 'mSettingImg' and method 'onClickSetting'");
    // castView fails with an error naming the field if the view with this id is not an ImageView,
    // so a type mismatch is caught here and not at first use.
    target.mSettingImg = Utils.castView(view, R.id.input_img_setting, "field 'mSettingImg'", ImageView.class);
    viewSetting = view;
    // The debouncing listener drops a click that comes too soon after another and forwards the
    // rest to doClick, so a double tap calls onClickSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_img_support, "field 'mSupportImg' and method 'onClickSupport'");
    target.mSupportImg = Utils.castView(view, R.id.input_img_support, "field 'mSupportImg'", ImageView.class);
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSupport(v);
      }
    });
    target.mContentEdt = Utils.findRequiredViewAsType(source, R.id.input_edt_content, "field 'mContentEdt'", EditText.class);
    // This view and the member input view below both call onClickShowEnableInput; the tapped view
    // is passed so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.input_img_host_input, "field 'mHostInputV' and method 'onClickShowEnableInput'");
    target.mHostInputV = view;
    viewHostInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowEnableInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_edt_content_disable, "field 'mMemberInputV' and method 'onClickShowEnableInput'");
    target.mMemberInputV = view;
    viewMemberInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowEnableInput(v);
      }
    });
    target.mSwitcherView = Utils.findRequiredViewAsType(source, R.id.input_switch_barrage, "field 'mSwitcherView'", SwitcherView.class);
    view = Utils.findRequiredView(source, R.id.input_img_share, "method 'OnClickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_btn_send, "method 'onClickSend'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDisableLayout = null;
    target.mEnableLayout = null;
    target.mSettingImg = null;
    target.mSupportImg = null;
    target.mContentEdt = null;
    target.mHostInputV = null;
    target.mMemberInputV = null;
    target.mSwitcherView = null;

    // The listeners are anonymous classes holding the target, so detaching them keeps the views
    // from holding it after unbind.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewHostInput.setOnClickListener(null);
    viewHostInput = null;
    viewMemberInput.setOnClickListener(null);
    viewMemberInput = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSend.setOnClickListener(null);
    viewSend = null;

    this.target = null;
  }
}
