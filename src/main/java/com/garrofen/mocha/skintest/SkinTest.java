/*
 * Hosts the eleven-step skin test: it checks for a logged-in account, sends the user to Login if
 * needed, and shows the first (age) fragment once an account exists. The step fragments share one
 * SkinTestResult obtained lazily through getSkinTestResult, which prefers a copy cached in
 * AppPrefs. After a submission, SceneFragment writes advisorCount, mochaBill and outModel here.
 * onCreate also starts network location updates through LocationHelper.
 */
package com.garrofen.mocha.skintest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestOutModel;
import com.garrofen.mocha.model.SkinTestResult;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.LocationHelper;
import com.garrofen.mocha.util.LocationUpdateListener;
import com.garrofen.mocha.view.TitleBar;

/**
 * 肤质测试首页 显示年龄 才能跳转到其他页面
 */
public class SkinTest extends FragmentActivity implements TitleBar.TitleBarListener {

    static final String TAG = SkinTest.class.getSimpleName();


    // fragment管理
    private FragmentManager mFragmentManager;
    //保存的数据
    SkinTestResult mSkinTestResult;
    // 来自intent的skin标志
    protected boolean skinFlag;
    /**
     * Filled from the server reply by SceneFragment's submit task just before this activity
     * finishes.
     */
    int advisorCount;
    MochaBillModel mochaBill;
    SkinTestOutModel outModel;

    private AppPrefs mAccountManager;


    private void showFirstFragment() {

        // Counted each time the test is shown, whether it is reached directly or after login.
        TCAgent.onEvent(getApplicationContext(), "肤质测试展现次数");

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(this);

        // 肤质页面第一个stage
        mFragmentManager = getSupportFragmentManager();
        // Only the age fragment is shown here; the later steps are switched in by the fragments
        // through showNextFragment.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment ageFragment = mFragmentManager.findFragmentById(R.id.age);
        ft.show(ageFragment);

        // commitAllowingStateLoss lets this run from onActivityResult, after state may have been
        // saved, without throwing IllegalStateException.
        ft.commitAllowingStateLoss();

    }

    @Override
    public final void onLeftClick() {
        // The title bar's left button pops the fragment back stack; nothing here finishes the
        // activity when that stack is empty.
        mFragmentManager.popBackStack();
    }

    @Override
    public void onRightBtnClick(View view) {
        //关闭功能
        finish();
    }

    public final SkinTestResult getSkinTestResult() {
        if (mAccountManager == null) {
            mAccountManager = AppPrefs.getInstance(getApplicationContext());
        }
        Log.e("getresult", "getresult");
        //如果肤质测试实体类为null的时候进
        if (mSkinTestResult == null) {
            //从缓存读取
            String json = mAccountManager.getString("skin");
            SkinTestResult tmp = null;
            // A missing "skin" entry and JSON that parses to null both end in a fresh empty
            // result, so this method never returns null.
            if (json != null) {
                tmp = mAccountManager.gson.fromJson(json, SkinTestResult.class);
            }
            mSkinTestResult = (tmp == null ? null : tmp);
            if (mSkinTestResult == null) {
                mSkinTestResult = new SkinTestResult();
            }
        }
        return mSkinTestResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 10000 is the request code used for Login in onCreate; results for any other request pass
        // straight to super.
        if (requestCode == 10000) {

            if (resultCode == Activity.RESULT_OK) { // 登录成功
                showFirstFragment();
            } else { // 登录失败
                // A cancelled or failed login closes the test, since the test does not start
                // without an account.
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skintest);

        Intent intent = getIntent();
        // Read once here; SceneFragment later sets it to false before submitting.
        skinFlag = intent.getBooleanExtra("skin", false);

        mAccountManager = AppPrefs.getInstance(getApplicationContext());

        // Without an account, the first fragment waits until Login returns RESULT_OK.
        if (!mAccountManager.hasAccount()) {
            startActivityForResult(new Intent(this, Login.class), 10000);
        } else {
            showFirstFragment();
        }

        LocationHelper helper = new LocationHelper(getApplicationContext());
        LocationManager locationManager = (LocationManager) helper.context.getSystemService(Context.LOCATION_SERVICE);
        helper.locationListener = new LocationUpdateListener(helper, locationManager);
        // Updates are requested only when some provider is enabled and the network provider is one
        // of them; minTime and minDistance of 0 ask for every change.
        if (locationManager.getProviders(true).size() > 0) {

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, helper.locationListener);
                Log.e("NETWORK_PROVIDER", "NETWORK_PROVIDER");
            }

        }


    }
}
