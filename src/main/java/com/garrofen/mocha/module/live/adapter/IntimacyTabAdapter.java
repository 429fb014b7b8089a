package com.garrofen.mocha.module.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garrofen.mocha.adapter.PageFragAdapter;

import java.util.List;

/**
 * 亲密度榜的页: 本场 / 总榜, 标题按页序给出
 */
public class IntimacyTabAdapter extends PageFragAdapter {
    private final String[] mTitles;

    public IntimacyTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
