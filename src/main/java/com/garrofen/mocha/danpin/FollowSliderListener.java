/*
 * When its callback fires, follows the item on the detail screen through FollowManager with type
 * code 2; it does nothing until the details hold info.
 */
package com.garrofen.mocha.danpin;

import com.garrofen.mocha.settings.FollowManager;

/**
 * <p/>
 * 晒单详情界面关注监听器
 *
 */
final class FollowSliderListener implements it.sephiroth.android.library.widget.e.c_2 {

    final DanPinDetails details;

    FollowSliderListener(DanPinDetails details) {
        this.details = details;

    }

    @Override
    public final void a(int index) {
        if (null != details.info)
            FollowManager.start(details.context, details.info.getId(), 2);
    }
}
