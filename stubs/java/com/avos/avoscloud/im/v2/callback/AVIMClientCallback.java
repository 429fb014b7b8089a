// Stand-in for the LeanCloud IM client callback (com.avos.avoscloud.im.v2.callback.AVIMClientCallback).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;

public abstract class AVIMClientCallback {
    public abstract void done(AVIMClient client, AVException e);
}
