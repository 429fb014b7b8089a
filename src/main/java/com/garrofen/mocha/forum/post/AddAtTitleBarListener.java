/*
 * Handles the title bar of the @-mention picker. Both buttons hide the keyboard first. Left backs
 * out of search mode or closes the screen. Right returns the chosen users as the activity result
 * and closes the screen.
 */
package com.garrofen.mocha.forum.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.model.FollowManagerMessage;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

final class AddAtTitleBarListener implements TitleBar.TitleBarListener {
    final AddAtActivity activity;

    AddAtTitleBarListener(AddAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        CommonUtils2.hideKeyboard(this.activity);
        if (this.activity.isSearch) {
            // While searching, the left button only leaves search mode and keeps the screen open.
            this.activity.exitSearch();
        } else {
            this.activity.finish();
        }
    }

    @Override
    public final void onRightBtnClick(View view) {
        CommonUtils2.hideKeyboard(this.activity);
        // Only the followListView children that currently exist are collected. Each child's tag
        // must be a UserFollowListModel, or the cast fails.
        final int childCount = this.activity.followListView.getChildCount();
        if (childCount > 0) {
            final List<UserFollowListModel> models = new ArrayList<UserFollowListModel>();

            for (int i = 0; i < childCount; i++) {
                final View child = this.activity.followListView.getChildAt(i);
                final UserFollowListModel model = (UserFollowListModel) child
                        .getTag();
                models.add(model);
            }

            FollowManagerMessage fmm = new FollowManagerMessage();
            fmm.setList((List) models);

            final Intent intent = new Intent();
            intent.putExtra("at", fmm);
            // The FollowManagerMessage travels under the "at" extra.
            this.activity.setResult(Activity.RESULT_OK, intent);
        }

        // The screen closes even with no children, and in that case no result is set.
        this.activity.finish();
    }
}
