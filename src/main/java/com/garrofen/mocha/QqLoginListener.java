/*
 * QQ login callbacks for Login. Cancel and error close the progress and show a long toast.
 * Completion shows progress and starts a QqLoginTask built from the login's stored qqToken.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.util.ToastUtil;

final class QqLoginListener implements com.tencent.tauth.b_2 {
    final Login login;

    QqLoginListener(Login paramLogin) {
        login = paramLogin;
    }

    @Override
    public final void onCancel() {
        this.login.dismissProgress();
        ToastUtil.showLongToast(this.login.appContext, "Cancel by qq..");
    }

    @Override
    public final void onComplete(Object content) {
        this.login.showProgress();
        // The completion payload is not read, because the task works from login.qqToken alone, so
        // that token must already be set.
        this.login.new QqLoginTask(this.login.appContext, this.login.qqToken).execute();
    }

    @Override
    public final void onError(com.tencent.tauth.d_2 error) {
        this.login.dismissProgress();
        ToastUtil.showLongToast(this.login.appContext, error.b);
    }
}
