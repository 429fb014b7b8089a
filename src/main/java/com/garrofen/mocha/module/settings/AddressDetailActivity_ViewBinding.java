/*
 * Assigns AddressDetailActivity's annotated view fields from the given source view and wires the
 * location button to onClickLocation; unbind undoes both. Every lookup is a required one, so a
 * layout missing one of these ids fails here rather than leaving a null field.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View locationView;

  @UiThread
  public AddressDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.my_address_title_bar, "field 'mTitlebar'", TitleBar.class);
    target.mChooseArea = Utils.findRequiredView(source, R.id.choose_area, "field 'mChooseArea'");
    target.mProvinceView = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mProvinceView'", TextView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCityView'", TextView.class);
    target.mDistrictView = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mDistrictView'", TextView.class);
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'mReceiverView'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'et_contact_phone'", EditText.class);
    target.mIdCardNum = Utils.findRequiredViewAsType(source, R.id.idcard_num, "field 'mIdCardNum'", EditText.class);
    target.mStreetInfo = Utils.findRequiredViewAsType(source, R.id.street_info, "field 'mStreetInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'onClickLocation'");
    locationView = view;
    // The debouncing listener filters rapid repeated taps before it calls onClickLocation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mChooseArea = null;
    target.mProvinceView = null;
    target.mCityView = null;
    target.mDistrictView = null;
    target.mReceiverView = null;
    target.et_contact_phone = null;
    target.mIdCardNum = null;
    target.mStreetInfo = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    locationView.setOnClickListener(null);
    locationView = null;

    this.target = null;
  }
}
