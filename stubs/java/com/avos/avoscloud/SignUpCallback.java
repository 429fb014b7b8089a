// Stand-in for the LeanCloud sign-up callback (com.avos.avoscloud.SignUpCallback).
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
