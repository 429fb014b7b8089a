/*
 * Updates a counter label on every text change with 801 minus the current length.
 */
package com.garrofen.mocha.product.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class CommentTextWatcher implements TextWatcher {
    final MakeComment makeComment;
    final TextView counter;

    CommentTextWatcher(MakeComment makeComment, TextView counter) {
        this.makeComment = makeComment;
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only the full length is used, not the change offsets. Typing 10 characters shows 791,
        // and beyond 801 characters the number goes negative.
        int contentLength = charSequence.length();
        counter.setText("还能输入" + (801 - contentLength) + "个字");
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
