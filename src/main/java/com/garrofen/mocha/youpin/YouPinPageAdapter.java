/*
 * Serves the four top-level tabs, each fragment created up front by YouPinBaseFragment.newInstance
 * with its index and held in an array. Titles come from a parallel fixed array. instantiateItem
 * uses reflection on the support Fragment's private saved-state field to set its class loader, so
 * that a restored bundle can unmarshal app classes. If that field cannot be read, a warning is
 * logged and the fragment is returned as is.
 */
package com.garrofen.mocha.youpin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class YouPinPageAdapter extends FragmentStatePagerAdapter {
  /**
   * The array length drives getCount, so titles must have at least as many entries.
   */
  private YouPinBaseFragment[] fragments = new YouPinBaseFragment[4];
  private static String[] titles = { "头条", "淘妆品", "学化妆", "适合我" };

  public YouPinPageAdapter(FragmentManager fm) {
    super(fm);

    int count = fragments.length;
    for (int i = 0; i < count; i++) {
      fragments[i] = YouPinBaseFragment.newInstance(i);
    }
  }

  public final YouPinBaseFragment getFragment(int position) {
  	YouPinBaseFragment fragment = fragments[position];
    // A fallback instance is not stored back, so each call with an empty slot returns a new
    // fragment.
    return fragment == null ? YouPinBaseFragment.newInstance(position) : fragment;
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
    Object fragment = super.instantiateItem(container, position);

    try {
      final Field field = Fragment.class.getDeclaredField("mSavedFragmentState");
      field.setAccessible(true);
      // The saved-state bundle is null for a fragment that was never saved, and it is then left
      // untouched.
      Bundle b = (Bundle) field.get(fragment);
      if (b != null) {
        b.setClassLoader(Fragment.class.getClassLoader());
      }
    } catch (Exception e) {
      Log.w("CustomFragmentStatePagerAdapter", "Could not get mSavedFragmentState field: " + e);
    }

    return fragment;
  }
}
