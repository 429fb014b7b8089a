/*
 * Only a click listener, whatever its name suggests. ForumPostUtils.createPostView attaches it to
 * a floor's post preview, and a tap opens the referenced post by the FloorPicDataModel's post id.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.forum.FloorPicDataModel;

final class SelfieSearchAdapter
        implements View.OnClickListener {
    final FloorPicDataModel model;
    final Context context;

    SelfieSearchAdapter(FloorPicDataModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ForumPostUtils.openPostDetails(this.model.getPostId(), this.context);
    }
}
