/*
 * Keeps exactly one of two option buttons selected and reports switches to a ProductTabCallback.
 * The comment button starts selected. A click on the already selected button is ignored; otherwise
 * the old button is cleared, the clicked one is set and the matching callback method is called.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.view.OptionButton;

/**
 * Tab switcher of 'Comment' and 'Review'
 */
public final class ProductTabSwitcher implements View.OnClickListener {

    /**
     * Set by code in this package after construction; while it is null, switches still update the
     * buttons but notify nobody.
     */
    ProductTabCallback callback;
    private OptionButton commentButton, reviewButton;
    private OptionButton selectedButton;

    public ProductTabSwitcher(View view) {
        commentButton = (OptionButton)view.findViewById(R.id.product_comment);
        commentButton.setOnClickListener(this);

        reviewButton = (OptionButton)view.findViewById(R.id.product_review);
        reviewButton.setOnClickListener(this);

        commentButton.setOptionSelected(true);
        selectedButton = commentButton;
    }

    @Override
    public void onClick(View v) {
        if (selectedButton != v) {
            selectedButton.setOptionSelected(false);

            switch (v.getId()){
                case R.id.product_comment:
                    commentButton.setOptionSelected(true);
                    if (callback != null) {
                        callback.onCommentSelected();
                    }
                    break;

                case R.id.product_review:
                    reviewButton.setOptionSelected(true);
                    if (callback != null) {
                        callback.onReviewSelected();
                    }
                    break;
            }

            // Recorded last so the next click compares against the newly selected button.
            selectedButton = (OptionButton)v;
        }
    }

    public interface ProductTabCallback {
        void onReviewSelected();

        void onCommentSelected();
    }
}
