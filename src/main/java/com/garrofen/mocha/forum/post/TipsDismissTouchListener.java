/*
 * On any touch, removes the image tagged "tips" from the activity's tips layout, recycles its
 * bitmap and hides the keyboard.
 */
package com.garrofen.mocha.forum.post;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garrofen.mocha.util.BitmapRecycler;
import com.garrofen.mocha.util.CommonUtils2;

/**
 * 触摸去除提示
 */
final class TipsDismissTouchListener implements View.OnTouchListener {

    final MakePostActivity activity;

    TipsDismissTouchListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Later touches find no tagged view and only hide the keyboard.
        if (activity.tipsLayout != null) {
            ImageView tipsIv = (ImageView) activity.tipsLayout.findViewWithTag("tips");
            if (tipsIv != null) {
                activity.tipsLayout.removeView(tipsIv);
                BitmapRecycler.recycleImageView(tipsIv);
            }
        }
        CommonUtils2.hideKeyboard(activity);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

}
