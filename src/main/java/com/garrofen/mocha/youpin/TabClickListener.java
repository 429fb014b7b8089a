package com.garrofen.mocha.youpin;

import android.view.View;

/**
 * 指示器点击事件
 */
final class TabClickListener implements View.OnClickListener {
    final TabTextIndicator indicator;

    TabClickListener(TabTextIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View view) {
        TabTextIndicator.TabItemView tabView = (TabTextIndicator.TabItemView) view;
        final int oldSelected = indicator.viewPager.getCurrentItem();
        final int newSelected = tabView.tabIndex;
        indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.reselectedListener != null) {
            TabTextIndicator.OnTabReselectedListener listener = indicator.reselectedListener;
            listener.onTabReselected(newSelected);
        }
    }

}
