/*
 * Coin screen base that adds prefs3, loaded before the parent chain runs, so setupContent may read
 * it alongside prefs and prefs2.
 */
package com.garrofen.mocha.abs;

import android.os.Bundle;

import com.garrofen.mocha.session.AppPrefs;

/**
 * 旧版带金币功能、含Fragment的页面基类
 */
public abstract class BaseCoinFragmentActivity extends BaseCoinActivity {

    public AppPrefs prefs3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupContent在父类onCreate中调用，所以先准备好prefs3
        prefs3 = AppPrefs.getInstance(this);
        super.onCreate(savedInstanceState);
    }
}
