/*
 * Stand-in for the QQ SDK error (com.tencent.tauth.UiError) handed to IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
