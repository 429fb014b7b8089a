/*
 * Collapses the reply input's panels whenever a list row is clicked. The clicked row's position
 * and id are ignored.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

final class PostDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final PostDetailsFloorActivity activity;

    PostDetailsItemClickListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.replyInput.hidePanels();
    }
}
