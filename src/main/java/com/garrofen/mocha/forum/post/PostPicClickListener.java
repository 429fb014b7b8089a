/*
 * Click handler for a post preview built from a PostPicDataModel. On a tap it opens that post's
 * details through ForumPostUtils.openPostDetails, using the stored context.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.model.forum.PostPicDataModel;

final class PostPicClickListener
        implements View.OnClickListener {
    final PostPicDataModel model;
    final Context context;

    PostPicClickListener(PostPicDataModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ForumPostUtils.openPostDetails(this.model.getPostId(), this.context);
    }
}
