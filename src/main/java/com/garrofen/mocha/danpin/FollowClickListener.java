/*
 * Follows the item on the detail screen through FollowManager with type code 2 when clicked; the
 * tap is ignored until the details hold info.
 */
package com.garrofen.mocha.danpin;

import android.view.View;

import com.garrofen.mocha.settings.FollowManager;

/**
 * <p/>
 * 晒单详情界面关注点击监听器
 *
 */
final class FollowClickListener implements View.OnClickListener {

    final DanPinDetails details;

    FollowClickListener(DanPinDetails details) {
        this.details = details;

    }

    @Override
    public final void onClick(View v) {
        if (null != details.info)
            FollowManager.start(details.context, details.info.getId(), 2);
    }
}
