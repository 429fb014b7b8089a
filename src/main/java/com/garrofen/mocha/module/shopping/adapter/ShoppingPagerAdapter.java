package com.garrofen.mocha.module.shopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrofen.mocha.model.shopping.TabModel;

import java.util.List;

/**
 * Pages of the shop tab: one fragment per shop tag, titled with the tag's name. The page count is
 * the number of fragments, which may be fewer than the tags.
 */
public class ShoppingPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<TabModel> mTags;

    public ShoppingPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabModel> tags) {
        super(fm);
        mFragments = fragments;
        mTags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTags == null || position >= mTags.size() ? null : mTags.get(position).name;
    }
}
