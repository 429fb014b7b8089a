/*
 * Picks the target page by how the fragment's mServerUrl ends: the custom endpoint opens the skin
 * test, the follow endpoint calls openPopuler, and any other URL leaves the click unhandled.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

//根据当前列表接口打开肤质测试或达人页面
final class RecommendTabClickListener implements OnClickListener {
    final YPRecommendFragment fragment;

    RecommendTabClickListener(YPRecommendFragment fragment) {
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
