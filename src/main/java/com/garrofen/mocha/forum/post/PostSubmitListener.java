/*
 * Handles the post editor's title bar: the left button asks the activity to confirm exit, and the
 * right button checks the draft and then submits it. Each failed check shows a toast and returns,
 * so only the first problem is reported. A user who is not logged in is sent to Login instead of
 * submitting.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

/**
 * 发布,关闭任务
 */
final class PostSubmitListener implements TitleBar.TitleBarListener {

    final MakePostActivity activity;

    PostSubmitListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.confirmExit();
    }

    @Override
    public final void onRightBtnClick(View btn) {
        // Types 0 and 1 need a section tag, and a tagId of 0 means none is chosen.
        if (activity.tagId == 0 && (activity.postType == 0 || activity.postType == 1)) {
            ToastUtil.showLongToast(activity.getApplicationContext(), "尚未选择合适的子板块哟");
            return;
        }
        // The body may be blank only if there is at least one attachment.
        if (activity.attachments.size() == 0 && activity.contentInput.getText().toString().trim().length() <= 0) {
            ToastUtil.showShortToast(activity.getApplicationContext(), "没有图片，正文不能为空喔:)");
            return;
        }
        if (activity.postType == 0) {
            // Types 0 and 1 need a trimmed title of five or more characters; only type 0 also
            // checks the section text.
            if (activity.titleInput.getText().toString().trim().length() < 5) {
                ToastUtil.showShortToast(activity.getApplicationContext(), "标题在5到30个字内哦:)");
                return;
            }
            if (activity.sectionView.getText().toString().equals("")) {
                ToastUtil.showShortToast(activity.getApplicationContext(), "请选择版块喔:)");
                return;
            }
        } else if (activity.postType == 1) {
            if (activity.titleInput.getText().toString().trim().length() < 5) {
                ToastUtil.showShortToast(activity.getApplicationContext(), "标题必须写5个字以上哦:)");
                return;
            }
        }
        if (!activity.userSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Login.class));
        } else {
            TCAgent.onEvent(activity.getApplicationContext(), "发帖次数");
            activity.sendPost();
        }

    }

}
