package com.garrofen.mocha.module.main;

import android.app.Activity;
import android.os.Handler;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.MessageUnreadModel;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BadgeView;

/**
 * 消息tab的未读数: fetches the unread counts (xiaocha, new fans, likes, comments), hands them to
 * the chat list's custom conversations and shows their sum on the message tab's badge.
 */
public class MessageCountManager implements ApiManager.ResultCallBack {
    private final Activity mActivity;
    private final BadgeView mBadge;
    private final Handler mHandler = new Handler();
    private int mMessageCount;

    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public MessageCountManager(Activity activity, BadgeView badge) {
        mActivity = activity;
        mBadge = badge;
    }

    /** A newer request replaces one still waiting. */
    public void refreshDelayed(long delayMillis) {
        mHandler.removeCallbacks(mRefreshTask);
        mHandler.postDelayed(mRefreshTask, delayMillis);
    }

    private void refresh() {
        // Logged-out users have no messages.
        if (!PreferenceStore.getInstance(mActivity).isLoggedIn()) {
            clearMessageCount();
            return;
        }
        ApiManager.getInstance(mActivity).getMessageUnreadData(this);
    }

    public int getCurrentMessageCount() {
        return mMessageCount;
    }

    public void clearMessageCount() {
        mMessageCount = 0;
        mBadge.hide();
    }

    @Override
    public void onTaskSuccess(Object data) {
        if (mActivity.isFinishing() || !(data instanceof MessageUnreadModel)) {
            return;
        }
        MessageUnreadModel unread = (MessageUnreadModel) data;
        IMLoginChatHelper.getInstance().updateCustomConversations(unread.xiaochaCount, unread.newFansCount,
                unread.likeCount, unread.commentCount);
        mMessageCount = unread.xiaochaCount + unread.newFansCount + unread.likeCount + unread.commentCount;
        if (mMessageCount == 0) {
            mBadge.hide();
        } else {
            // Counts above 99 show as "99+".
            mBadge.setText(mMessageCount > 99 ? "99+" : String.valueOf(mMessageCount));
            mBadge.show();
        }
    }

    @Override
    public void onTaskFailed(GsonModel result) {
    }

    @Override
    public void onTaskFinish() {
    }
}
