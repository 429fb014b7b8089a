/*
 * Base support fragment that caches the context, preference store and image loader in onCreate. In
 * onCreateView it inflates the layout from getContentViewLayoutId, binds ButterKnife views and
 * calls init with the inflated view. Lifecycle and visibility callbacks are forwarded to the
 * GrowingIO VdsAgent after the framework call.
 */
package com.garrofen.mocha.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;

/**
 * 类实现描述：Fragment base
 */
@Instrumented
public class NewBaseFragment extends Fragment implements IUIContainer {

    protected Context mContext;
    protected PreferenceStore mAuthManager;
    protected MyImageLoader mImageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, after the fragment is attached, so the context is non-null here.
        mContext = getContext();
        mAuthManager = PreferenceStore.getInstance(mContext);
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater, container);
        // Binding happens before init, so subclass init can use @BindView fields.
        ButterKnife.bind(this, view);
        init(inflater, view, savedInstanceState);
        return view;
    }

    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
    }

    protected int getContentViewLayoutId() {
        return 0;
    }

    private View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    /**
     * 处理返回键，子类可重写.
     */
    public boolean onBackPressed() {
        // false means not handled; a subclass returns true to consume the back press.
        return false;
    }

    @Override
    public FragmentManager getUIFragmentManager() {
        // Returns the child manager, so adapter fragments are nested under this fragment rather
        // than the activity.
        return getChildFragmentManager();
    }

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
