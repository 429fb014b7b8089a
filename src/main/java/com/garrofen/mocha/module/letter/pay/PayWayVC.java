/*
 * Manages the choice among three payment rows, using codes 1, 2 and 4, with 0 meaning no choice.
 * setPayWayEnabled(false) removes the row click listeners and clears the choice.
 * setPayWayEnabled(true) preselects 4, adds the listeners and shows the promotion labels read from
 * preferences. selectPayWay records the code and sets all three radios, and getSelectedPayWay
 * returns the recorded code.
 */
package com.garrofen.mocha.module.letter.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.widget.BaseViewHolder;

public class PayWayVC extends BaseViewHolder<Boolean> {

    @BindView(R.id.alipay_pay)
    View aliPayLayout;
    @BindView(R.id.alipay_radio)
    RadioButton alipay;
    @BindView(R.id.wechat_pay)
    View wechatPayLayout;
    @BindView(R.id.wechat_radio)
    RadioButton wechat;
    @BindView(R.id.pay_rbtn_cmb)
    RadioButton cmbRBtn;
    @BindView(R.id.pay_layout_cmb)
    View cmbLayout;
    @BindView(R.id.pay_txt_cmb_preferential)
    TextView mCMBPreferentialTxt;
    @BindView(R.id.pay_txt_cmb_recommend)
    TextView mCMBRecommendTxt;

    /**
     * Stays 0 until setPayWayEnabled is first called.
     */
    private int selectedPayWay; // 0-无选择 1-支付宝 2-微信 4-招商一网通


    public PayWayVC(View rootView) {
        super(rootView);
    }

    /**
     * 设置支付方式是否可选状态
     * @param recommend 支付方式是否可选
     */
    public void setPayWayEnabled(Boolean recommend) {
        if (!recommend) {
            aliPayLayout.setOnClickListener(null);
            wechatPayLayout.setOnClickListener(null);
            cmbLayout.setOnClickListener(null);
            // Code 0 unchecks all three radios, so a disabled form shows no choice.
            selectPayWay(0);
        } else {
            //默认使用招商一网通
            selectPayWay(4);

            aliPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectPayWay(1);
                }
            });
            wechatPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectPayWay(2);
                }
            });
            cmbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectPayWay(4);
                }
            });

            // The recommend label is shown only when the stored flag is exactly 1, and a missing
            // flag defaults to 0, which hides it.
            int recommendFlag = PreferenceUtils.getInt(getContext(), "ORDER_CMB_RECOMMEND", 0);
            String preferential = PreferenceUtils.getString(getContext(), "ORDER_CMB_PREFERENTIAL", "");
            mCMBRecommendTxt.setVisibility(recommendFlag == 1 ? View.VISIBLE : View.GONE);
            // An empty or missing preferential string hides the label, and its text is still set
            // to that string.
            mCMBPreferentialTxt.setVisibility(!TextUtils.isEmpty(preferential) ? View.VISIBLE : View.GONE);
            mCMBPreferentialTxt.setText(preferential);
        }
    }

    /**
     * Each known code sets all three radios, so at most one is checked. An unknown code leaves the
     * radios as they are but is still recorded.
     */
    private void selectPayWay(int payId) {
        this.selectedPayWay = payId;
        switch (payId) {
            case 1:
                alipay.setChecked(true);
                wechat.setChecked(false);
                cmbRBtn.setChecked(false);
                break;
            case 2:
                alipay.setChecked(false);
                wechat.setChecked(true);
                cmbRBtn.setChecked(false);
                break;
            case 4:
                alipay.setChecked(false);
                wechat.setChecked(false);
                cmbRBtn.setChecked(true);
                break;
            case 0:
                alipay.setChecked(false);
                wechat.setChecked(false);
                cmbRBtn.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 before the form is enabled or after it is disabled.
     */
    public int getSelectedPayWay() {
        return selectedPayWay;
    }
}
