/*
 * Result dialog for a lottery draw. Chained setters store the message, button label, type and
 * value. init writes the message and the label. setLotteryImg then picks the message text, which
 * count badge is shown and the background image, all from the type. The positive button calls its
 * OnDialogClickListener, and any dismissal calls the separate OnDialogDismissListener.
 */
package com.garrofen.mocha.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

public class LotteryDialogFragment extends BaseDialogFragment {
    @BindView(R.id.content)
    TextView mTxtContent;
    @BindView(R.id.positive)
    Button mBtnPositive;
    @BindView(R.id.lottery_img_bg)
    ImageView mLotteryBg;
    @BindView(R.id.lottery_txt_bill)
    TextView mLotteryBill;
	@BindView(R.id.lottery_txt_coupon)
	TextView mLotteryCoupon;

    private String mMessage;
    private String mPositive;
    private OnDialogClickListener mOnPositiveClickListener;
    private OnDialogDismissListener mOnDialogListener;
    /**
     * One of LOTTERY_TRIAL, LOTTERY_MOCHA_BILL or LOTTERY_COUPON. Any other value, including the
     * default 0, keeps mMessage and leaves the badges and background as the layout defines them.
     */
    private int mType;
    /**
     * Count shown on the bill or coupon badge.
     */
    private int mValue;

    public static final int LOTTERY_TRIAL = 1;
    public static final int LOTTERY_MOCHA_BILL = 2;
    public static final int LOTTERY_COUPON = 3;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_lottery;
    }

    public LotteryDialogFragment() {
        super();
        // Called with false in the constructor, before any dialog or view exists.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void init(LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        mTxtContent.setText(mMessage);
        // The label is passed to setText as is, so a null label gives an empty button.
        mBtnPositive.setText(mPositive);
        // Runs after the message is set, so for the three known types its string replaces the text
        // from setMessage.
        setLotteryImg();
    }
    private void setLotteryImg() {
        switch(mType){
            // A trial result hides both count badges.
            case LOTTERY_TRIAL://试用申请
                mTxtContent.setText(getString(R.string.lottery_try_message));
                mLotteryBill.setVisibility(View.GONE);
				mLotteryCoupon.setVisibility(View.GONE);
                mLotteryBg.setImageResource(R.drawable.trial_okok_bg);
                break;
            case LOTTERY_MOCHA_BILL://摩卡币
                mTxtContent.setText(getString(R.string.lottery_bill_message));
				mLotteryCoupon.setVisibility(View.GONE);
                mLotteryBill.setVisibility(View.VISIBLE);
                // For example, a value of 50 shows "+50"; the coupon badge is hidden so only one
                // count is visible.
                mLotteryBill.setText("+" + mValue);
                mLotteryBg.setImageResource(R.drawable.trial_money_bg);
                break;
            case LOTTERY_COUPON://优惠券
                mTxtContent.setText(getString(R.string.lottery_coupon_message));
                mLotteryBill.setVisibility(View.GONE);
				mLotteryCoupon.setVisibility(View.VISIBLE);
                // Same "+" prefix as the bill badge, shown on the coupon badge instead.
                mLotteryCoupon.setText("+" + mValue);
                mLotteryBg.setImageResource(R.drawable.trial_coupon_bg);
                break;
        }
    }
    @OnClick(R.id.positive)
    public void onClickPositive(View view) {
        if (mOnPositiveClickListener != null) {
            mOnPositiveClickListener.onClick(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, and then the dismiss listener is told.
        super.onDismiss(dialog);
        if (mOnDialogListener != null) {
            mOnDialogListener.onDialogDismiss();
        }
    }

    public LotteryDialogFragment setMessage(String message) {
        mMessage = message;
        return this;
    }

    public LotteryDialogFragment setPositiveButton(String positive, OnDialogClickListener listener) {
        mPositive = positive;
        mOnPositiveClickListener = listener;
        return this;
    }

    public LotteryDialogFragment setLotteryType(int type) {
        mType = type;
        return this;
    }
    public LotteryDialogFragment setValue(int value) {
        mValue = value;
        return this;
    }


    public LotteryDialogFragment setPositiveText(String positive) {
        mPositive = positive;
        return this;
    }

    public LotteryDialogFragment setPositiveListener(OnDialogClickListener listener) {
        mOnPositiveClickListener = listener;
        return this;
    }


    public LotteryDialogFragment setOnDialogDismissListener(OnDialogDismissListener listener) {
        mOnDialogListener = listener;
        return this;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
