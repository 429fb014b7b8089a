/*
 * Caps the length of an input field and shows how much has been typed, e.g. "12/600".
 */
package com.garrofen.mocha.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Until setLimit runs, limit is 0 and counter is null, so no filter is set and nothing is shown.
 */
public class TextLimitHelper implements TextWatcher {
    private final EditText editText;
    private TextView counter;
    private int limit;

    public TextLimitHelper(EditText editText) {
        this.editText = editText;
    }

    public void setLimit(int limit, TextView counter) {
        this.limit = limit;
        this.counter = counter;
        // setFilters replaces every filter the field already had, including any set in its layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        // Removing before adding keeps the helper registered once, so a repeated setLimit call
        // does not update the counter twice per edit.
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
        // This shows the count for text already in the field, because afterTextChanged fires only
        // on later edits.
        showCount(editText.length());
    }

    private void showCount(int length) {
        if (counter != null) {
            counter.setText(length + "/" + limit);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showCount(s.length());
    }
}
