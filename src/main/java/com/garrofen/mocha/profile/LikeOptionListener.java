/*
 * Keeps the like and want option buttons mutually exclusive, and switches the product list to the
 * like list when like is checked.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.view.OptionButton;

/**
 *
 * like option listener
 *
 */
final class LikeOptionListener implements OptionButton.OnOptionCheckedListener {

    final ProfileProductActivity activity;

    LikeOptionListener(ProfileProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        // While want is selected, checking like deselects want and shows the cached like list, or
        // loads the product data if no model is held yet.
        if (activity.wantButton.isSelected()) {
            if (isChecked) {
                activity.wantButton.setOptionSelected(false);
                if (activity.userProductModel != null) {
                    activity.currentList = activity.userProductModel.getLikeList();
                    activity.updateList(activity.currentList);
                } else {
                    activity.new FetchUserProductTask(activity.context, activity.progressDialog).execute();
                }
            }
        } else {
            // Otherwise like is forced back on, so at least one of the two options always stays
            // selected.
            activity. likeButton.setOptionSelected(true);
        }
    }
}
