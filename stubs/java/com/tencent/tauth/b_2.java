/*
 * Stand-in for the QQ SDK callback under its scrambled name (com.tencent.tauth.b_2), the older
 * form of IUiListener whose errors are d_2.
 */
package com.tencent.tauth;

public interface b_2 {
    void onComplete(Object response);

    void onError(d_2 error);

    void onCancel();
}
