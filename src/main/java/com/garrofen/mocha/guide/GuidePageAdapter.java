/*
 * Serves the four guide fragments from one array built in the constructor, so the activity's
 * page-select task animates the same instances that are shown. Saved pager state is never
 * restored. Each instantiated fragment's saved Bundle gets Fragment's class loader before use.
 */
package com.garrofen.mocha.guide;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class GuidePageAdapter extends FragmentStatePagerAdapter {
	GuideBaseFragment[] fragments = new GuideBaseFragment[4];
	
	public GuidePageAdapter(FragmentManager fm) {
		super(fm);
		fragments[0] = new Guide1Fragment();
        fragments[1] = new Guide2Fragment();
        fragments[2] = new Guide3Fragment();
        fragments[3] = new Guide4Fragment();
	}
	
	@Override
    public int getCount() {
        return fragments.length;
    }

	@Override
	public Fragment getItem(int index) {
		return fragments[index];
	}

	/**
	 * Left empty, so any state the superclass saved is ignored when the adapter is recreated.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object fragment = super.instantiateItem(container, position);

		/*
		 * 给Fragment保存的状态设置Fragment的ClassLoader
		 */
		try {
			// Reads the private saved-state field by reflection; any failure is swallowed and the
			// fragment is returned unchanged.
			Field field = Fragment.class.getDeclaredField("mSavedFragmentState");
			field.setAccessible(true);
			Bundle bundle = (Bundle) field.get(fragment);
			if (bundle != null) {
				bundle.setClassLoader(Fragment.class.getClassLoader());
			}
		} catch (Exception e) {
			new StringBuilder("Could not get mSavedFragmentState field: ").append(e);
		}
		return fragment;
	}

}
