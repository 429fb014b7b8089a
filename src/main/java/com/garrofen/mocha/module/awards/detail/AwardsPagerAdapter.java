/*
 * Supplies one detail fragment per awards tab to a ViewPager and hands each page the shared outer
 * scroller. The constructor builds every fragment up front, reusing any that the FragmentManager
 * already holds under the tag FragmentPagerAdapter gives them, so pages restored by the manager
 * are not created twice. instantiateItem then links each page to the outer scroller, which must be
 * set before the pages are built.
 */
package com.garrofen.mocha.module.awards.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garrofen.mocha.model.awards.detail.AwardsTabModel;
import com.garrofen.mocha.module.awards.widget.InnerScrollerContainer;
import com.garrofen.mocha.module.awards.widget.OuterPagerAdapter;
import com.garrofen.mocha.module.awards.widget.OuterScroller;

import java.util.List;

public class AwardsPagerAdapter extends FragmentPagerAdapter implements OuterPagerAdapter {

    private List<AwardsTabModel> mTabs;
    private Fragment[] mFragments;
    private FragmentManager mFragmentManager;

    private OuterScroller mOuterScroller;

    /**
     * id must be the ViewPager's view id; it goes into the fragment tag.
     */
    public AwardsPagerAdapter(FragmentManager fm, List<AwardsTabModel> tabs, int id) {
        super(fm);
        if (tabs == null) {
            // With null tabs the adapter reports no pages and never fills the fragment array.
            return;
        }
        mTabs = tabs;
        mFragmentManager = fm;
        mFragments = new Fragment[mTabs.size()];
        for (int i = 0; i < mTabs.size(); i++) {
            mFragments[i] = getFragment(mTabs.get(i).id, mTabs.get(i).listID, makeFragmentName(id, i));
        }
    }

    private String makeFragmentName(int viewId, int index) {
        // Matches FragmentPagerAdapter's own tag format, so with the default getItemId (the
        // position) tab 2 of pager 7 looks up "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + getItemId(index);
    }

    private Fragment getFragment(int subjectId, int listId, String name) {
        AwardsDetailFragment fragment = (AwardsDetailFragment) mFragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = new AwardsDetailFragment(subjectId, listId);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs == null ? "" : mTabs.get(position).itemName;
    }

    @Override
    public void setOuterScroller(OuterScroller outerScroller) {
        mOuterScroller = outerScroller;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every fragment here must implement InnerScrollerContainer, or this cast fails.
        InnerScrollerContainer scrollerItem = (InnerScrollerContainer) super.instantiateItem(container, position);
        if (mOuterScroller != null) {
            // The position lets the outer scroller tell which page it is driving.
            scrollerItem.setOuterScroller(mOuterScroller, position);
        }
        return scrollerItem;
    }
}
