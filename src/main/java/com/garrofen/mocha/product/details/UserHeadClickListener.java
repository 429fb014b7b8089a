/*
 * Opens the profile of the user who wrote a comment when their avatar is tapped, using the owning
 * CommentAdapter's context and the comment's user ID.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.util.AppStoreUtils;

final class UserHeadClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    final CommentModel comment;

    UserHeadClickListener(CommentAdapter owner, CommentModel comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        AppStoreUtils.openUserProfile(owner.context, comment.getUserID());
    }
}
