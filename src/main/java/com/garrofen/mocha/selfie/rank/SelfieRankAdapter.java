/*
 * Pager adapter that supplies the three tabs of the ranking screen. It creates one fragment per
 * tab in the constructor for a single target id and labels the tabs from a fixed title array. The
 * activity reaches the same instances through getFragment to push refreshes, while the
 * state-saving base class decides when pages are created or restored. instantiateItem then gives a
 * restored fragment's saved Bundle the framework class loader so that its contents can be read
 * back.
 */
package com.garrofen.mocha.selfie.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Field;

/**
 * 榜单适配器
 *
 */
public class SelfieRankAdapter extends FragmentStatePagerAdapter {

    private YouPinBaseFragment[] fragments;
    /**
     * Titles are indexed by pager position 0 to 2, and getPageTitle has no bounds check, so this
     * array must stay as long as the fragments array.
     */
    private static String[] titles = {"女神奖", "女王奖", "天使奖"};

    private int targetId;

    /**
     * 构造函数
     */
    public SelfieRankAdapter(FragmentManager fm, int targetId) {
        super(fm);
        this.targetId = targetId;

        // getCount returns this length, so the pager always shows exactly three pages.
        fragments = new YouPinBaseFragment[3];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = YouPinBaseFragment.newSelfieInstance(i, targetId);
        }
    }

    /**
     * 获取子Fragment
     */
    public final YouPinBaseFragment getFragment(int position) {
        YouPinBaseFragment frag = fragments[position];
        // The constructor fills every slot, and a fragment created here is not stored back into
        // the array, so repeated calls in this case would each return a new instance.
        if (frag == null) {
            //创建Fragment
            frag = YouPinBaseFragment.newSelfieInstance(position, targetId);
        }
        return frag;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object ret = super.instantiateItem(container, position);
        if (ret instanceof YouPinBaseFragment) {
            fragments[position] = (YouPinBaseFragment) ret;
        }
        try {
            // The saved-state Bundle is read from a private field of the support Fragment by
            // reflection; if the field is missing or inaccessible, the exception is logged and the
            // item is returned unchanged.
            Field field = Fragment.class.getDeclaredField("mSavedFragmentState");
            field.setAccessible(true);

            Bundle savedFragmentState = (Bundle) field.get(ret);
            if (savedFragmentState != null) {
                // Setting the class loader lets Parcelable and Serializable values in the restored
                // Bundle be resolved when the fragment unpacks them.
                savedFragmentState.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
            Log.w("CustomFragmentStatePagerAdapter", "Could not get mSavedFragmentState field: " + e);
        }
        return ret;
    }
}
