/*
 * Feeds a ViewPager with fragments from a list and pairs each position with optional parallel
 * arrays of titles, icon resource ids and icon URLs, so a tab strip can read labels and icons by
 * the same index as the pages. Each array that is set must be at least as long as the fragment
 * list. A missing array makes its getter return null or 0 instead of failing.
 */
package com.garrofen.mocha.widget.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseTabPagerAdapter extends FragmentStatePagerAdapter {

    /** 碎片列表 **/
    public List<Fragment> fragments = new ArrayList<Fragment>();

    /** 标题 **/
    private String[] mTitles;

    /** 底下图标 **/
    private int[] mIcons;

    /** 底下图标URL **/
    private String[] mIconURLs;

    /** 底下选中图标URL **/
    private String[] mSelectedIconURLs;

    /** 是否可以加载服务器上的图标 **/
    private boolean mCanLoadIcon;

    public boolean isLoadIconFromServer() {
        return mCanLoadIcon;
    }

    /**
     * The flag can only be switched on; nothing here turns it off again.
     */
    public void setCanLoadIconFromServer() {
        mCanLoadIcon = true;
    }

    public BaseTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] Titles) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = Titles;
    }

    public BaseTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles, int[] iconIds) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = titles;
        this.mIcons = iconIds;
    }

    public BaseTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles, String[] iconURLs) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = titles;
        this.mIconURLs = iconURLs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles[position];
    }

    public int getPageIconRes(int position) {
        return mIcons == null ? 0 : mIcons[position];
    }

    public String getPageIconURL(int position) {
        return mIconURLs == null ? null : mIconURLs[position];
    }

    public String getPageIconSelectedURL(int position) {
        return mSelectedIconURLs == null ? null : mSelectedIconURLs[position];
    }

    public int getSelectedIconRes() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // edits to the fragments list show up on screen.
        return POSITION_NONE;
    }
}
