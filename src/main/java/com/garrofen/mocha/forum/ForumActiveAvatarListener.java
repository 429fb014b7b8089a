/*
 * Click handler for an event row's avatar that opens NewProfileActivity for that event's user
 * through the adapter's context. The model is fixed at construction, which is why the adapter
 * builds a new listener on each bind.
 */
package com.garrofen.mocha.forum;

import android.view.View;

import com.garrofen.mocha.model.forum.ForumActiveModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class ForumActiveAvatarListener implements View.OnClickListener {

    final ForumActiveAdapter adapter;
    final ForumActiveModel model;

    ForumActiveAvatarListener(ForumActiveAdapter adapter, ForumActiveModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        NewProfileActivity.start(adapter.context, model.getUserID());
    }
}
