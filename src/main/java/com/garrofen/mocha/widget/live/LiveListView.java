/*
 * A ListView whose touch handling a parent can switch off through ICanSlide, and which never draws
 * a bottom fading edge.
 */
package com.garrofen.mocha.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LiveListView extends ListView implements ICanSlide {

    private boolean mCanSlide = true;

    public LiveListView(Context context) {
        super(context);
    }

    public LiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While sliding is off, the event is dropped and false is returned, so the list neither
        // scrolls nor reacts to taps.
        return mCanSlide && super.dispatchTouchEvent(ev);
    }

    @Override
    public void setCanSlide(boolean canSlide) {
        mCanSlide = canSlide;
    }


    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }

}
