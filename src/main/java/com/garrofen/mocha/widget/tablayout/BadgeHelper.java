/*
 * Turns a count into a badge on a MsgView that sits inside a RelativeLayout. Zero or less gives a
 * small blank dot, 1 to 9 a fixed square with the digit, 10 to 99 a padded wrap-width pill with
 * the number, and 100 or more the same pill reading "99+". All sizes are dp values scaled by
 * screen density.
 */
package com.garrofen.mocha.widget.tablayout;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BadgeHelper {
    public static void setBadgeCount(MsgView msgView, int value) {
        if (msgView != null) {
            // The cast needs the view's parent to be a RelativeLayout; a null view is skipped
            // without any change.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            DisplayMetrics metrics = msgView.getResources().getDisplayMetrics();
            msgView.setVisibility(View.VISIBLE);
            if (value <= 0) {
                msgView.setStrokeWidth(0);
                msgView.setText("");
                // At density 2.0 the dot is 10 by 10 pixels.
                lp.width = (int) (5 * metrics.density);
                lp.height = (int) (5 * metrics.density);
                msgView.setLayoutParams(lp);
                return;
            }

            lp.height = (int) (18 * metrics.density);
            if (value > 0 && value < 10) {
                lp.width = (int) (18 * metrics.density);
                msgView.setText(value + "");

            } else if (value > 9 && value < 100) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * metrics.density), 0,
                        (int) (6 * metrics.density), 0);
                msgView.setText(value + "");
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * metrics.density), 0,
                        (int) (6 * metrics.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }
}
