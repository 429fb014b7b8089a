/*
 * Base for the app's screens. onCreate keeps the activity as mContext along with the shared
 * PreferenceStore, each setContentView variant binds ButterKnife views, and resume and pause are
 * reported to the two analytics agents.
 */
package com.garrofen.mocha.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.manager.PreferenceStore;

/**
 * 页面基类：账户信息、加载对话框、黄油刀绑定和统计
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected PreferenceStore mAuthManager;
    protected Dialog mLoadingDialog;
    /**
     * Starts empty rather than null.
     */
    protected String mDataID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Both fields are ready once a subclass's onCreate has called super.
        mAuthManager = PreferenceStore.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after the layout is set, since ButterKnife looks up views in the content.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume report pairs with the pause report in onPause.
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // 关闭还在显示的加载框，避免窗口泄漏
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
