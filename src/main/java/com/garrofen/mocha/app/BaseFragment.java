/*
 * Inflates a layout picked by the subclass, binds ButterKnife views to it, then runs the data,
 * view and listener hooks in that order, followed by a second onCreateView hook. Lifecycle and
 * visibility callbacks are passed on to VdsAgent after the framework call. Any loading dialog a
 * subclass stored in mLoadingDialog is dismissed when the fragment is destroyed.
 */
package com.garrofen.mocha.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class BaseFragment extends Fragment {

    /**
     * Set by subclasses; onDestroy dismisses it and clears it so it does not outlive the fragment.
     */
    protected Dialog mLoadingDialog;

    /**
     * 初始化contentView 和 黄油刀注解并调用初始化方法
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = getContentView(inflater, container);
        // Binding must come before initAll so the init hooks can use the injected views.
        ButterKnife.bind(this, contentView);
        initAll();
        onCreateView(inflater, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroy() {
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    /*
   * 子类实现此方法，需要返回contentview的布局id
   */
    protected int getViewLayoutId() {
        // Zero is not a layout id, so a subclass must override this or getContentView, or
        // inflation fails.
        return 0;
    }

    public void onCreateView(LayoutInflater inflater, Bundle savedInstanceState){

    }

    /*
     * 从layoutid中获取view
     */
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewLayoutId(), container, false);
    }

    public boolean onBackPressed(){
        return false;
    }

    private void initAll() {
        initData();
        initView();
        initListener();
    }

    protected void initData(){}

    protected void initView(){}

    protected void initListener(){}


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
