/*
 * A ViewPager that decides from each drag's direction whether to take the touch stream, so a
 * vertical drag over the prize pager is left to the parent list. Its gesture detector judges the
 * direction from scroll distances.
 */
package com.garrofen.mocha.coin;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 根据滑动方向决定父控件是否可拦截触摸事件的ViewPager
 *
 */
public class PagerView extends ViewPager {

  private GestureDetector gestureDetector;

  public PagerView(Context context) {
    super(context);
    initGesture();
  }

  public PagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initGesture();
  }
  
  private void initGesture() {
    this.gestureDetector = new GestureDetector(new ScrollGestureListener());
    this.gestureDetector.setIsLongpressEnabled(false);
    setFadingEdgeLength(0);
  }
    
  final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
      
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
          boolean result;
          // Mostly horizontal drags return true, and the parent is told not to intercept. Otherwise
          // the parent is allowed to intercept and false is returned.
          if (Math.abs(distanceY) < Math.abs(distanceX)) {
            PagerView.this.getParent().requestDisallowInterceptTouchEvent(true);
            result = true;
          } else {
            PagerView.this.getParent().requestDisallowInterceptTouchEvent(false);
            result = false;
          }
          return result;
    }
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Steals the event only when the ViewPager itself would, and the detector also finds the drag
    // mostly horizontal.
    if (super.onInterceptTouchEvent(ev)) {
      return gestureDetector.onTouchEvent(ev);
    } else {
      return false;
    }
  }
}
