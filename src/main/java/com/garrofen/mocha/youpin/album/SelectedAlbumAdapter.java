/*
 * Supplies the three sort tabs of SelectedAlbumPage, creating one album fragment per tab up front
 * from the page's intent and naming each tab from a fixed title array. instantiateItem also gives
 * a restored fragment's saved-state bundle the Fragment class loader before returning the
 * fragment.
 */
package com.garrofen.mocha.youpin.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Field;

public class SelectedAlbumAdapter extends FragmentStatePagerAdapter {

	/**
	 * The title order must match the fragment positions, with the price tab at index 2.
	 */
	private static String[] titles = {"人气", "最新", "价格"};

	private YouPinBaseFragment[] fragments;
	private Intent intent;

	public SelectedAlbumAdapter(FragmentManager fm , Intent intent) {
		super(fm);

		this.intent = intent;
		this.fragments = new YouPinBaseFragment[3];
		for (int i = 0, size = fragments.length; i < size; i++) {
			// Position i selects the tab's sort order, and all three fragments share the same
			// intent.
			this.fragments[i] = YouPinBaseFragment.newAlbumInstance(i, this.intent);
		}
	}

	public final YouPinBaseFragment getFragment(int position){
		YouPinBaseFragment fragment = this.fragments[position];
		if (fragment == null) {
			fragment = YouPinBaseFragment.newAlbumInstance(position, this.intent);
		}
		return  fragment;
	}

	@Override
	public int getCount() {
		// Always 3, matching the titles.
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
		Object fragment = super.instantiateItem(container, position);
		if (fragment instanceof YouPinBaseFragment) {
			this.fragments[position] = (YouPinBaseFragment) fragment;
		}
		// give the saved fragment state the class loader needed to unparcel it
		try {
			// Reads the support library's private field by name; if it cannot be read, a warning
			// is logged and the fragment is returned anyway.
			Field field = Fragment.class.getDeclaredField("mSavedFragmentState");
			field.setAccessible(true);

			Bundle savedState = (Bundle) field.get(fragment);
			if (savedState != null) {
				savedState.setClassLoader(Fragment.class.getClassLoader());
			}
		} catch (Exception e) {
			Log.w("CustomFragmentStatePagerAdapter", "Could not get mSavedFragmentState field: " + e);
		}

		return fragment;
	}
}
