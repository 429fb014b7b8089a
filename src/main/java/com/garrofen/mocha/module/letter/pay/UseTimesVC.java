/*
 * Controls a row offering to spend the box card's remaining uses. A tap flips the check box, and
 * every change goes through setUseTimes, which updates the box and notifies OnDiscountUseListener.
 * showUseTimes and hideUseTimes also set the row's visibility, and hiding always unchecks the row,
 * so a hidden option is never left in use. The check box itself holds the state.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.order.BoxCard;
import com.garrofen.mocha.widget.BaseViewHolder;

/**
 * Description :选择使用次数
 */

public class UseTimesVC extends BaseViewHolder<BoxCard> {

    @BindView(R.id.times_txt_remain_times)
    TextView mBoxVipTimesTxt;

    @BindView(R.id.times_check)
    CheckBox mUseTimesCheckBox;

    private OnDiscountUseListener mUseStatusListener;

    public UseTimesVC(View rootView) {
        super(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 单击全条目，使得选择状态发生变化
                boolean checked = !mUseTimesCheckBox.isChecked();
                // Routing the tap through setUseTimes keeps the listener in step with the box.
                setUseTimes(checked);
            }
        });
    }

    public void showRemainTimes(@Nullable BoxCard boxCard) {
        // A null card shows 0. For example, leftTimes 3 is formatted into
        // order_detail_format_box_times.
        int remainTimes = boxCard == null ? 0 : boxCard.leftTimes;
        mBoxVipTimesTxt.setText(String.format(getContext().getString(R.string.order_detail_format_box_times), remainTimes));
    }

    public void showUseTimes(boolean useTimes) {
        getRootView().setVisibility(View.VISIBLE);
        setUseTimes(useTimes);
    }

    public void hideUseTimes() {
        getRootView().setVisibility(View.GONE);
        // The hidden row is forced to false, and the listener is told.
        setUseTimes(false);
    }

    public void setUseTimes(boolean useTimes) {
        // The listener is notified even when the value is unchanged.
        mUseTimesCheckBox.setChecked(useTimes);
        if (mUseStatusListener != null) {
            mUseStatusListener.onUseStatusChanged(useTimes);
        }
    }

    public void setOnDiscountUseListener(OnDiscountUseListener onDiscountUseListener) {
        mUseStatusListener = onDiscountUseListener;
    }

    public boolean isUseTimes() {
        // There is no separate field, so the check box is the only record of the choice.
        return mUseTimesCheckBox.isChecked();
    }
}
