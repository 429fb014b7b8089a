package com.garrofen.mocha.module.main;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.widget.TabBar;

/**
 * 底部tab的管理: turns the TabBar's clicks into fragment switches, maps deep-link indexes to tab
 * names, hands the community tab the page to open, and keeps the shop tab's new-dot.
 */
public class MainTabPresenter implements TabBar.OnTabClickListener {
    /** Tab order of the bar; a deep link's id is an index into it. */
    private static final String[] TAB_NAMES = {TabBar.PAGE_HOME, TabBar.PAGE_COMMUNITY, TabBar.PAGE_SHOP,
            TabBar.PAGE_MESSAGE, TabBar.PAGE_PROFILE};

    private final Context mContext;
    private final IMessageCountManage mMessageCountManage;
    private final TabBar mTabBar;
    private final FragmentSwitcher mFragmentSwitcher;
    /** Page of the community tab to open on its next selection. */
    private int mSelectedIndex;

    public MainTabPresenter(Context context, IMessageCountManage messageCountManage, TabBar tabBar,
                            FragmentSwitcher fragmentSwitcher) {
        mContext = context;
        mMessageCountManage = messageCountManage;
        mTabBar = tabBar;
        mFragmentSwitcher = fragmentSwitcher;
    }

    /** An index outside the bar opens home. */
    public static String tabNameForIndex(int index) {
        return index >= 0 && index < TAB_NAMES.length ? TAB_NAMES[index] : TabBar.PAGE_HOME;
    }

    public void bindTabClicks() {
        mTabBar.setOnTabClickListener(this);
    }

    public void selectTab(String tabName) {
        mTabBar.selectTab(tabName);
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    /** The shop dot is shown once, the first time; opening the shop tab takes it away. */
    public void refreshShopDot() {
        if (PreferenceStore.getInstance(mContext).markFirstShowShoppingDot()) {
            mTabBar.showShopDot(true);
        }
    }

    @Override
    public void onHomeClick() {
        mFragmentSwitcher.switchTo(TabBar.PAGE_HOME);
    }

    @Override
    public void onCommunityClick() {
        mFragmentSwitcher.setCommunityPageIndex(mSelectedIndex);
        mFragmentSwitcher.switchTo(TabBar.PAGE_COMMUNITY);
    }

    @Override
    public void onShopClick() {
        mFragmentSwitcher.switchTo(TabBar.PAGE_SHOP);
        mTabBar.showShopDot(false);
    }

    @Override
    public void onProfileClick() {
        mFragmentSwitcher.switchTo(TabBar.PAGE_PROFILE);
    }

    @Override
    public void onMessageClick() {
        mFragmentSwitcher.switchTo(TabBar.PAGE_MESSAGE);
        // The messages are in view now, so the tab's badge is cleared.
        mMessageCountManage.clearMessageCount();
    }
}
