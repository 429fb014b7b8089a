/*
 * Pager adapter for the four search result tabs, holding one pre-built fragment per tab for a
 * keyword. The constructor creates every fragment up front with newSearchInstance(index, key).
 * getItem hands those same instances to FragmentStatePagerAdapter (or instantiateItem keeps the
 * ones the pager restored), and SelectedSearchPage reaches them through getFragment to run new
 * searches.
 */
package com.garrofen.mocha.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Field;

/** 搜索结果各页签的Fragment适配器 */
public class SelectedSearchAdapter extends FragmentStatePagerAdapter {
	private YouPinBaseFragment[] fragments;

	public final YouPinBaseFragment getFragment(int i) {
		YouPinBaseFragment baseFragment = fragments[i];
		// The constructor fills every slot. A null slot would get a new fragment that is not
		// stored back into the array.
		if (baseFragment == null) {
			baseFragment = YouPinBaseFragment.newSearchInstance(i, searchKey);
		}
		return baseFragment;
	}

	@Override
	public int getCount() {
		return this.fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	/**
	 * The order and count must match the four fragments, because getPageTitle indexes this array
	 * by pager position.
	 */
	private static String[] tabTitles = { "视频", "帖子",  "妆品", "茶友" };
	String searchKey;
	public SelectedSearchAdapter(FragmentManager fragmentManager, String key) {
		super(fragmentManager);
		searchKey = key;
		this.fragments = new YouPinBaseFragment[4];
		for (int i = 0; i < this.fragments.length; i++) {
			YouPinBaseFragment fragment = YouPinBaseFragment.newSearchInstance(i, searchKey);
			this.fragments[i] = fragment;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(
				container, position);
		// After the activity is recreated the pager hands back the tab it restored instead of the
		// one built here: that tab is kept, so getFragment reaches the tab on screen, and it
		// searches this adapter's key.
		if (item != fragments[position]) {
			fragments[position] = (YouPinBaseFragment) item;
			if (item instanceof SearchVideoFragment) {
				((SearchVideoFragment) item).search(searchKey);
			} else if (item instanceof SearchPostFragment) {
				((SearchPostFragment) item).search(searchKey);
			} else if (item instanceof SearchProductFragment) {
				((SearchProductFragment) item).search(searchKey);
			} else if (item instanceof SearchUserFragment) {
				((SearchUserFragment) item).search(searchKey);
			}
		}
		// Uses reflection to reach the support Fragment's private saved-state bundle and set its
		// class loader, so that serialized models, such as the video model under "list", can be
		// read back. Any failure is only logged, and the item is still returned.
		try {
			Field field = Fragment.class
					.getDeclaredField("mSavedFragmentState");
			field.setAccessible(true);
			Bundle savedState = (Bundle) field.get(item);
			if (savedState != null)
				savedState.setClassLoader(Fragment.class.getClassLoader());
			return item;
		} catch (Exception e) {
			Log.w("CustomFragmentStatePagerAdapter",
					"Could not get mSavedFragmentState field: "
							+ e);
		}
		return item;
	}
}
