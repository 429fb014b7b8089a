/*
 * Pages a given list of fragments in a ViewPager, each at its list index, with tab titles from
 * fragments that implement FragmentInPager.
 */
package com.garrofen.mocha.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrofen.mocha.app.FragmentInPager;

import java.util.List;

/**
 * 页面fragment适配器，标题取自FragmentInPager的title
 */
public class PageFragAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public PageFragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not yet in the
        // FragmentManager, and reuses it after that.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof FragmentInPager) {
            return ((FragmentInPager) fragment).getTitle();
        }
        // Fragments that are not FragmentInPager get no title.
        return null;
    }
}
