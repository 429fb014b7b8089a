/*
 * Stand-in for the QQ SDK callback (com.tencent.tauth.IUiListener) of sign-in and share calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
