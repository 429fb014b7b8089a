package com.garrofen.mocha.module.awards.widget;

/**
 * A pager adapter that hands the outer scroller to each page it creates.
 */
public interface OuterPagerAdapter {

    void setOuterScroller(OuterScroller outerScroller);
}
