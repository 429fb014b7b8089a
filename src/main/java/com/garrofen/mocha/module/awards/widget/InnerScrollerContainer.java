package com.garrofen.mocha.module.awards.widget;

/**
 * A page (fragment) of a MagicHeaderViewPager that holds one inner scroller.
 */
public interface InnerScrollerContainer {

    void setOuterScroller(OuterScroller outerScroller, int index);

    InnerScroller getInnerScroller();
}
