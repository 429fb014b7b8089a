/*
 * Mirrors the like listener for the want option. While the like button is selected, checking this
 * option deselects like and shows the collect list from the cached model, or loads the product
 * list if no model is held. In any other case the want button is forced back on, so one option
 * always stays selected.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.view.OptionButton;

/**
 *
 * collect option listener
 *
 */
final class CollectOptionListener implements OptionButton.OnOptionCheckedListener {

    final ProfileProductActivity activity;

    CollectOptionListener(ProfileProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        if (activity.likeButton.isSelected()) {
            if (isChecked) {
                activity.likeButton.setOptionSelected(false);
                if (activity.userProductModel != null) {
                    activity.currentList = activity.userProductModel.getCollectList();
                    activity.updateList(activity.currentList);
                } else {
                    activity.new FetchUserProductTask(activity.context, activity.progressDialog).execute();
                }
            }
        } else {
            activity.wantButton.setOptionSelected(true);
        }
    }
}
