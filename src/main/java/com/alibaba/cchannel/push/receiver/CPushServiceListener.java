/*
 * Handles service start commands raised by notification taps and dismissals, chosen by the
 * action_type extra. On an open, it rebroadcasts the title, summary and extras to the app's own
 * package, launches the wrapped activity intent and reports event 4. On a delete, it broadcasts
 * the message id and reports event 8. Any other intent is ignored.
 */
package com.alibaba.cchannel.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.cchannel.core.ServiceListener;
import com.alibaba.cchannel.core.ServiceLifecycle;

public class CPushServiceListener implements ServiceListener {
    private ServiceLifecycle service;

    private final Context context;

    /**
     * These are event codes sent to onEvent as a byte.
     */
    public static final int msg_open   = 4;
    public static final int msg_delete = 8;

    public CPushServiceListener(Context context, ServiceLifecycle services){
        this.context = context;
        this.service = services;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null){
            return;
        }else if("notification_open".equals(intent.getStringExtra("action_type"))){

            // The target intent arrives as a parcelable extra and supplies the ids and texts. The
            // new-task flag is needed to start an activity from a non-activity context.
            Intent realIntent = intent.getParcelableExtra("realIntent");
            realIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            int appID = realIntent.getIntExtra("appID", -1);
            Long msgId = realIntent.getLongExtra("msgId", -1L);
            String title = realIntent.getStringExtra("title");
            String summary = realIntent.getStringExtra("summary");
            String extraMap = realIntent.getStringExtra("extraMap");

            try {
                Intent openIntent = new Intent();
                openIntent.setPackage(context.getPackageName());
                openIntent.setAction("com.alibaba.cchannel.action.NOTIFICATION_OPENED");
                openIntent.putExtra("title", title);
                openIntent.putExtra("summary", summary);
                openIntent.putExtra("extraMap", extraMap);

                // From API 12, broadcasts skip stopped apps unless this flag is set.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    openIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }

                // The broadcast runs first, so if it throws, the activity is not started. Either
                // failure is logged and a toast is shown.
                context.sendBroadcast(openIntent);
                context.startActivity(realIntent);
            } catch(Throwable e) {
                Log.e("CCP", "startActivity error", e);
                Toast.makeText(context, "配置跳转的activity有问题：阿里云推送", Toast.LENGTH_SHORT).show();
            }

            // Reporting has its own try, so the event is still sent after a failed launch. Missing
            // extras report -1 ids.
            try {
                service.onEvent(appID, msgId, (byte)msg_open);
                Log.d("CCP", "Open msg(" + msgId + ")");
            } catch (Throwable e) {
                Log.e("CCP", "report error", e);
                Toast.makeText(context, "配置跳转的activity有问题：阿里云推送", Toast.LENGTH_SHORT).show();
            }
        }
        else if("notification_delete".equals(intent.getStringExtra("action_type"))){

            // Here the ids come from the start intent itself, not from a wrapped one.
            int appID = intent.getIntExtra("appID", -1);
            long msgId = intent.getLongExtra("msgId", -1L);

            Intent removeIntent = new Intent();
            removeIntent.setPackage(context.getPackageName());
            removeIntent.setAction("com.alibaba.cchannel.action.NOTIFICATION_REMOVED");
            removeIntent.putExtra("messageId", msgId);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                removeIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }

            // This call is outside any try, so a failure here skips the report below.
            context.sendBroadcast(removeIntent);

            try {
                service.onEvent(appID, msgId, (byte)msg_delete);
                Log.d("CCP", "Delete msg(" + msgId + ")");
            } catch (Throwable e) {
                Log.e("CCP", "report error", e);
            }
        }
    }
}
