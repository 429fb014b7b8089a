/*
 * Opens the post for the item whose apply button was tapped.
 */
package com.garrofen.mocha.danpin.freetry;

import android.view.View;

import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.danpin.FreeTryModel;

final class ApplyClickListener implements View.OnClickListener {
    final FreeTryAdapter adapter;

    ApplyClickListener(FreeTryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the row position that getView sets whenever the button is visible; it indexes
        // the adapter's current models list.
        Integer position = (Integer) v.getTag();

        FreeTryModel model = adapter.models.get(position.intValue());

        PostDetailsActivity.startPostById(adapter.context, model.getPostID());
    }
}
