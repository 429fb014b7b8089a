/*
 * Defers loading until the fragment has a view and is visible in its pager, then calls lazyLoad.
 * onCreateView and onVisible each check the other condition, so whichever comes last triggers the
 * load. The load only counts as done once onTaskSuccess runs, so an unfinished task lets the next
 * trigger call lazyLoad again.
 */
package com.garrofen.mocha.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment
 */
public class LazyFragment extends FragmentInPager {

    // 是否已经创建view
    private boolean mIsCreatedView = false;
    // 默认没有加载过数据
    private boolean mLoadedData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mIsCreatedView = true;
        if(isVisibleInPager() && isNeedLoad()) {
            // 加载数据
            lazyLoad();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁状态
        mIsCreatedView = false;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if(mIsCreatedView && isNeedLoad()) { // 如果已经初始化完view，而且没有进行懒加载
            // 开始加载数据
            lazyLoad();
        }
    }

    /**
     * 用于懒加载，子类去实现在这个方法中执行加载数据的逻辑(当视图可见的时候调用)
     */
    protected void lazyLoad() {
    }

    /**
     * 是否需要懒加载
     * @return
     */
    private boolean isNeedLoad() {
        if(mLoadedData==false) {
            return true;
        }
        return false;
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // mLoadedData is never reset, even when the view is destroyed and rebuilt, so after one
        // success lazyLoad is not called again for this instance.
        mLoadedData = true;
    }

    public boolean isCreatedView() {
        return mIsCreatedView;
    }

}
