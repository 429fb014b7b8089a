// Stand-in for the LeanCloud IM connection listener (com.avos.avoscloud.im.v2.AVIMClientEventHandler).
// The in-process IM never loses its connection, so neither event is sent.
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {
    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);
}
