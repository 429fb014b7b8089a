/*
 * QQ login callbacks for Login_old that match QqLoginListener, except that the started task is
 * stored on the activity. Cancel and error close the progress and show a long toast. Completion
 * shows progress and runs a task built with the stored qqToken.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.util.ToastUtil;

final class LegacyQqLoginListener implements com.tencent.tauth.b_2
{
  final Login_old login_old;
  
  LegacyQqLoginListener(Login_old paramLogin_old) {
    this.login_old = paramLogin_old;
  }

  @Override
  public final void onCancel() {
    this.login_old.dismissProgress();
    ToastUtil.showLongToast(this.login_old.appContext, "Cancel by qq..");
  }

  @Override
  public final void onComplete(Object content) {
    this.login_old.showProgress();
    // Storing the task on login_old replaces any earlier reference. The callback's content
    // argument is not read.
    this.login_old.qqLoginTask = this.login_old.new QqLoginTask(this.login_old.appContext, this.login_old.qqToken);
    // Runs with an empty argument array, because the token was already given to the constructor.
    this.login_old.qqLoginTask.execute(new String[0]);
  }

  @Override
  public final void onError(com.tencent.tauth.d_2 error) {
    this.login_old.dismissProgress();
    ToastUtil.showLongToast(this.login_old.appContext, error.b);
  }
}
