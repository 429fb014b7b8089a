/*
 * Shows the result when the wheel animation ends. A prize asks for a delivery address; otherwise
 * the coin bill is displayed. In both cases the button becomes visible with a click listener that
 * ends the popup.
 */
package com.garrofen.mocha.bonus;

import android.view.View;
import android.view.animation.Animation;

final class SpinAnimationListener implements Animation.AnimationListener {
    final SpinClickListener parent;
    SpinAnimationListener(SpinClickListener parent) { this.parent = parent; }
    
    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (parent.popup.hasPrize) {
            parent.title.setText("哇，恭喜抽中美妆礼包！\n别忘了填写收货地址，"
                    + "茶卷才能把礼包准确送到哦！");
            parent.button.setText("填写收货信息");
            parent.button.setVisibility(View.VISIBLE);
            
            // That listener sets shouldRefresh to true, so closing the popup leads to a full
            // welfare refresh.
            parent.button.setOnClickListener(new EditAddressClickListener(this));
        } else {
            parent.coinView.showBill(parent.popup.bill);
            
            parent.title.setText("茶卷已经把抹茶币打到小主账户里啦，有空去看看吧。");
            parent.button.setText("知道啦");
            parent.button.setVisibility(View.VISIBLE);
            
            parent.button.setOnClickListener(new DismissClickListener(this));
        }
    }

}
