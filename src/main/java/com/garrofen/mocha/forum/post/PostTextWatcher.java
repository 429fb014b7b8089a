/*
 * Watches the post body: it updates a remaining-character hint, cuts overlong input, and opens
 * AddAtActivity with request code 9 when an @ is typed and the user may mention. Before each
 * change it checks whether the edit starts inside a mention span. If it does, it forgets that user
 * and queues removal of the span. afterTextChanged reads lastText, which onTextChanged has already
 * set.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * 楼主内容监听, 监听@操作
 */
final class PostTextWatcher implements TextWatcher {

    final MakePostActivity activity;
    private CharSequence lastText;
    private int cursorStart;
    private int cursorEnd;
    /**
     * This is the edit start saved by beforeTextChanged; a cursor past it afterwards means text
     * was inserted.
     */
    private int changeStart;

    PostTextWatcher(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int start = activity.contentInput.getSelectionStart();
        boolean increase = start > changeStart;
        cursorStart = activity.contentInput.getSelectionStart();
        cursorEnd = activity.contentInput.getSelectionEnd();

        if (lastText.length() >= 0) {
            // The hint counts down from 801, so 750 characters show 51.
            Integer count = 801 - lastText.length();
            activity.contentHint.setText("还剩余" + count + "个字符");
        }

        if (lastText.length() > 1000) {
            // Removes the character before the cursor plus any selection, then reapplies the text
            // and restores the cursor to cursorStart, which the delete's nested run of this
            // watcher has moved to the cut.
            s.delete(cursorStart - 1, cursorEnd);
            int tempSelection = cursorStart;
            activity.contentInput.setText(s);
            activity.contentInput.setSelection(tempSelection);
            start = tempSelection;
        }

        // Only an insertion whose last character before the cursor is @ opens the picker.
        if (increase && start > 0 && s.length() > 0 && "@".equals(s.toString().substring(start - 1, start))) {
            if (activity.userSession.isLevel1Privileged()) {
                activity.startActivityForResult(new Intent(activity, AddAtActivity.class), 9);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        changeStart = start;
        if (activity.contentInput.length() > 0) {
            Editable range = activity.contentInput.getText();
            ForegroundColorSpan[] sp = range.getSpans(0, range.length(), ForegroundColorSpan.class);
            int spanStart = 0, spanEnd = 0, index = -1;
            String atName = null;
            for (ForegroundColorSpan aSp : sp) {
                spanStart = range.getSpanStart(aSp);
                spanEnd = range.getSpanEnd(aSp);
                if (start > spanStart && start < spanEnd) {
                    // The name is the span text without its first character.
                    atName = range.subSequence(spanStart + 1, spanEnd).toString();
                    for (index = 0; index < activity.atUsers.size(); index++) {
                        if (activity.atUsers.get(index).getUserName().equals(atName)) {
                            break;
                        }
                    }
                    if (index >= activity.atUsers.size()) {
                        index = -1;
                    }
                    break;
                }
            }
            if (atName != null) {
                int dup = 0;
                for (ForegroundColorSpan aSp : sp) {
                    String tempName = range.subSequence(range.getSpanStart(aSp) + 1, range.getSpanEnd(aSp)).toString();
                    if (atName.equals(tempName)) {
                        dup++;
                    }
                }
                // The user leaves atUsers only when this is the name's sole span, so a second
                // mention of the same name keeps it.
                if (dup <= 1 && index != -1) {
                    activity.atUsers.remove(index);
                }
                // The deletion is posted to the handler and runs after the current edit finishes.
                new Handler().post(new DeleteSpanRunnable(this, range, spanStart, spanEnd));
            }

        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
