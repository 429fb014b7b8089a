/*
 * Builds the screen's content in an abstract setContentView(Bundle), called right after the base
 * setup. Gained coins are shown on the layout's coin_view, if there is one.
 */
package com.garrofen.mocha.app;

import android.os.Bundle;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.widget.CoinView;

/**
 * 带金币动画的页面基类：内容在setContentView(Bundle)中创建
 */
public abstract class BaseCoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(savedInstanceState);
    }

    /**
     * 创建页面内容
     */
    protected abstract void setContentView(Bundle savedInstanceState);

    /**
     * 在页面的金币控件上显示获得的金币
     */
    public void gainCoins(MochaBillModel bill) {
        CoinView coinView = (CoinView) findViewById(R.id.coin_view);
        // Layouts without a coin_view skip the call.
        if (coinView != null) {
            coinView.gainCoins(bill);
        }
    }
}
