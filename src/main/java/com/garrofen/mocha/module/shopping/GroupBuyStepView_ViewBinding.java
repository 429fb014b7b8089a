/*
 * Binds GroupBuyStepView's six step TextViews. The constructor finds each view by id under source
 * and assigns it to the target's field. unbind sets those fields and the target reference back to
 * null.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class GroupBuyStepView_ViewBinding<T extends GroupBuyStepView> implements Unbinder {
  protected T target;

  @UiThread
  public GroupBuyStepView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a TextView. The
    // quoted field name is used in that error message.
    target.mTxtStep1Num = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step1_num, "field 'mTxtStep1Num'", TextView.class);
    target.mTxtStep1Intro = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step1_intro, "field 'mTxtStep1Intro'", TextView.class);
    target.mTxtStep2Num = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step2_num, "field 'mTxtStep2Num'", TextView.class);
    target.mTxtStep2Intro = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step2_intro, "field 'mTxtStep2Intro'", TextView.class);
    target.mTxtStep3Num = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step3_num, "field 'mTxtStep3Num'", TextView.class);
    target.mTxtStep3Intro = Utils.findRequiredViewAsType(source, R.id.group_buy_txt_step3_intro, "field 'mTxtStep3Intro'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind sets target to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtStep1Num = null;
    target.mTxtStep1Intro = null;
    target.mTxtStep2Num = null;
    target.mTxtStep2Intro = null;
    target.mTxtStep3Num = null;
    target.mTxtStep3Intro = null;

    this.target = null;
  }
}
