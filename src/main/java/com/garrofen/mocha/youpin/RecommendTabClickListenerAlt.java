/*
 * Routes a click by the suffix of the fragment's mServerUrl: ending with the custom endpoint opens
 * the skin test, ending with the follow endpoint calls openPopuler, otherwise nothing happens.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

//根据当前列表接口打开肤质测试或达人页面
final class RecommendTabClickListenerAlt implements OnClickListener {
    final YPRecommendFragment fragment;

    RecommendTabClickListenerAlt(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.mServerUrl.endsWith("http://api.videoapp.example/youpin/custom")) {
            fragment.openSkinTest();
        } else if (fragment.mServerUrl.endsWith("http://api.videoapp.example/youpin/follow")) {
            fragment.openPopuler();
        }
    }
}
