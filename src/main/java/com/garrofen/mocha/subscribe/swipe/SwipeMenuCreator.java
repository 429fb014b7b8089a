package com.garrofen.mocha.subscribe.swipe;

/**
 * Fills the swipe menu of a row; SwipeMenuListView asks once for every row view it makes.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
