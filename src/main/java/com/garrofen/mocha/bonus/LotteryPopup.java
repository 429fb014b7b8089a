/*
 * Holds the state of one prize-wheel popup, shared through package-visible fields with the
 * listeners that drive it. SpinClickListener reads prizeIndex and sets hasPrize, and
 * SpinAnimationListener reads hasPrize and bill. The result buttons set shouldRefresh and dismiss
 * popupWindow, and PopupDismissListener then hands shouldRefresh to the PopupListener.
 */
package com.garrofen.mocha.bonus;

import android.app.Activity;
import android.widget.PopupWindow;

import com.garrofen.mocha.model.coin.MochaBillModel;

public final class LotteryPopup {
    public interface PopupListener {
        void onSpin();
        void onDismissed(boolean setDirty);
    }
    
    Activity activity;
    PopupWindow popupWindow;
    MochaBillModel bill;
    int prizeIndex;
    boolean hasPrize;
    PopupListener listener;
    boolean shouldRefresh;
    
    public LotteryPopup(Activity ac, int prizeIndex, MochaBillModel bill,
            PopupListener listener) {
        this.activity = ac;
        this.prizeIndex = prizeIndex;
        this.listener = listener;
        this.bill = bill;
    }
}
