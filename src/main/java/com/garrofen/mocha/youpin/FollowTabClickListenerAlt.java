/*
 * Routes a click by the ending of the fragment's mServerUrl: the custom endpoint opens the skin
 * test, the follow endpoint calls openPopuler, and anything else is ignored.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

//根据当前列表接口打开肤质测试或达人页面
final class FollowTabClickListenerAlt implements OnClickListener {
    final YPFollowFragment fragment;

    FollowTabClickListenerAlt(YPFollowFragment fragment) {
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
