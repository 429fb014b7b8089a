/*
 * Opens the profile of the author bound to one video row, after logging an analytics event with
 * the adapter's context.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 作者点击事件
 */
final class AuthorClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final UserYouPinListModel author;

    AuthorClickListener(VideoListAdapter adapter, UserYouPinListModel author) {
        this.adapter = adapter;
        this.author = author;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(adapter.context, "查看视频作者次数");
        // The author is fixed when the row is bound; rebinding a recycled row installs a new
        // listener with the new author.
        if (author != null) {
            NewProfileActivity.start(adapter.context, author.getUId());
        }
    }
}
