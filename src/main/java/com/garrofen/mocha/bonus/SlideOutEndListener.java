/*
 * Finishes the upgrade sequence once the slide-out ends. It stops the background animation and
 * hides the upgrade container. When the server granted a lottery draw, it builds the LotteryPopup
 * content and shows it. Otherwise it shows any earned coin bill and reloads the level data.
 */
package com.garrofen.mocha.bonus;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.drawable.ColorDrawable;

import com.garrofen.mocha.R;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.model.coin.MochaBillModel;

final class SlideOutEndListener implements Animation.AnimationListener {
    final SlideOutRunnable owner;

    SlideOutEndListener(SlideOutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing the background's animation stops the infinite rotation that the fade-out
        // replaced.
        owner.owner.bgView.clearAnimation();
        owner.owner.upView.setVisibility(View.GONE);
        UpgradeActivity activity = owner.owner.activity;
        if (activity.upgradeModel != null && activity.upgradeModel.isDraw()) {
            LotteryPopup popup = new LotteryPopup(activity, activity.upgradeModel.getPrizeID(),
                    activity.upgradeModel.getMochaBill(), activity.lotteryCallback);
            // The popup's content and window are built only when the popup has none yet. They are
            // wired to the spin listeners and to a dismiss listener.
            if (popup.popupWindow == null) {
                View contentView = LayoutInflater.from(popup.activity).inflate(R.layout.upgrade_lottery_layout, null);
                ImageView rotary = (ImageView) contentView.findViewById(R.id.rotary);
                ImageView rotaryStart = (ImageView) contentView.findViewById(R.id.rotary_start);
                TextView rotaryText = (TextView) contentView.findViewById(R.id.upgrade_rotary_text);
                Button rotaryBtn = (Button) contentView.findViewById(R.id.upgrade_rotary_but);
                CoinView bill = (CoinView) contentView.findViewById(R.id.coin_view);
                rotaryStart.addOnLayoutChangeListener(new SpinStartListener(popup, rotaryStart));
                rotaryStart.setOnClickListener(new SpinClickListener(popup, rotary, rotaryText, rotaryBtn, bill,
                        rotaryStart));
                popup.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                // The full-screen window gets a translucent black background.
                popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
                popup.popupWindow.setOnDismissListener(new PopupDismissListener(popup));
            }
            View parent = popup.activity.getWindow().getDecorView();
            int h = parent.getHeight();
            int w = parent.getWidth();
            // Offsetting by minus the decor view's width and height moves the drop-down from below
            // the anchor to the top-left corner, so the full-screen popup covers the window.
            popup.popupWindow.showAsDropDown(parent, -w, -h);
        } else {
            MochaBillModel bill = activity.upgradeModel != null ? activity.upgradeModel.getMochaBill() : null;
            // A bill with a positive action value is animated first, and the reload waits 2500 ms;
            // with no bill, the data reloads at once.
            if (bill != null && bill.getActionValue() > 0) {
                activity.coinView.showBill(bill);
                new Handler().postDelayed(new RetryRunnable(activity), 2500);
            } else {
                activity.loadWelfare();
            }
        }
    }
}
