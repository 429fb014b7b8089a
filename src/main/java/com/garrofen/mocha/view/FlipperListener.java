package com.garrofen.mocha.view;

/**
 * Callback contract with three page-event methods, each taking an int and, in two of them, a
 * boolean flag.
 */
public interface FlipperListener {
    void onPageChanged(int i, boolean flag);

    void onPageScrolled2(int i, boolean flag);

    void onPageSelected2(int i);
}
