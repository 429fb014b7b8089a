/*
 * Runs the Init hooks in the order data, view, listener after the parent's init; every hook and
 * loadData is an empty default.
 */
package com.garrofen.mocha.app;

import android.os.Bundle;
import android.view.View;

public class BaseInitActivity extends BaseNetActivity implements Init {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData(savedInstanceState);
        // An activity has no separate root view here, so null is passed.
        initView(null);
        initListener();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View convertView) {

    }

    @Override
    public void initListener() {

    }
}
