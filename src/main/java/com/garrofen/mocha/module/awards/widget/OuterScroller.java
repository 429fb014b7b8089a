package com.garrofen.mocha.module.awards.widget;

/**
 * The outer container of a shared header: the pages' inner scrollers report their scroll to it,
 * and it moves the header with the page that is shown.
 */
public interface OuterScroller {

    /**
     * Height of the pager area that stays visible below the pinned tabs.
     */
    int getContentAreaMaxVisibleHeight();

    /**
     * Height of the whole header, tabs included; each inner list starts below it.
     */
    int getHeaderHeight();

    void registerInnerScroller(int index, InnerScroller innerScroller);

    /**
     * Called by the inner scroller of page index with how far its content has scrolled.
     */
    void onInnerScroll(int index, int scrollY);
}
