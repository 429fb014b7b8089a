/*
 * Binds SearchResultFragment's tab indicator and view pager fields by id, throwing if either view
 * is missing or has the wrong type, and sets both to null on unbind.
 */
package com.garrofen.mocha.module.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TabIndicatorView;

/**
 * 搜索结果显示页面
 */
public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.searchresult_tab, "field 'mTabLayout'", TabIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.searchresult_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Both fields are cleared before target, and once target is null a repeated unbind throws.
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
