/*
 * Receives the position of a tab when selected or reselected.
 */
package com.garrofen.mocha.widget.tablayout;

/**
 * TabLayout选中接口
 */
public interface OnTabSelectListener {
	void onTabSelect(int position);

    void onTabReselect(int position);
}
