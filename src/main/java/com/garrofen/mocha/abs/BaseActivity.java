/*
 * Base of the older screens: onCreate loads the shared AppPrefs, so subclasses can use prefs only
 * after calling super.onCreate. onDestroy dismisses either dialog before the window goes.
 */
package com.garrofen.mocha.abs;

import android.app.Dialog;
import android.os.Bundle;

import com.garrofen.mocha.session.AppPrefs;

/**
 * 旧版页面的基类：账户信息 prefs 和加载对话框
 */
public class BaseActivity extends com.garrofen.mocha.app.BaseActivity {

    /**
     * Null until onCreate has run.
     */
    public AppPrefs prefs;
    public Dialog progressDialog;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppPrefs.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // 关闭还在显示的加载框，避免窗口泄漏
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
