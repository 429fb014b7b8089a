package com.garrofen.mocha.module.main;

import android.view.View;

import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.subscribe.FollowData;
import com.garrofen.mocha.web.ApiManager;

/**
 * 关注tab的未读红点: asks the follow feed for its unread count and shows the dot while there is
 * something unread; the follow page hides it once the user has looked.
 */
public class FollowDotController implements ApiManager.ResultCallBack {
    private final View mDot;

    public FollowDotController(View dot) {
        mDot = dot;
    }

    public void refresh() {
        ApiManager.getInstance(mDot.getContext()).getFollowContent(this, 0);
    }

    public void hide() {
        mDot.setVisibility(View.GONE);
    }

    @Override
    public void onTaskSuccess(Object data) {
        // A failed or empty answer leaves the dot as it is.
        if (data instanceof FollowData) {
            mDot.setVisibility(((FollowData) data).unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTaskFailed(GsonModel result) {
    }

    @Override
    public void onTaskFinish() {
    }
}
