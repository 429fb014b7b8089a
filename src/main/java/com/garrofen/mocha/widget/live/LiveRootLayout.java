/*
 * Before passing each touch event on, sets the slide flag on every registered ICanSlide child. A
 * press inside the bounds of the hub's window 1 turns sliding off, and every other event turns it
 * back on.
 */
package com.garrofen.mocha.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerWindow;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.widget.ResizeFrameLayout;

public class LiveRootLayout extends ResizeFrameLayout {

    private static final String TAG = LiveRootLayout.class.getSimpleName();

    public LiveRootLayout(Context context) {
        super(context);
    }

    public LiveRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ICanSlide[] mICanSlides;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no children registered, events pass straight through and no flag changes.
        if (mICanSlides == null) return super.dispatchTouchEvent(ev);
        // a touch that starts on the connect window must not slide the children
        boolean canSlide = ev.getAction() != MotionEvent.ACTION_DOWN || !isTouchToConnectWindow(ev);
        for (ICanSlide iCanSlide : mICanSlides) {
            iCanSlide.setCanSlide(canSlide);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchToConnectWindow(MotionEvent ev) {
        // True only when the hub returns -1 for index 1, window 1 exists, and its bounds contain
        // the touch point truncated to whole pixels.
        if (AvControllerHub.getInstance().getWindowIndex(1) == -1){
            AvControllerWindow recvWnd = AvControllerHub.getInstance().getWindow(1);
            if (recvWnd != null) {
                if (recvWnd.getBounds().contains((int) ev.getX(), (int) ev.getY()))
                    return true;
            }
        }
        return false;
    }

    public void setICanSlides(ICanSlide... iCanSlides) {
        mICanSlides = iCanSlides;
    }
}
