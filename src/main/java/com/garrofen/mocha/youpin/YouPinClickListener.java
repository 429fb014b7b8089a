/*
 * Opens YouPinVideoActivity from the fragment after logging a TCAgent event. Taps that come before
 * mYouPinHomeModel is loaded are ignored, so nothing is logged or opened until that data exists.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.youpin.tao.YouPinVideoActivity;

final class YouPinClickListener implements View.OnClickListener {
    final SelectedFragment fragment;

    YouPinClickListener(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.mYouPinHomeModel == null) {
            // 暂时还是无数据的情况
            return;
        }
        TCAgent.onEvent(fragment.mContext, "淘妆品按钮点击次数");
        fragment.startActivity(new Intent(fragment.getActivity(), YouPinVideoActivity.class));
    }
}
