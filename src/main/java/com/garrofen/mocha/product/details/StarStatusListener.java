/*
 * Maps a star rating from one to five to a status string resource on a label and stores the rating
 * in the activity's commentType, in the same way StarRatingListener does for MakeComment.
 */
package com.garrofen.mocha.product.details;

import android.widget.TextView;

import com.garrofen.mocha.R;

final class StarStatusListener implements StarView.OnStarChangedListener {
    final NewProductDetailsActivity activity;
    final TextView label;

    StarStatusListener(NewProductDetailsActivity context, TextView statusLabel) {
        activity = context;
        label = statusLabel;
    }

    @Override
    public void onStarChanged(int changed) {
        // Ratings outside 1 to 5 leave the label as it was, yet commentType still takes the value;
        // a change to 2 shows status_not_like and sets commentType to 2.
        switch (changed) {
            case 1:
                label.setText(activity.context.getResources().getString(R.string.status_hard_use));
                break;
            case 2:
                label.setText(activity.context.getResources().getString(R.string.status_not_like));
                break;
            case 3:
                label.setText(activity.context.getResources().getString(R.string.status_general));
                break;
            case 4:
                label.setText(activity.context.getResources().getString(R.string.status_like_better));
                break;
            case 5:
                label.setText(activity.context.getResources().getString(R.string.status_best_recommend));
                break;
        }

        activity.commentType = changed;
    }
}
