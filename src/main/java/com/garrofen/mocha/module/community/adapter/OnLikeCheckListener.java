/*
 * Handles the like toggle for one video: it updates the model and the button text at once, sends
 * the like request and records two tracking events. If the user is not logged in, the button is
 * flipped back and the model is left untouched. If the request fails, LikeResultCallback undoes
 * the model change and the button state. Each time the button is flipped back in code, this
 * listener is detached first so the change does not run the handler again.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.FeedVideoModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.ApiManager;

public class OnLikeCheckListener implements CompoundButton.OnCheckedChangeListener {

    private FeedVideoModel feedModel;

    public OnLikeCheckListener(@NonNull FeedVideoModel videoModel) {
        this.feedModel = videoModel;
    }

    private String mLogPageName;

    public void setLogPageName(String logPageName) {
        this.mLogPageName = logPageName;
    }

    public String getLogPageName() {
        return this.mLogPageName;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        if (!ViewUtil.ensureLoggedIn(buttonView.getContext())) {
            // Removing the listener before setChecked keeps the reverting change from calling this
            // method again.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);
            return;
        }

        feedModel.setLiked(isChecked);
        // For example, a count of 10 becomes 11 when checked and 9 when unchecked.
        feedModel.setLikeCount(isChecked ? feedModel.likeCount + 1 : feedModel.likeCount - 1);
        buttonView.setText(String.valueOf(feedModel.likeCount));
        // The callback keeps the new state and the button so it can undo exactly this change on
        // failure.
        ApiManager.getInstance(buttonView.getContext()).likeVideo(new LikeResultCallback(isChecked, buttonView), feedModel.id, isChecked);
        EventTracker.recordLike(buttonView.getContext(), feedModel.id, 1, isChecked);
        // Reports a fixed event label under the page name set through setLogPageName.
        TalkingDataReporter.trackEvent(buttonView.getContext(), this.getLogPageName(), "视频赞点击（次数）");
    }

    private class LikeResultCallback implements ApiManager.ResultCallBack {

        private boolean liked;
        private CompoundButton button;

        public LikeResultCallback(boolean liked, CompoundButton button) {
            this.liked = liked;
            this.button = button;
        }

        /**
         * Finish and success leave the change made in onCheckedChanged in place; only failure
         * alters state.
         */
        @Override
        public void onTaskFinish() {

        }

        @Override
        public void onTaskSuccess(Object object) {

        }

        @Override
        public void onTaskFailed(GsonModel result) {
            // For example, a like that moved the count from 10 to 11 fails: liked is true, so the
            // model becomes unliked and the count goes back to 11 - 1 = 10.
            feedModel.setLiked(!liked);
            button.setOnCheckedChangeListener(null);
            button.setChecked(!liked);
            button.setOnCheckedChangeListener(OnLikeCheckListener.this);
            feedModel.setLikeCount(!liked ? feedModel.likeCount + 1 : feedModel.likeCount - 1);
            button.setText(String.valueOf(feedModel.likeCount));
        }
    }
}
