package com.garrofen.mocha.app;

import android.os.Bundle;
import android.view.View;

/**
 * Description: 初始化控件
 */
public interface Init {

    // init Data
    void initData(Bundle savedInstanceState);

    // init View
    void initView(View currentRootLayout);

    // init Listener
    void initListener();
}
