/*
 * Title bar for the post editor: the left button asks to confirm exit, and the right one validates
 * the post and submits it. Checks run in order, and each failure shows a toast and stops: a tag
 * for types 0 and 1, then non-empty content, then title and section rules for each type, then
 * login.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

final class PostSubmitTitleBarListener implements TitleBar.TitleBarListener {
  final SubjectEditFloorActivity activity;

  PostSubmitTitleBarListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLeftClick() {
    activity.confirmExit();
  }

  @Override
  public final void onRightBtnClick(View view) {
    // Types 0 and 1 need a non-zero tagId; other types skip this check.
    if (activity.tagId == 0 && (activity.type == 0 || activity.type == 1)) {
      ToastUtil.showLongToast(activity.getApplicationContext(), "尚未选择合适的子板块哟");
    } else {
      // One attachment or non-blank text is enough, so an image with an empty body passes.
      if (activity.attachments.size() != 0
          || activity.contentEdit.getText().toString().trim().length() > 0) {
        if (activity.type == 0) {
          // Titles are trimmed before counting, so "  abcd " has length 4 and is rejected.
          if (activity.titleEdit.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(activity.getApplicationContext(), "标题在5到30个字内哦:)");
            return;
          }

          if (activity.sectionText.getText().toString().equals("")) {
            ToastUtil.showShortToast(activity.getApplicationContext(), "请选择版块喔:)");
            return;
          }
        } else if (activity.type == 1) {
          if (activity.titleEdit.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(activity.getApplicationContext(), "标题必须写5个字以上哦:)");
            return;
          }
        }
        // Logged-out users are sent to Login and nothing is submitted; they must tap again after
        // signing in.
        if (!activity.accountManager.isLoggedIn()) {
          Intent intent = new Intent(activity.getApplicationContext(), Login.class);
          activity.startActivity(intent);
        } else {
          TCAgent.onEvent(activity.getApplicationContext(), "发帖次数");
          activity.submit();
        }
      } else {
        ToastUtil.showShortToast(activity.getApplicationContext(), "没有图片，正文不能为空喔:)");
      }
    }
  }
}
