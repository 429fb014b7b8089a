/*
 * A dialog that shows a balance passed in through its arguments and reads an amount typed by the
 * user. Each of three pay buttons starts a payment through the Recharger returned by the IExchange
 * given to setExchange, passing a pay type code and the amount. Until setExchange supplies an
 * exchange whose getRecharger is non-null, every button returns without doing anything. When the
 * recharger reports pay info the dialog dismisses itself; when it reports success, the paid price
 * is passed to the exchange's addExchange.
 */
package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.shopping.pay.WeChatPay;
import com.garrofen.mocha.module.shopping.pay.mcpay.Recharger;
import com.garrofen.mocha.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 直播间红包
 */
public class RechargeDialog extends DialogFragment {
    /**
     * Set in onAttach and used for toasts and the WeChat check, so the click handlers rely on the
     * fragment being attached.
     */
    private Activity mActivity;
    @BindView(R.id.packet_edt_recharge)
    EditText mRechargeEdt;
    @BindView(R.id.recharge_txt_change)
    TextView mChangeTxt;

    /**
     * Supplies the Recharger and receives the paid amount; it is null until setExchange is called.
     */
    private IExchange mExchange;

    public RechargeDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Stores the balance under "exchange"; initView reads that key back with a default of 0.
     */
    public static RechargeDialog newInstance(double excharge) {
        Bundle args = new Bundle();
        args.putDouble("exchange", excharge);
        RechargeDialog fragment = new RechargeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_layout, container, false);
        // Binding must come before initView, which writes to mChangeTxt and reads mRechargeEdt.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void initView(View view) {
        // The no-title feature has to be requested before the dialog's content is added, which is
        // why it is done while the view is still being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        double mExchange = getArguments().getDouble("exchange", 0);
        // "0.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as "12.5" and
        // 3.0 shows as "3".
        DecimalFormat df = new DecimalFormat("0.##");
        mChangeTxt.setText("余额: " + df.format(mExchange) + " 元");

        mRechargeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that starts with a dot is cleared completely, so ".5" becomes empty rather
                // than "0.5"; the setText call fires this watcher again with empty text, which
                // does not match, so it does not loop.
                if (s.toString().startsWith(".")) {
                    mRechargeEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 点击支付宝支付
     */
    @OnClick(R.id.recharge_txt_alipay)
    void onClickAlipay(View v) {
        // Pay type 1 is passed here, 2 for WeChat and 4 for CMB; the isRecharging check stops a
        // second payment from starting while one is still running.
        if (isNoRecharger()) return;
        if (isValidInput() && !getRecharger().isRecharging()) {
            recharge(1, getRechargeFee());
        }
    }

    /**
     * 点击微信支付
     */
    @OnClick(R.id.recharge_txt_wx)
    void onClickWx(View v) {
        if (isNoRecharger()) return;
        // The WeChat check runs before input validation, so a missing app is reported even when no
        // amount was entered.
        WeChatPay weChatPay = new WeChatPay(mActivity.getApplicationContext());
        if (weChatPay.isWxPayAvailable()) {
            if (isValidInput() && !getRecharger().isRecharging()) {
                recharge(2, getRechargeFee());
            }
        } else {
            ToastUtils.showToast(mActivity, getString(R.string.wechat_not_installed));
        }
    }

    /**
     * 点击招商银行支付
     */
    @OnClick(R.id.recharge_txt_cmb)
    void onClickCMB(View v) {
        if (isNoRecharger()) return;
        if (isValidInput() && !getRecharger().isRecharging()) {
            recharge(4, getRechargeFee());
        }
    }

    /**
     * 验证输入
     */
    private boolean isValidInput() {
        // Only emptiness is checked, and a toast asks for an amount; the number format itself is
        // not checked here.
        if (TextUtils.isEmpty(mRechargeEdt.getText().toString())) {
            ToastUtils.showToast(mActivity, getString(R.string.fill_package_money));
            return false;
        }
        return true;
    }

    /**
     * This validates again and parses the text, so "12.5" gives 12.5; empty text gives 0 and shows
     * the toast.
     */
    private double getRechargeFee() {
        if (isValidInput()) {
            return Double.parseDouble(mRechargeEdt.getText().toString());
        }
        return 0;
    }

    private boolean isNoRecharger() {
        return mExchange == null || mExchange.getRecharger() == null;
    }

    private Recharger getRecharger() {
        // Returns null when isNoRecharger is true, so callers test isNoRecharger before
        // dereferencing the result.
        return isNoRecharger() ? null : mExchange.getRecharger();
    }

    /**
     * Checks the recharger again, because the exchange can be replaced or cleared through
     * setExchange between the click and this call.
     */
    private void recharge(int payType, double totalFree) {
        if (isNoRecharger()) return;

        // onError does nothing and leaves the dialog open; onReceivedPayInfo closes it, and
        // onSuccess reports payPrice only if an exchange is still set.
        getRecharger().recharge2(payType, totalFree, new Recharger.Callback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onReceivedPayInfo() {
                dismiss();
            }

            @Override
            public void onSuccess(double payPrice) {
                if (mExchange != null) {
                    mExchange.addExchange(payPrice);
                }
            }
        });
    }

    /**
     * This must be called before any pay button can act; passing null turns every button back into
     * a no-op.
     */
    public void setExchange(IExchange exchange) {
        this.mExchange = exchange;
    }
}
