/*
 * Like-toggle listener bound to one VideoListModel. It requires login, then updates the model's
 * liked flag, the count and the button text immediately. It sends the request chosen by
 * sourceType, and LikeResultCallback reverses the change if the request fails. Whenever the button
 * state is reset from code, the listener is detached first so the reset does not re-enter
 * onCheckedChanged.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.main.MainUiHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.ApiManager;

/**
 * 精选列表点赞事件监听
 */
public class OnLikeCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Page name passed to TalkingData tracking; it stays null unless setLogPageName is called.
     */
    private String mLogPageName;

    public void setLogPageName(String pageName){
        mLogPageName = pageName;
    }
    public String getLogPageName(){
        return mLogPageName;
    }

    public OnLikeCheckListener(@NonNull VideoListModel feedModel) {
        this.feedModel = feedModel;
    }

    private VideoListModel feedModel;

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The analytics agent is notified before any early return, so even login-blocked toggles
        // are reported.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);

        if (!ViewUtil.ensureLoggedIn(buttonView.getContext())) {
            // 登录失败，撤销状态
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(OnLikeCheckListener.this);
            return ;
        }

        feedModel.setLiked(isChecked);
        // For example, a count of 5 becomes 6 when liked, and drops back to 5 when unliked.
        feedModel.setLikeCount(isChecked ? feedModel.likeCount + 1 : feedModel.likeCount - 1);
        buttonView.setText(String.valueOf(feedModel.likeCount));

        // Types 1, 2 and 24 call likeVideo and record a tracker event, 4 calls likePost, and 6
        // calls likeSubject. Any other type sends no request, although the model and text above
        // have already changed.
        switch (feedModel.sourceType) {
            case 1:
            case 2:
            case 24:
                ApiManager.getInstance(buttonView.getContext())
                    .likeVideo(new LikeResultCallback(isChecked, buttonView),
                        feedModel.id, isChecked);
                EventTracker.recordLike(buttonView.getContext(), feedModel.id, 1, isChecked);
                break;
            case 4:
                ApiManager.getInstance(buttonView.getContext())
                    .likePost(new LikeResultCallback(isChecked, buttonView),
                        feedModel.id, isChecked);
                break;
            case 6:
                ApiManager.getInstance(buttonView.getContext())
                    .likeSubject(new LikeResultCallback(isChecked, buttonView),
                        feedModel.id, isChecked);
                break;
            default:
                break;
        }
        // Tracked only when a like is added, never when it is removed.
        if(isChecked && MainUiHelper.isSpecialType(feedModel.sourceType)) {
            TalkingDataReporter.trackEvent(buttonView.getContext(), getLogPageName(), "视频赞点击（次数）");
        }
    }

    /**
     * 点赞结果回调，失败的话，重置状态和数量
     */
    private class LikeResultCallback implements ApiManager.ResultCallBack {

        /**
         * liked holds the state that was requested, so a failure can restore its opposite.
         */
        public LikeResultCallback(boolean liked, CompoundButton buttonView) {
            this.liked = liked;
            this.buttonView = buttonView;
        }

        private boolean liked;
        private CompoundButton buttonView;

        @Override
        public void onTaskSuccess(Object data) {
        }

        @Override
        public void onTaskFailed(GsonModel model) {
            // Example: liking from 5 to 6 fails with liked true. The flag goes back to false and
            // the count drops by one to 5.
            feedModel.setLiked(!liked);
            // Detach during setChecked so the revert does not fire onCheckedChanged and send
            // another request.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!liked);
            buttonView.setOnCheckedChangeListener(OnLikeCheckListener.this);
            feedModel.setLikeCount(!liked ? feedModel.likeCount + 1 : feedModel.likeCount - 1);
            buttonView.setText(String.valueOf(feedModel.likeCount));
        }

        @Override
        public void onTaskFinish() {
        }
    }
}
