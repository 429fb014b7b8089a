/*
 * Turns user-visible-hint changes into onVisible and onInVisible calls, firing each only when the
 * state really changes, and stores a title string.
 */
package com.garrofen.mocha.app;

public class FragmentInPager extends RecycleDataFragment {

    private String mTitle;
    private boolean mIsVisibleInPager = false;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the stored hint back rather than using the argument; repeated calls with the same
        // value trigger nothing.
        boolean value = getUserVisibleHint();
        if(mIsVisibleInPager != value) {
            mIsVisibleInPager = value;
            if(mIsVisibleInPager) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    public void onVisible() {

    }

    public void onInVisible() {

    }

    public boolean isVisibleInPager() {
        return mIsVisibleInPager;
    }
}
