/*
 * Handles the spin button. It notifies the PopupListener, settles which of eight sectors the wheel
 * stops on, and records whether that sector wins. It then runs a five-second rotation whose end
 * SpinAnimationListener handles.
 */
package com.garrofen.mocha.bonus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.coin.CoinView;

final class SpinClickListener implements View.OnClickListener {
    final LotteryPopup popup;
    final ImageView wheel;
    final TextView title;
    final Button button;
    final CoinView coinView;
    final ImageView pointerImage;
    
    SpinClickListener(LotteryPopup popup, ImageView wheel, TextView title,
            Button button, CoinView coinView, ImageView pointerImage) {
        this.popup = popup;
        this.wheel = wheel;
        this.title = title;
        this.button = button;
        this.coinView = coinView;
        this.pointerImage = pointerImage;
    }

    @Override
    public final void onClick(View v) {
        // The listener is told before the wheel moves; UpgradeCallback uses this to start an
        // UpgradeTask when upgradeModel is set.
        if (popup.listener != null) popup.listener.onSpin();
        
        // Any index outside 0..7 is replaced by a random sector, so the wheel always lands on one
        // of the eight.
        if (popup.prizeIndex < 0 || popup.prizeIndex > 7) {
            popup.prizeIndex = (int) (Math.random() * 8);
        }
        switch (popup.prizeIndex) {
        case 1:
        case 4:
            popup.hasPrize = false;
            break;
        case 0:
        case 3:
        case 6:
            popup.hasPrize = false;
            break;
        case 2:
        case 5:
            popup.hasPrize = false;
            break;
        // Only sector 7 sets hasPrize to true; every other index leaves it false.
        case 7:
            popup.hasPrize = true;
            break;
        default:
            break;
        }
        // 45 degrees per sector, a random offset inside it, plus ten full turns
        int deg = popup.prizeIndex * 45 + 5 + (int)(Math.random() * 36);
        
        // For example, prizeIndex 3 gives a deg between 140 and 175, so the wheel turns 3740 to
        // 3775 degrees and stops inside the 135–180 degree sector.
        Animation anim = new RotateAnimation(0f, 3600f + deg, wheel.getWidth()
                / 2f, wheel.getHeight() / 2f);
        anim.setDuration(5000l);
        // Fill-after keeps the wheel at its final angle when the animation ends instead of
        // snapping back to zero.
        anim.setFillAfter(true);
        anim.setAnimationListener(new SpinAnimationListener(this));
        wheel.startAnimation(anim);
        
        pointerImage.clearAnimation();
        pointerImage.setVisibility(View.GONE);
    }

}
