/*
 * The receiver CloudChannelHelper registers in every process for channel status and app info sync
 * broadcasts. BaseBroadcastReceiver does the sync; status changes are logged together with the
 * account this process is bound with.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.push.receiver.CPushMessageReceiver;
import com.alibaba.cpush.client.ChannelStatus;

final class AvatarClickListener extends CPushMessageReceiver {

    final CloudChannelHelper helper;

    AvatarClickListener(CloudChannelHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChannelStatusChanged(Context context, ChannelStatus channelStatus) {
        Log.i("CCP", "channel status:" + channelStatus + ",account:" + this.helper.getAccount());
    }
}
