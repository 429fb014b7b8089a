/*
 * Serves the four guide fragments to the pager from an array filled once in the constructor.
 * getCount is the array length, and getItem returns the same instance for a position each time.
 */
package com.garrofen.mocha.module.launch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NewGuidePageAdapter extends FragmentStatePagerAdapter {

    private Fragment[] mFragments = new Fragment[4];

    public NewGuidePageAdapter(FragmentManager fm) {
        super(fm);

        mFragments[0] = new NewGuide1Fragment();
        mFragments[1] = new NewGuide2Fragment();
        mFragments[2] = new NewGuide3Fragment();
        mFragments[3] = new NewGuide4Fragment();
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions are 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

}
