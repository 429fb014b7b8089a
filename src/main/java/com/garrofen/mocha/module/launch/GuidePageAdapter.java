/*
 * Supplies the four guide fragments to the pager in a fixed order. They are built once in the
 * constructor, and getItem returns the same instance every time. GuideActivity relies on this to
 * read view ids and call animate(). Saved pager state is ignored, and each instantiated fragment's
 * saved-state Bundle is given the Fragment class loader through reflection.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garrofen.mocha.utils.LogUtils2;

import java.lang.reflect.Field;

/**
 * Function:Guide Fragment Adapter
 */

public class GuidePageAdapter extends FragmentStatePagerAdapter {
    private GuideBaseFragment[] mFragments;

    public GuidePageAdapter(FragmentManager fm) {
        super(fm);
        // The size of 4 matches GuideActivity's IMAGE_NUMBER.
        mFragments = new GuideBaseFragment[4];
        mFragments[0] = new Guide1Fragment();
        mFragments[1] = new Guide2Fragment();
        mFragments[2] = new Guide3Fragment();
        mFragments[3] = new Guide4Fragment();
    }

    @Override
    public GuideBaseFragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // 不恢复已保存的状态
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);

        // 为Fragment已保存的状态设置类加载器
        try {
            // Reads the private mSavedFragmentState field of the support Fragment. Setting its
            // class loader lets the Bundle unparcel entries whose classes come from the app.
            Field f = Fragment.class.getDeclaredField("mSavedFragmentState");
            f.setAccessible(true);
            Bundle b = (Bundle) f.get(obj);
            if (b != null) {
                b.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
            LogUtils2.log("CustomFragmentStatePagerAdapter", "Could not get mSavedFragmentState field: " + e);
        }
        return obj;
    }

}
