/*
 * Click listener that forwards every click to its fragment's openSkinTest, so the view it is
 * attached to opens the skin test page.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

//点击后打开肤质测试的页面
final class FollowSkinTestClickListener implements OnClickListener {
    final YPFollowFragment fragment;

    FollowSkinTestClickListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openSkinTest();
    }
}
