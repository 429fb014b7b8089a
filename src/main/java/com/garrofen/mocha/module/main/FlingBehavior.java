/*
 * App bar behavior that makes a fling's direction agree with the last nested scroll.
 * onNestedPreScroll records whether the latest dy was positive. onNestedFling reads that flag to
 * set the sign of the fling velocity before handing it to the base behavior.
 */
package com.garrofen.mocha.module.main;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // Example: a velocityY of -1200 after a pre-scroll with dy 15 (isPositive true) becomes
        // 1200.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        // For a negative fling from a RecyclerView, consumed becomes whether the list is scrolled
        // past its top (offset > 0). Other flings pass the caller's flag through.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
                (target instanceof RecyclerView && velocityY < 0) ?
                        ((RecyclerView) target).computeVerticalScrollOffset() > 0 : consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
