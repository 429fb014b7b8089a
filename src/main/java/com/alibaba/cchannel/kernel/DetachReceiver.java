/*
 * Receives the app-detach broadcast and removes the package named in its packageName extra from
 * the service's AppRegistry; other actions and null intents are ignored.
 */
package com.alibaba.cchannel.kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收应用解除绑定的广播
 */
final class DetachReceiver extends BroadcastReceiver {

    final ChannelService service;

    DetachReceiver(ChannelService service){
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "com.alibaba.cchannel.app.detach".equals(intent.getAction())) {
            String packageName = intent.getStringExtra("packageName");
            service.registry.detach(packageName);// 解除绑定
        }
    }
}
