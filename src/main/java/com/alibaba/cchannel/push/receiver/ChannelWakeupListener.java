/*
 * Handles a wake-up start command. When action_type is action_wakeup, it logs the intent if INFO
 * logging is enabled for the CCP tag and calls the service's onLowMemory hook. Any throwable is
 * logged rather than allowed to escape, and other intents are ignored.
 */
package com.alibaba.cchannel.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.cchannel.core.ServiceListener;
import com.alibaba.cchannel.core.ServiceLifecycle;

public class ChannelWakeupListener implements ServiceListener
{

    private ServiceLifecycle service;

    private final Context context;

    public static final int msg_open    = 4;
    public static final int msg_delete  = 8;

    public ChannelWakeupListener(Context context, ServiceLifecycle service)
    {
        this.context = context;
        this.service = service;
    }

    @Override
    public void onCreate()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null)
        {
            return;
        }
        else if ("action_wakeup".equals(intent.getStringExtra("action_type")))
        {
            // Checking isLoggable first avoids building the intent string when INFO output is off.
            if (Log.isLoggable("CCP", Log.INFO))
            {
                Log.i("CCP", "on wakeup from ACTION_USER_PRESENT,intent:" + intent);
            }
            try
            {
                service.onLowMemory();

            }
            catch (Throwable e)
            {
                Log.e("CCP", "fail to wakeup!", e);
            }

        }
    }
}
