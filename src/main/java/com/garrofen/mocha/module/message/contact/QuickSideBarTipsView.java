/*
 * Hosts one QuickSideBarTipsItemView that spans the full width and receives this view's XML
 * attributes. setText updates the tip's label and moves it vertically so it follows a touch
 * position along the side bar.
 */
package com.garrofen.mocha.module.message.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class QuickSideBarTipsView extends RelativeLayout {
    private QuickSideBarTipsItemView mTipsView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTipsView = new QuickSideBarTipsItemView(context, attrs);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTipsView, lp);
    }

    public void setText(String s, int sectionPosition,float y) {
        mTipsView.setText(s);
        RelativeLayout.LayoutParams lp = (LayoutParams) mTipsView.getLayoutParams();
        // The tip's top edge sits above y by the view width divided by 2.8. For example, with y =
        // 300 and width = 140, the offset is 50 and the top margin becomes 250. The
        // sectionPosition argument does not affect placement.
        lp.topMargin = (int)(y - getWidth() / 2.8);
        mTipsView.setLayoutParams(lp);
    }
}
