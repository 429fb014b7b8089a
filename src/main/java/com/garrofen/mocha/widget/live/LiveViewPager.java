/*
 * A ViewPager whose touch handling a parent can switch off through ICanSlide.
 */
package com.garrofen.mocha.widget.live;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LiveViewPager extends ViewPager implements ICanSlide {
    public LiveViewPager(Context context) {
        super(context);
    }

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mCanSlide = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While sliding is off, the event is dropped and false is returned, so pages can neither
        // be swiped nor tapped.
        return mCanSlide && super.dispatchTouchEvent(ev);
    }

    @Override
    public void setCanSlide(boolean canSlide) {
        this.mCanSlide = canSlide;
    }
}
