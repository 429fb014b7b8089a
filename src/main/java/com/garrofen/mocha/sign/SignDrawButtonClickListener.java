/*
 * Handles the draw button. If today's sign-in is already done, it builds a result from the stored
 * prize and replays the spin. Otherwise it shows the mask, clears signed, resets the roulette and
 * calls showSignResult.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.sign.PrizeInfo;
import com.garrofen.mocha.model.sign.UserLevelSignInModel;

final class SignDrawButtonClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignDrawButtonClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Analytics event
        TCAgent.onEvent(activity.getApplicationContext() , "签到按钮点击次数");
        // The event is logged before this check, so taps made without sign info are still counted.
        if (activity.signInfo == null)
            return;

        if (activity.signInfo.isTodaySign()) {
            activity.levelSignInResult = new UserLevelSignInModel();
            PrizeInfo info = activity.signInfo.getPrizeInfo();
            activity.levelSignInResult.setPrizeInfo(info);

            // The prize name must begin with this three-character prefix followed only by digits.
            // A name with the prefix followed by 20 sets the bill's action value to 20.
            if (info != null && info.getPrizeName() != null && info.getPrizeName().startsWith("抹茶币")) {
                MochaBillModel bill = new MochaBillModel();
                bill.setActionValue(Integer.parseInt(info.getPrizeName().substring(3)));
                activity.levelSignInResult.setMochaBill(bill);
            }

            // Passes false here, while SignDelayedHideRunnable passes true.
            SignActivity.startSpin(activity, false);
        }
        else {
            activity.maskView.setVisibility(View.VISIBLE);
            activity.signed = false;
            SignActivity.resetRoulette(activity);
            SignActivity.showSignResult(activity);
        }
    }
}
