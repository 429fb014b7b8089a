/*
 * Refresh recycler view that, while the flag is set, swallows every ACTION_MOVE touch before it
 * reaches the superclass, so the view cannot be dragged. Down and up events still pass through, so
 * taps keep working.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

/**
 * 禁用滚动
 */

public class DisableScrollURecyclerView extends CZRefreshRecyclerView {

  private boolean mDisableScroll = false;

  public DisableScrollURecyclerView(Context context) {
    super(context);
  }

  public DisableScrollURecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DisableScrollURecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Passing true disables scrolling, despite the parameter name; the flag starts false.
   */
  public void disableListViewScroll(boolean scroll) {
    mDisableScroll = scroll;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Returning true marks the move as consumed, so neither children nor the scrolling logic see
    // it.
    if (ev.getAction() == MotionEvent.ACTION_MOVE && mDisableScroll) {
      // 当前正在滚动,丢弃此事件
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }
}
