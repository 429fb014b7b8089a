/*
 * Shows how many characters an EditText holds out of its limit ("12/500"); bind also stops the
 * EditText at that limit.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class InputLimitTextView extends TextView {

    public InputLimitTextView(Context context) {
        super(context);
    }

    public InputLimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any input filters the EditText already had with one length filter, so typing or
     * pasting past maxLength is cut off. The watcher then refreshes the count after each edit.
     */
    public void bind(EditText editText, final int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including ones made by setText, so the count always
                // matches the text.
                showCount(s.length(), maxLength);
            }
        });
        // Shows the starting count at once, because the watcher only fires on the next change. For
        // example, a prefilled 12-character field with a limit of 500 shows 12/500.
        showCount(editText.length(), maxLength);
    }

    private void showCount(int length, int maxLength) {
        setText(length + "/" + maxLength);
    }
}
