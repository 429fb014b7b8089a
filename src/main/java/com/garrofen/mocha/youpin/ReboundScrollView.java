/*
 * Gives a ScrollView a rubber-band effect. It captures its only tracked child's laid-out rect in
 * onLayout. While a drag pulls past the top or bottom edge, it re-lays that child offset by half
 * the finger distance. On release or leaving the view, it animates the child back. The edge flags
 * from ACTION_DOWN decide whether moves are treated as over-pull. Touch events still reach the
 * normal scrolling afterwards.
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 实现回弹效果的ScrollView
 */
public class ReboundScrollView extends ScrollView {

    private View contentView;
    /**
     * The child's resting bounds, refreshed on every layout pass. It is the target for both
     * offsets and resets.
     */
    private Rect originalRect = new Rect();
    /**
     * 手指按下时y坐标
     */
    private float downY;
    /**
     * ScrollView是否到顶部
     */
    private boolean atTop = false;
    /**
     * ScrollView是否到底部
     */
    private boolean atBottom = false;
    /**
     * 判断是否移动了布局的
     */
    private boolean isMoved = false;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    /**
     * 复位
     */
    private void resetPosition() {
        if (!isMoved) {
            return;
        }
        // 开启移动动画
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, contentView.getTop(), originalRect.top);
        animation.setDuration(300L);
        contentView.startAnimation(animation);
        // The child is moved back at once. The animation only draws the slide.
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        atTop = false;
        atBottom = false;
        isMoved = false;
    }

    /**
     * @return: 是否到顶部
     */
    private boolean isAtTop() {
        // This is also true when the content extends below the visible area at the current scroll.
        return ((getScrollY() == 0) || (contentView.getHeight() < getHeight() + getScrollY()));
    }

    private boolean isAtBottom() {
        // For example, content 1000 tall, view 600 and scrollY 400 gives 1000 <= 1000, so the view
        // counts as at the bottom.
        return (contentView.getHeight() <= getHeight() + getScrollY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.dispatchTouchEvent(ev);
        // Events at or beyond the view's top or bottom edge are consumed here. They also snap the
        // child back and never reach ScrollView.
        boolean wayOutFlag = ((ev.getY() >= getHeight()) || (ev.getY() <= 0.0F));
        if (wayOutFlag) {
            if (isMoved)
                resetPosition();
            return true;
        } else {
            int moveDistance;
            switch (ev.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_UP:
                resetPosition();
                break;
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // When neither edge applies, downY is reset on each move. The pull distance is
                // then measured from the point where an edge was reached.
                if ((atTop) || (atBottom) || ((atTop) && (atBottom))) {
                    moveDistance = (int) (ev.getY() - downY);
                    boolean conditionFlag;
                    // A pull down at the top, a pull up at the bottom, or any pull when both edges
                    // hold (short content) moves the child.
                    if (atTop && (moveDistance > 0)) {
                        conditionFlag = true;//ScrollView在顶部下拉
                    }else {
                        if ((!atBottom) || (moveDistance >= 0)) {
                            if (atBottom && atTop) {//高度不够
                                conditionFlag = true;
                            } else {
                                conditionFlag = false;
                            }
                        } else {//ScrollView在底部上拉
                            conditionFlag = true;
                        }
                    }
                    if (conditionFlag) {//移动子控件
                        // The offset is half the finger travel. An 80px drag shifts the child
                        // 40px.
                        int offset = (int) (0.5 * moveDistance);
                        contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
                        isMoved = true;
                    }
                } else {
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked. Without children, contentView stays null and touches
        // pass straight through.
        if (getChildCount() <= 0)
            return;
        contentView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            originalRect.set(contentView.getLeft(), contentView.getTop(),
            contentView.getRight(), contentView.getBottom());
        }
    }
}
