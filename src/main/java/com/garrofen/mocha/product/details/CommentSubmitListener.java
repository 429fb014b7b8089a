/*
 * Click handler with no state of its own that passes straight through to the activity's
 * submitComment.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

final class CommentSubmitListener implements View.OnClickListener {
    final NewProductDetailsActivity activity;

    CommentSubmitListener(NewProductDetailsActivity newDetails) {
        activity = newDetails;
    }

    @Override
    public void onClick(View view) {
        activity.submitComment();
    }
}
