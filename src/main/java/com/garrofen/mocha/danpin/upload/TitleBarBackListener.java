/*
 * Title bar listener for the tag screen: the left button closes the activity without setting a
 * result, and the right button does nothing.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarBackListener implements TitleBar.TitleBarListener {
    final VideoTagActivity activity;

    TitleBarBackListener(VideoTagActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View rightBtn) {
		
	}

}
