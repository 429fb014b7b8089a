/*
 * Pages are fragments kept in mFragments, and the saved states of removed pages in mSavedState,
 * both keyed by getItemId. The ViewPager calls startUpdate, then instantiateItem and destroyItem,
 * then setPrimaryItem and finishUpdate. The adds and removes from the middle calls go into one
 * transaction, which finishUpdate commits at once. saveState and restoreState carry both maps
 * across a configuration change under the keys "s<id>" and "f<id>".
 */
package com.garrofen.mocha.module.community.newpublish;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that, like FragmentStatePagerAdapter, removes fragments that leave the window and
 * keeps their saved state, but keys both the fragments and their states by getItemId rather than
 * by position, so pages can be added, removed or reordered (getItemPosition may return
 * POSITION_NONE) without a page getting another page's state.
 */
public abstract class BaseAnswerPageAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * Saved states of pages removed from the pager, by page id; a null entry means the fragment
     * was removed before it was ever added.
     */
    private SparseArray<Fragment.SavedState> mSavedState = new SparseArray<Fragment.SavedState>();
    /**
     * Live pages by page id: an entry lasts from instantiateItem until destroyItem, or is rebuilt
     * by restoreState.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();
    private Fragment mCurrentPrimaryItem = null;

    public BaseAnswerPageAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Must return a new fragment; it is called only when no fragment exists yet for the id at that
     * position.
     */
    public abstract Fragment getItem(int position);

    /**
     * A stable id of the page at this position.
     */
    public abstract int getItemId(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its view id, so a pager without an id cannot
        // host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int id = getItemId(position);
        // A fragment already held under this id is returned as it is, so a page moved to a new
        // position keeps its fragment.
        Fragment fragment = mFragments.get(id);
        if (fragment != null) {
            return fragment;
        }
        // One transaction collects every add and remove of an update pass until finishUpdate
        // commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        Fragment.SavedState state = mSavedState.get(id);
        // Restores the state saved when this id was last destroyed; it must be set before the add,
        // since a fragment cannot take an initial state once it is attached.
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        // New pages start hidden from the menu and marked not visible; setPrimaryItem turns both
        // on for the page shown.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.put(id, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The id is found by searching for the fragment itself, not by position, since positions
        // change after a reorder. A fragment not in the map saves no state but is still removed.
        int index = mFragments.indexOfValue(fragment);
        if (index >= 0) {
            int id = mFragments.keyAt(index);
            mFragments.removeAt(index);
            // Only an added fragment can have its state saved; otherwise null is stored, and
            // saveState later skips it.
            mSavedState.put(id, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        }
        mCurTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Setting the same fragment again changes nothing, so the menu and visibility flags flip
        // only once for each page switch.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the adds and removes at once, so fragment views exist before isViewFromObject
            // checks them; allowing state loss keeps the commit from throwing after the activity
            // has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        for (int i = 0; i < mSavedState.size(); i++) {
            // Null states are left out; a state for id 7, for example, is written under "s7".
            if (mSavedState.valueAt(i) != null) {
                state.putParcelable("s" + mSavedState.keyAt(i), mSavedState.valueAt(i));
            }
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.valueAt(i);
            if (f != null && f.isAdded()) {
                // putFragment rejects a fragment its manager does not hold, so fragments that are
                // not added are skipped.
                mFragmentManager.putFragment(state, "f" + mFragments.keyAt(i), f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        // The class loader is set before any value is read, so the SavedState parcelables can be
        // unpacked.
        bundle.setClassLoader(loader);
        // Both maps are rebuilt only from the bundle, so instantiateItem returns the restored
        // fragments instead of making new ones.
        mSavedState.clear();
        mFragments.clear();
        for (String key : bundle.keySet()) {
            // The key prefix picks the map and the rest of the key is the page id: "f12" restores
            // the fragment of id 12.
            if (key.startsWith("s")) {
                mSavedState.put(Integer.parseInt(key.substring(1)), (Fragment.SavedState) bundle.getParcelable(key));
            } else if (key.startsWith("f")) {
                Fragment f = mFragmentManager.getFragment(bundle, key);
                if (f != null) {
                    // Restored fragments start with their menus hidden until setPrimaryItem picks
                    // the page shown.
                    f.setMenuVisibility(false);
                    mFragments.put(Integer.parseInt(key.substring(1)), f);
                }
            }
        }
    }
}
