/*
 * Picks the page from the fragment's mServerUrl: a suffix of the custom endpoint opens the skin
 * test, a suffix of the follow endpoint calls openPopuler, and any other URL does nothing.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

//根据当前列表接口打开肤质测试或达人页面
final class FollowTabClickListener implements OnClickListener {
    final YPFollowFragment fragment;

    FollowTabClickListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.mServerUrl.endsWith("http://api.app.example/youpin/custom")) {
            fragment.openSkinTest();
        } else if (fragment.mServerUrl.endsWith("http://api.app.example/youpin/follow")) {
            fragment.openPopuler();
        }
    }
}
