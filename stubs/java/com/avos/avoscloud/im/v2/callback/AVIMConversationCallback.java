// Stand-in for the LeanCloud IM conversation callback (com.avos.avoscloud.im.v2.callback.AVIMConversationCallback).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVException e);
}
