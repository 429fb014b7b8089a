/*
 * Opens the post for a tapped list row after logging an ad click with that item's CPM URL and the
 * list label.
 */
package com.garrofen.mocha.danpin.freetry;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.danpin.FreeTryModel;
import com.garrofen.mocha.net.MochaApi;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FreeTryActivity activity;

    ItemClickListener(FreeTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views; with one header, position 1 maps to models index 0.
        // Positions outside the list, such as the footers, are ignored.
        position -= activity.listView.getHeaderViewsCount();
        if (position >= activity.models.size() || position < 0) {
            return;
        }

        FreeTryModel model = activity.models.get(position);
        MochaApi.logAdClick(model.getCpmURL(), "试用列表", activity.context);
        PostDetailsActivity.startPostById(activity.context, model.getPostID());
    }
}
