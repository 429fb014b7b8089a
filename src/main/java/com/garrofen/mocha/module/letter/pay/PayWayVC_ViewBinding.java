/*
 * Assigns PayWayVC's radios, row layouts and promotion labels by id, failing if any view is
 * missing or has the wrong type. unbind sets all eight fields to null and throws if it is called
 * twice.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class PayWayVC_ViewBinding<T extends PayWayVC> implements Unbinder {
    protected T target;

    @UiThread
    public PayWayVC_ViewBinding(T target, View source) {
        this.target = target;

        target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay_radio, "field 'alipay'", RadioButton.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat_radio, "field 'wechat'", RadioButton.class);
        target.cmbRBtn = Utils.findRequiredViewAsType(source, R.id.pay_rbtn_cmb, "field 'cmbRBtn'", RadioButton.class);
        // The row layouts are looked up as plain View without a type check, because PayWayVC only
        // sets click listeners on them.
        target.aliPayLayout = Utils.findRequiredView(source, R.id.alipay_pay, "field 'aliPayLayout'");
        target.wechatPayLayout = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechatPayLayout'");
        target.cmbLayout = Utils.findRequiredView(source, R.id.pay_layout_cmb, "field 'cmbLayout'");
        target.mCMBPreferentialTxt = Utils.findRequiredViewAsType(source, R.id.pay_txt_cmb_preferential, "field 'mCMBPreferentialTxt'", TextView.class);
        target.mCMBRecommendTxt = Utils.findRequiredViewAsType(source, R.id.pay_txt_cmb_recommend, "field 'mCMBRecommendTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind call throws, because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.alipay = null;
        target.wechat = null;
        target.cmbRBtn = null;
        target.aliPayLayout = null;
        target.wechatPayLayout = null;
        target.cmbLayout = null;
        target.mCMBPreferentialTxt = null;
        target.mCMBRecommendTxt = null;

        // Clearing target marks this binding as used up.
        this.target = null;
    }
}
