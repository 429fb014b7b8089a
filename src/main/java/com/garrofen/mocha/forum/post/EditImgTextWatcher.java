/*
 * Limits the text field in EditImgActivity to 800 characters. onTextChanged keeps the latest text.
 * afterTextChanged uses that text to show the remaining count in hintText and, past 800, deletes
 * the character before the cursor.
 */
package com.garrofen.mocha.forum.post;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑图片时  输入字符控制
 */
final class EditImgTextWatcher implements TextWatcher{

    EditImgTextWatcher(EditImgActivity activity) {
        this.activity = activity;
    }

    final EditImgActivity activity;

    private int selectionStart;
    private int selectionEnd;
    /**
     * Set in onTextChanged, which runs before afterTextChanged, so it holds the current text when
     * the count is taken.
     */
    private CharSequence lastText;

    @Override
    public final void afterTextChanged(Editable editable) {
        selectionStart = activity.mEditText.getSelectionStart();
        selectionEnd = activity.mEditText.getSelectionEnd();
        if (lastText.length() >= 0) {
            // For example, 750 characters shows 50 remaining, and 801 shows -1 until the trim
            // below runs.
            Integer remains = 800 - lastText.length();
            activity.mHintText.setText("还剩" + remains + "个字符");
        }

        if (lastText.length() > 800) {
            // Deletes from one before the selection start up to the selection end. With the cursor
            // just after the 801st character, that single character is removed, and then the text
            // and cursor position are written back.
            editable.delete(selectionStart - 1, selectionEnd);
            int t_selectionStart = selectionStart;
            activity.mEditText.setText(editable);
            activity.mEditText.setSelection(t_selectionStart);
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        lastText = charSequence;
    }
}
