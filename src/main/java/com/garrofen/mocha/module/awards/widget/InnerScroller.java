package com.garrofen.mocha.module.awards.widget;

/**
 * A scrolling list inside one page of a MagicHeaderViewPager.
 */
public interface InnerScroller {

    void register2Outer(OuterScroller outerScroller, int index);

    /**
     * How far the content has scrolled, counted from its top.
     */
    int getInnerScrollY();

    /**
     * Resizes the space kept above the content for the outer header.
     */
    void setHeaderHeight(int height);

    /**
     * Scrolls so that the content stands where the outer header's offset puts it.
     */
    void syncScroll(int scrollY);
}
