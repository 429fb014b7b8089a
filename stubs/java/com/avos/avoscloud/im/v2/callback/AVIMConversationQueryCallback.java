// Stand-in for the LeanCloud IM conversation query callback
// (com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.List;

public abstract class AVIMConversationQueryCallback {
    public abstract void done(List<AVIMConversation> conversations, AVException e);
}
