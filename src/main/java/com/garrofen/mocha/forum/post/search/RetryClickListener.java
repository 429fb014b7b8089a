/*
 * Retries the search after a failed first load, showing the progress dialog while it runs.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ChooseSearchVideo activity;

    RetryClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onClick(View view) {
        activity.requestVideos(true);
    }
}
