/*
 * On any touch, removes the image tagged "tips" from the tips layout, recycles its bitmap and
 * hides the keyboard.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garrofen.mocha.util.BitmapRecycler;
import com.garrofen.mocha.util.CommonUtils2;

final class TipsDismissTouchListener implements View.OnTouchListener {
  final SubjectEditFloorActivity activity;

  TipsDismissTouchListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (activity.tipsLayout != null) {
      ImageView iv = (ImageView) activity.tipsLayout.findViewWithTag("tips");
      if (iv != null) {
        activity.tipsLayout.removeView(iv);
        BitmapRecycler.recycleImageView(iv);
      }
    }
    CommonUtils2.hideKeyboard(activity);
    // Returning false lets the touch carry on to the view, so dismissing the tips does not swallow
    // the gesture.
    return false;
  }
}
