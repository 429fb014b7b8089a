package com.garrofen.mocha.module.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrofen.mocha.R;
import com.garrofen.mocha.message.MessageCenterFragment;
import com.garrofen.mocha.module.community.CommunityFragment;
import com.garrofen.mocha.module.profile.ProfileFragment;
import com.garrofen.mocha.module.shopping.ShoppingFragment;
import com.garrofen.mocha.widget.TabBar;

/**
 * 主界面tab的Fragment切换: each tab's fragment is made on first use and added to main_container
 * under its tab name; later switches only hide the current one and show the chosen one, so every
 * tab keeps its state. After a recreation the restored fragments are found again by tag.
 */
public class FragmentSwitcher {
    private final FragmentManager mFragmentManager;
    private String mCurrentTag;
    /** Page of the community tab, written into its fragment's page_index on each switch to it. */
    private int mCommunityPageIndex;

    public FragmentSwitcher(FragmentManager fragmentManager, Context context) {
        mFragmentManager = fragmentManager;
    }

    public String getCurrentTag() {
        return mCurrentTag;
    }

    public Fragment getCurrentFragment() {
        return mCurrentTag == null ? null : mFragmentManager.findFragmentByTag(mCurrentTag);
    }

    public void setCommunityPageIndex(int pageIndex) {
        mCommunityPageIndex = pageIndex;
    }

    public Fragment switchTo(String tag) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null && !tag.equals(mCurrentTag)) {
            transaction.hide(current);
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(tag);
            transaction.add(R.id.main_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        if (TabBar.PAGE_COMMUNITY.equals(tag)) {
            // Before the commit, which builds or shows the fragment and reads it at once.
            fragment.getArguments().putInt("page_index", mCommunityPageIndex);
        }
        // Run now, so that a second switch in the same turn (onNewIntent's page, then its id) finds
        // this one's fragment to hide.
        transaction.commitNowAllowingStateLoss();
        mCurrentTag = tag;
        return fragment;
    }

    private Fragment createFragment(String tag) {
        switch (tag) {
            case TabBar.PAGE_COMMUNITY:
                // page_index is written into these arguments by switchTo on each selection.
                Fragment community = new CommunityFragment();
                community.setArguments(new Bundle());
                return community;
            case TabBar.PAGE_SHOP:
                return new ShoppingFragment();
            case TabBar.PAGE_MESSAGE:
                // true: shown as a tab of the main screen, not inside MessageCenterActivity.
                return MessageCenterFragment.newInstance(true);
            case TabBar.PAGE_PROFILE:
                return ProfileFragment.newSelfProfileInstance();
            default:
                return new HomeFragment();
        }
    }
}
