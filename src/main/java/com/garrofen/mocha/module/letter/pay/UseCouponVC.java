/*
 * Controls the coupon row of the payment screen. A tap either clears the chosen coupons or opens
 * the coupon picker for the currently selected letter type, and the picker's answer comes back
 * through handleCouponResult. The check box shows whether coupons are held. mCoupons is the single
 * source for hasCoupons, getFirstCoupon and getTotalCouponPrice. Every change of use state reaches
 * OnDiscountUseListener: true when coupons arrive, false when they are cleared. The host activity
 * must forward its activity results to handleCouponResult, or a choice never takes effect.
 */
package com.garrofen.mocha.module.letter.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.module.shopping.order.CouponsActivity;
import com.garrofen.mocha.module.shopping.order.OrderTextHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.BaseViewHolder;

import java.util.List;

/**
 * Description : 优惠卷
 */

public class UseCouponVC extends BaseViewHolder {

    @BindView(R.id.coupon_check)
    CheckBox mCheckBox;

    @BindView(R.id.coupon_txt_coupon)
    TextView mCouponTxt;

    /**
     * null or empty means no coupon is chosen.
     */
    private List<Coupon> mCoupons;
    private OnDiscountUseListener mUseStatusListener;

    public UseCouponVC(final Activity activity, View rootView, final ISubscribeTypeGetter typeGetter) {
        super(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A checked box makes the tap act as an "off" switch.
                if (mCheckBox.isChecked()) {
                    clearCoupons();
                } else {
                    int type;
                    // Falls back to 0 when no letter type has been selected yet.
                    type = typeGetter.getLetterType() == null ? 0 : typeGetter.getLetterType().subscribeType;
                    // The current coupons are handed to the picker along with the type.
                    CouponsActivity.startActivityForResult(activity, 0, type, mCoupons);
                }
            }
        });
    }

    /**
     * Resets the label to the default prompt and always reports false, even if nothing was chosen.
     */
    public void clearCoupons() {
        mCoupons = null;
        mCheckBox.setChecked(false);
        mCouponTxt.setText(R.string.order_detail_use_coupon);
        if (mUseStatusListener != null) {
            mUseStatusListener.onUseStatusChanged(false);
        }
    }

    private void showCoupons(List<Coupon> coupons) {
        mCheckBox.setChecked(true);
        mCouponTxt.setText(OrderTextHelper.getCouponSummary(getContext(), coupons));
    }

    public boolean handleCouponResult(int requestCode, int resultCode, Intent data) {
        boolean result;
        // All three conditions must hold. Otherwise the method returns false and leaves the state
        // untouched, so the caller can try other handlers.
        if (requestCode == 320 && resultCode == Activity.RESULT_OK && data != null) {
            result = true;
            // The list is read from the "extra_coupon_list" extra with an unchecked cast.
            mCoupons = (List<Coupon>) data.getSerializableExtra("extra_coupon_list");
            showCoupons(mCoupons);
            if (mUseStatusListener != null) {
                mUseStatusListener.onUseStatusChanged(true);
            }
        } else {
            result = false;
        }

        return result;
    }

    public void setOnDiscountUseListener(OnDiscountUseListener onDiscountUseListener) {
        mUseStatusListener = onDiscountUseListener;
    }

    public boolean hasCoupons() {
        return !ListUtils.isEmpty(mCoupons);
    }

    @Nullable
    public Coupon getFirstCoupon() {
        return ListUtils.isEmpty(mCoupons) ? null : mCoupons.get(0);
    }

    /**
     * Sums couponPrice over all chosen coupons and gives 0 for null or empty. For example, coupons
     * of 5.0 and 3.5 give 8.5.
     */
    public double getTotalCouponPrice() {
        double totalPrice = 0;
        if (!ListUtils.isEmpty(mCoupons)) {
            for (Coupon coupon : mCoupons) {
                totalPrice += coupon.couponPrice;
            }
        }
        return totalPrice;
    }

}
