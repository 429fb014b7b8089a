/*
 * Watches the post body for length and @-mentions. beforeTextChanged runs first on each edit: if
 * the edit starts inside a coloured mention span, that mention is queued for deletion, and its
 * user is dropped from atUsers when no other span shows the same name. onTextChanged stores the
 * text, then afterTextChanged updates the remaining-count hint and opens the mention picker when
 * an @ was just typed.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.garrofen.mocha.forum.post.AddAtActivity;
import com.garrofen.mocha.model.forum.UserFollowListModel;

final class AtMentionTextWatcher implements TextWatcher {
  final SubjectEditFloorActivity activity;

  /**
   * Text as of the last onTextChanged, read by afterTextChanged for the length checks.
   */
  private CharSequence previousText;
  private int selectionStartCache;
  private int selectionEndCache;
  /**
   * Edit start from beforeTextChanged, compared with the cursor afterwards to tell typing from
   * deleting.
   */
  private int lastStart;

  AtMentionTextWatcher(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    //记录光标变化
    int start = activity.contentEdit.getSelectionStart();
    // A cursor past the edit start means characters were added: typing at 5 leaves the cursor at
    // 6, while a deletion leaves it at 5 or earlier.
    boolean add = start > lastStart ? true : false;
    selectionStartCache = activity.contentEdit.getSelectionStart();
    selectionEndCache = activity.contentEdit.getSelectionEnd();

    if (previousText.length() >= 0) {
      // The hint shows 801 minus the current length, for example 501 for 300 characters.
      Integer restCount = (801 - previousText.length());
      activity.contentHint.setText("还剩余" + restCount + "个字符");
    }
    if (previousText.length() > 1000) {
      s.delete(selectionStartCache - 1, selectionEndCache);
      int tempSelection = selectionStartCache;
      activity.contentEdit.setText(s);
      activity.contentEdit.setSelection(tempSelection);
      start = tempSelection;
    }

    //如果是增加而不是减少动作,且长度大于0,且刚输入的字符是@,则添加@用户

    if (add && start > 0 && s.length() > 0
            && "@".equals(s.toString().substring(start - 1, start))) {
      //跳转到添加at用户页
      if (activity.accountManager.isLevel1Privileged())
        activity.startActivityForResult(new Intent(activity, AddAtActivity.class), 9);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    this.lastStart = start;
    if (activity.contentEdit.length() > 0) {
      int cursorStart = 0;
      int cursorEnd = 0;
      int cursorPos = -1;
      String foreColorText = null;
      Editable spannable = activity.contentEdit.getText();
      ForegroundColorSpan[] spans = spannable.getSpans(0, spannable.length(),
              ForegroundColorSpan.class);
      for (ForegroundColorSpan span : spans) {
        int spanStart = spannable.getSpanStart(span);
        int spanEnd = spannable.getSpanEnd(span);
        // Only an edit starting strictly inside a span counts; for a span over 10..16, starts 11
        // to 15 hit it.
        if (start > spanStart && start < spanEnd) {
          cursorStart = spanStart;
          cursorEnd = spanEnd;
          // The name skips the span's first character before it is matched against the user names
          // in atUsers.
          String name = spannable.subSequence(spanStart + 1, spanEnd).toString();
          foreColorText = name;
          for (int i = 0; i < activity.atUsers.size(); i++) {
            UserFollowListModel contact = activity.atUsers.get(i);
            if (contact.getUserName().equals(name)) {
              cursorPos = i;
              break;
            }
          }
          break;
        }
      }
      if (foreColorText != null) {
        // Counts spans showing the same name, so a user mentioned twice stays in atUsers until the
        // last mention goes.
        int mentionCount = 0;
        for (ForegroundColorSpan span : spans) {
          int spanStart = spannable.getSpanStart(span);
          int spanEnd = spannable.getSpanEnd(span);
          String name = spannable.subSequence(spanStart + 1, spanEnd).toString();
          if (foreColorText.equals(name))
            mentionCount++;
        }
        if (mentionCount <= 1 && cursorPos != -1)
          activity.atUsers.remove(cursorPos);
        final int tempCursorStart = cursorStart;
        final int tempCursorEnd = cursorEnd;
        final Editable editable = spannable;
        // The deletion is posted instead of done here, because the text must not be changed from
        // inside beforeTextChanged.
        new Handler().post(new AtSpanRemovalRunnable(this, editable, tempCursorStart, tempCursorEnd));
      }
    }
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    previousText = s;
  }
}
