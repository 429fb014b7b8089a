/*
 * Manages four filter option buttons, keeping one selected and telling a CommentFilterCallback
 * which filter was chosen. The latest button starts selected. When another button is clicked, the
 * callback runs first, then the new button is selected and the previous one cleared. The recommend
 * filter needs an account: without one, the callback is asked for login and the selection stays as
 * it was.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.OptionButton;

/**
 * Switcher of the comment filter tabs
 */
public final class CommentFilterSwitcher implements View.OnClickListener {

    /**
     * Package-visible and assigned after construction; every call on it checks for null first.
     */
    CommentFilterCallback callback;

    private OptionButton recommendButton, latestButton;
    /**
     * Left package-visible, unlike the other buttons, so code in this package can reach these two
     * directly.
     */
    OptionButton goodButton, badButton;
    private OptionButton selectedButton;
    private Context context;

    public CommentFilterSwitcher(Context cxt, View view) {
        recommendButton = (OptionButton)view.findViewById(R.id.comment_recommend);
        recommendButton.setOnClickListener(this);

        latestButton = (OptionButton)view.findViewById(R.id.comment_tab_latest);
        latestButton.setOnClickListener(this);

        goodButton = (OptionButton)view.findViewById(R.id.comment_tab_good);
        goodButton.setOnClickListener(this);

        badButton = (OptionButton)view.findViewById(R.id.comment_tab_bad);
        badButton.setOnClickListener(this);

        latestButton.setOptionSelected(true);
        selectedButton = latestButton;

        context = cxt;
    }

    @Override
    public void onClick(View v) {
        if (selectedButton != v) {

            switch (v.getId()){
                case R.id.comment_recommend:

                    // Returning here skips the deselect step below, so the previously selected
                    // button stays selected and selectedButton is unchanged.
                    if (!AppPrefs.getInstance(context).hasAccount()) {
                        if (callback != null) {
                            callback.onLoginRequired();
                        }
                        return;
                    } else if (callback != null) {
                        callback.onRecommendSelected();
                    }
                    recommendButton.setOptionSelected(true);
                    break;

                case R.id.comment_tab_latest:
                    if (callback != null) {
                        callback.onLatestSelected();
                    }
                    latestButton.setOptionSelected(true);
                    break;

                case R.id.comment_tab_good:
                    if (callback != null) {
                        callback.onGoodSelected();
                    }
                    goodButton.setOptionSelected(true);
                    break;

                case R.id.comment_tab_bad:
                    if (callback != null) {
                        callback.onBadSelected();
                    }
                    badButton.setOptionSelected(true);
                    break;
            }

            // Cleared only after the new button is set; because selectedButton differs from v,
            // this never clears the button just chosen.
            selectedButton.setOptionSelected(false);
            selectedButton = (OptionButton)v;
        }
    }

    public interface CommentFilterCallback {
        void onRecommendSelected();

        void onLatestSelected();

        void onGoodSelected();

        void onBadSelected();

        void onLoginRequired();
    }
}
