/*
 * Feeds a view pager one list fragment per forum section and supplies each tab's title and icon by
 * asking those fragments. All fragments are created eagerly in section order, so position i maps
 * to sections.get(i) and getCount equals the number of sections. instantiateItem lets the base
 * pager adapter build or restore the page, then sets the class loader on the fragment's saved
 * state bundle so its contents can be unpacked.
 */
package com.garrofen.mocha.forum;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garrofen.mocha.forum.view.TabIconProvider;
import com.garrofen.mocha.model.forum.SectionModel;

import java.lang.reflect.Field;
import java.util.List;

public class ForumPageAdapter extends FragmentStatePagerAdapter implements TabIconProvider {
	private List<SectionModel> sections;
	ForumBaseFragment[] fragments;

	public ForumPageAdapter(FragmentManager fm, List<SectionModel> sections) {
		super(fm);
		this.sections = sections;
		// One fragment per section is created up front; sections must be non-null and is kept for
		// getFragment's fallback.
		fragments = new ForumListFragment[sections.size()];
		for (int i = 0; i < sections.size(); i++) {
			fragments[i] = ForumListFragment.newInstance(this.sections.get(i));
		}
	}

	public final ForumBaseFragment getFragment(int position) {
		ForumBaseFragment fragment = fragments[position];
		// An empty slot yields a new fragment for that section, which is not stored back into the
		// array.
		return (fragment == null) ? ForumListFragment.newInstance(sections.get(position)) : fragment;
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
			// Reads Fragment's private field by name through reflection. Any failure, for example
			// the field not existing, is caught, and the page is still returned unchanged.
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
