/*
 * Holds a header view and a lazily created content view for a scrolling layout, and works out how
 * tall the header area should be. The height comes from setHeightSpec plus an optional
 * OuterScroller set through setScroller. When no header has been set, a blank placeholder view
 * stands in for it.
 */
package com.garrofen.mocha.module.awards.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class ScrollHeaderHelper {
    private View headerView;
    public View contentView;
    /**
     * Either an Android layout constant or a fixed pixel height; the default -1 equals
     * MATCH_PARENT.
     */
    private int heightMode = -1;

    private int headerOffset;
    private int bottomSpace;
    Context context;

    // 关联的Scroller.
    OuterScroller scroller;

    int backgroundColor = 0;

    View placeholderView;

    public ScrollHeaderHelper(Context context) {
        this.context = context;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * 返回默认的布局,如果Header设置了布局,则返回Header,否则是一个什么都不显示的空布局.
     */
    public View getHeaderViewOrDefault() {
        if (headerView != null) {
            return headerView;
        } else {
            if (placeholderView != null) {
                return placeholderView;
            }
            placeholderView = new View(context);
            return placeholderView;
        }
    }

    /**
     * Example: heightMode 200 and headerOffset 20 give 220, which is capped to 180 when the
     * scroller's max visible height is 180; with no scroller, 220 is returned unchanged.
     */
    public int computeHeight() {
        int height;
        switch (heightMode) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                // Relies on the view having been measured already; an unmeasured view reports 0
                // here.
                height = getHeaderViewOrDefault().getMeasuredHeight();
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                if (scroller != null) {
                    height = scroller.getContentAreaMaxVisibleHeight();
                } else {
                    height = MagicHeaderUtils.getMaxVisibleHeight(context);
                }
                break;
            default:
                height = heightMode;
        }
        if (scroller == null) {
            return height + headerOffset;
        }
        return Math.min(height + headerOffset, scroller.getContentAreaMaxVisibleHeight());
    }

    public void setScroller(OuterScroller scroller) {
        this.scroller = scroller;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The placeholder is replaced too, so passing null later makes getHeaderViewOrDefault
        // build a fresh blank view.
        this.placeholderView = headerView;
    }

    public void setHeightSpec(int heightMode, int headerOffset) {
        this.heightMode = heightMode;
        this.headerOffset = headerOffset;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 返回内容区域的View
     *
     * @return
     */
    public View getOrCreateContentView() {
        if (contentView == null) {
            createContentView();
        }
        return contentView;
    }

    public void setContentBackgroundColor(int backgroundColor) {
        View content = getOrCreateContentView();
        // The color is stored so that a content view later recreated by createContentView gets it
        // too.
        this.backgroundColor = backgroundColor;
        content.setBackgroundColor(backgroundColor);
    }

    public View createContentView() {
        contentView = new View(context);
        // 给内容区域设置标记tag
        contentView.setTag(R.id.id_for_auto_completion_content, "");

        // 0 is treated as unset, so a fully transparent color is not applied to a new view.
        if (backgroundColor != 0) {
            contentView.setBackgroundColor(backgroundColor);
        }
        return contentView;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public int getBottomSpace() {
        return bottomSpace;
    }


}
