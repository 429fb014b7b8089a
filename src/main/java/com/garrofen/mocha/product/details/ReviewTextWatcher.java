/*
 * Keeps a remaining-count label current while review text is typed.
 */
package com.garrofen.mocha.product.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garrofen.mocha.R;

final class ReviewTextWatcher implements TextWatcher {
    final NewProductDetailsActivity activity;
    final TextView label;

    ReviewTextWatcher(NewProductDetailsActivity context, TextView hint) {
        activity = context;
        label = hint;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int contentLength = charSequence.length();
        // The label is the haisheng string, then 801 minus the length, then the word_text string;
        // a one-character text puts 800 between them. Only the total length is used.
        label.setText(activity.context.getResources().getString(R.string.haisheng) +
                (801 - contentLength) + activity.context.getResources().getString(R.string.word_text));
    }
}
