/*
 * Pager adapter that serves a caller-supplied list of fragments: page i is the list's i-th
 * fragment and the page count is the list size, so the list must not be null.
 */
package com.garrofen.mocha.module.beautyletter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SkinTestOptionAdapter extends FragmentPagerAdapter {

    private List<Fragment> mListFrag;

    public SkinTestOptionAdapter(FragmentManager fm, List<Fragment> listFrag) {
        super(fm);
        this.mListFrag = listFrag;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFrag.get(position);
    }

    @Override
    public int getCount() {
        return mListFrag.size();
    }
}
