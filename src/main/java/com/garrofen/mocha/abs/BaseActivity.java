package com.garrofen.mocha.abs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.session.AppPrefs;

/**
 * 旧版页面的基类：账户信息 prefs 和加载对话框
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected AppPrefs prefs;
    protected Dialog progressDialog;
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        prefs = AppPrefs.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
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
