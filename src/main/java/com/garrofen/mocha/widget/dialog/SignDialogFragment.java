/*
 * Shows the sign-in result dialog: the prize won, plus either a progress timeline or a tip,
 * depending on how many days in a row the user has signed in. newInstance packs the day count,
 * bill text, beaten-percent text and PrizeInfo into fragment arguments, and init reads them back.
 * setPrizeType picks the prize presentation, and setDisplayTimeline picks timeline or tip. The
 * positive button may open address selection before it notifies OnClickConfirmListener and
 * dismisses.
 */
package com.garrofen.mocha.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.sign.PrizeInfo;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.sign.TimelineAdapter;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 签到对话框
 */
public class SignDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys written by newInstance and read by initData; both sides must use the same
     * keys.
     */
    public static final String EXTRA_SIGN_DAYS = "sign_days";
    public static final String EXTRA_BILL = "bill";
    public static final String EXTRA_BEATEN_PERCENT = "beaten_percent";
    public static final String EXTRA_PRIZE_INFO = "prize_info";

    @BindView(R.id.sign_timeline)
    RecyclerView mSignTimeline;

    @BindView(R.id.sign_dialog_tip)
    TextView mSignTip;

    @BindView(R.id.sign_product_img)
    SimpleDraweeView mProductImg;

    @BindView(R.id.sign_product_name)
    TextView mProductName;

    @BindView(R.id.sign_lottery_img)
    ImageView mNormalPrizeImg;

    @BindView(R.id.sign_dialog_title)
    TextView mDialogTitle;

    @BindView(R.id.sign_normal_prize_layout)
    View mNormalPrizeLayout;

    @BindView(R.id.positive)
    Button mPositiveButton;

    private PrizeInfo mPrizeInfo;
    private int mSignDays;
    /**
     * Set through setOnClickConfirmListener rather than arguments, so it is not restored when the
     * system recreates the fragment.
     */
    private OnClickConfirmListener mOnClickConfirmListener;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_sign_layout;
    }

    /**
     * @param signDays      连续签到的天数
     * @param bill          Bill
     * @param beatenPercent 超出的人的百分比
     * @param prizeInfo     奖品信息类
     */
    public static SignDialogFragment newInstance(final int signDays, @Nullable final String bill,
                                                 @Nullable final String beatenPercent, final PrizeInfo prizeInfo) {
        SignDialogFragment signDialogFragment = new SignDialogFragment();
        Bundle data = new Bundle();
        data.putInt(EXTRA_SIGN_DAYS, signDays);
        data.putString(EXTRA_BILL, bill);
        data.putString(EXTRA_BEATEN_PERCENT, beatenPercent);
        data.putSerializable(EXTRA_PRIZE_INFO, prizeInfo);
        signDialogFragment.setArguments(data);
        return signDialogFragment;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        initData(contentView.getContext());
    }

    private void initData(final Context context) {
        Bundle data = getArguments();
        mSignDays = data.getInt(EXTRA_SIGN_DAYS);
        String bill = data.getString(EXTRA_BILL);
        String beatenPercent = data.getString(EXTRA_BEATEN_PERCENT);
        // PrizeInfo travels as a Serializable; setPrizeType and both click handlers dereference
        // mPrizeInfo, so the arguments must contain one.
        mPrizeInfo = (PrizeInfo) data.getSerializable(EXTRA_PRIZE_INFO);

        setPrizeType(context, bill);
        setDisplayTimeline(context, beatenPercent);

    }

    /**
     * 设置时间轴的显示（当连续签到超过5天的话，不显示时间轴，直接显示提示）
     */
    private void setDisplayTimeline(final Context context, final String beatenPercent) {
        // Past 5 days the timeline is hidden, and the tip is set to size 14 with an 18dp top
        // margin. Above 15 days the beaten-percent text is shown as given. From 6 to 15 days it is
        // formatted into sign_congrats, and the tip is left unchanged when that text is null.
        if (mSignDays > 5) {
            mSignTimeline.setVisibility(View.GONE);
            mSignTip.setTextSize(14);
            LinearLayout.LayoutParams tipLp = (LinearLayout.LayoutParams) mSignTip.getLayoutParams();
            // The cast requires the tip's parent in dialog_sign_layout to be a LinearLayout.
            tipLp.topMargin = ViewUtil.dpToPx(context.getApplicationContext(), 18);
            mSignTip.setLayoutParams(tipLp);
            if (mSignDays > 15) {
                mSignTip.setText(beatenPercent);
            } else if (beatenPercent != null) {
                mSignTip.setText(String.format(context.getString(R.string.sign_congrats), beatenPercent));
            }
        } else {
            // Up to 5 days a horizontal timeline is built for mSignDays. At exactly 5 the tip
            // shows sign_tip_5; otherwise sign_tip is formatted with days done and days left, e.g.
            // 3 days gives 3 and 2.
            TimelineAdapter timelineAdapter = new TimelineAdapter(mSignDays);
            mSignTimeline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mSignTimeline.setAdapter(timelineAdapter);
            if (mSignDays == 5) {
                mSignTip.setText(context.getString(R.string.sign_tip_5));
            } else {
                mSignTip.setText(String.format(context.getString(R.string.sign_tip),
                        mSignDays,
                        5 - mSignDays));
            }
        }
    }

    /**
     * 根据奖品类型ID来显示不同的图片
     */
    private void setPrizeType(final Context context, String bill) {
        // prizeID 0 to 6 shows a bill image chosen by amount, and 7 switches to the product view
        // with image, name and button label. 8 shows the voucher image, and any other id leaves
        // the layout as inflated.
        int prizeId = mPrizeInfo.prizeID;
        switch (prizeId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                setMochaBill(bill);
                break;
            case 7:
                mProductImg.setVisibility(View.VISIBLE);
                mProductName.setVisibility(View.VISIBLE);
                mNormalPrizeLayout.setVisibility(View.GONE);
                mDialogTitle.setText(context.getString(R.string.sign_gift));
                MyImageLoader.getInstance(context).loadSmall(mProductImg, mPrizeInfo.prizePicURL);
                mProductName.setText(mPrizeInfo.prizeName);
                // If the order's address has not been updated yet, the button asks for an address,
                // otherwise it confirms; onClickPositive repeats this check before opening
                // ChooseAddressActivity.
                int positiveTxt = !mPrizeInfo.isMarketOrderUpdateAddress ? R.string.sign_gift_addr :
                        R.string.sign_gift_confirm;
                mPositiveButton.setText(positiveTxt);
                break;
            case 8:
                mNormalPrizeImg.setImageResource(R.drawable.sign_voucher);
                break;
            default:
                break;
        }
    }

    private void setMochaBill(String bill) {
        int mochaBill;
        try {
            // A null or non-numeric bill throws NumberFormatException and becomes 0. That matches
            // no case, so the image is made visible without a new picture.
            mochaBill = Integer.parseInt(bill);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mochaBill = 0;
        }
        mNormalPrizeImg.setVisibility(View.VISIBLE);
        // Only amounts 1, 2, 5 and 10 have their own images; for example "5" selects
        // sign_currency_03.
        switch (mochaBill) {
            case 1:
                mNormalPrizeImg.setImageResource(R.drawable.sign_currency_01);
                break;
            case 2:
                mNormalPrizeImg.setImageResource(R.drawable.sign_currency_02);
                break;
            case 5:
                mNormalPrizeImg.setImageResource(R.drawable.sign_currency_03);
                break;
            case 10:
                mNormalPrizeImg.setImageResource(R.drawable.sign_currency_04);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.sign_product_img)
    void onClickProductImg(View view) {
        // Opens details for the prize's productID; this code makes the product image visible only
        // for prizeID 7.
        ProductDetailsActivity.showProductDetails(view.getContext(), mPrizeInfo.productID);
    }

    @OnClick(R.id.positive)
    void onClickPositive(View view) {
        // Only a product prize whose address is still missing opens ChooseAddressActivity, with
        // request code 1003, and only while getActivity() returns an activity.
        if (mPrizeInfo.prizeID == 7) {
            if (!mPrizeInfo.isMarketOrderUpdateAddress && getActivity() != null) {
                ChooseAddressActivity.startActivity(getActivity(), mPrizeInfo.marketOrderID, 1003);
            }
        }

        // The listener gets the day count and the dialog is dismissed whether or not address
        // selection was started.
        if (mOnClickConfirmListener != null) {
            mOnClickConfirmListener.onClickConfirm(mSignDays);
        }
        dismiss();
    }

    public void setOnClickConfirmListener(final OnClickConfirmListener onClickConfirmListener) {
        mOnClickConfirmListener = onClickConfirmListener;
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(int signDays);
    }
}
