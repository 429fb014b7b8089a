/*
 * After the parent init finds the loading layout inside contentView, runs the data, view and
 * listener hooks in that order; all of them are empty by default.
 */
package com.garrofen.mocha.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class BaseInitFragment extends BaseNetFragment implements Init {

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        initData(savedInstanceState);
        initView(contentView);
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
