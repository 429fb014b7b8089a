/*
 * Feeds the main forum pager a fixed set of three fragments, each built by
 * ForumBaseFragment.mainFragments from its index, and answers tab title and icon requests by
 * delegating to them. The fragments array is package-visible because MainPageFragment clears its
 * slots when it is destroyed, and getFragment builds a fresh fragment for a cleared slot.
 * instantiateItem sets the class loader on a restored fragment's saved state the same way the
 * section adapter does.
 */
package com.garrofen.mocha.forum;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garrofen.mocha.forum.view.TabIconProvider;

import java.lang.reflect.Field;

public class MainPageAdapter extends FragmentStatePagerAdapter implements TabIconProvider {
    /**
     * The array length of 3 sets getCount and so the number of tabs.
     */
    ForumListFragment[] fragments=new ForumListFragment[3];


    public MainPageAdapter(FragmentManager fm) {
        super(fm);

        for (int i = 0; i < fragments.length; i++) {
            // Slots 0 to 2 each get the fragment mainFragments returns for that index.
            fragments[i] = ForumBaseFragment.mainFragments(i);
        }
    }

    public final ForumListFragment getFragment(int position) {
        ForumListFragment fragment = fragments[position];
        // A cleared slot yields a new fragment that is not stored, so repeated calls return
        // different objects.
        return (fragment == null) ? ForumBaseFragment.mainFragments(position) : fragment;
    }

    @Override
    public final int getIconResId(int position) {
        return fragments[position].getIconRes();
    }

    @Override
    public final String getIconUrl2(int position) {
        return fragments[position].getIconUrl();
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
        return fragments[position].getPageTitle();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // saved pager state is deliberately not restored
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object ret = super.instantiateItem(container, position);
        // give the fragment's saved state bundle the support library's class loader
        try {
            // Reflective access by field name; any exception is caught and the page returned as
            // built.
            Field declaredField = Fragment.class.getDeclaredField("mSavedFragmentState");
            declaredField.setAccessible(true);
            Bundle savedState = (Bundle) declaredField.get(ret);
            if (savedState != null) {
                savedState.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
            new StringBuilder("Could not get mSavedFragmentState field: ").append(e);
        }
        return ret;
    }
}
