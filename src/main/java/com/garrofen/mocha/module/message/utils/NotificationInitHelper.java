/*
 * Supplies the SDK's notification settings: icon, app name, and whether a message should be quiet,
 * vibrate or sound. The answers come from three static flags, so every instance, including one the
 * SDK builds from the bound class, sees the same values. init turns notifications on or off from
 * the user's preference and sets the sound and vibration flags, but only once the IM kit exists.
 * It also offers helpers that inspect running processes to tell foreground from background.
 */
package com.garrofen.mocha.module.message.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;

import java.util.List;

/**
 * 通知设置
 */
public class NotificationInitHelper extends IMNotification {
    /**
     * Built with a null pointcut; its setters change the static flags read by all instances.
     */
    private static NotificationInitHelper mInstance = new NotificationInitHelper(
            null);

    public static NotificationInitHelper getInstance() {
        return mInstance;
    }

    /**
     * Static so a change through any instance affects every notification decision; quiet starts
     * false, the other two true.
     */
    private static boolean mNeedQuiet;
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;

    /**
     * Returns immediately without a kit, leaving every flag untouched.
     */
    public static void init(Context context) {
        YWIMKit aliMsgKit = IMLoginChatHelper.getInstance().getImKit();
        if (aliMsgKit == null) {
            return;
        }
        //根据个人配置是否启用通知，true启用，false禁用
        PreferenceStore store = PreferenceStore.getInstance(context);
        boolean controlvalue = store.isMessageControl();
        aliMsgKit.setEnableNotification(controlvalue);
        // Both stored settings are written as 1 before being read back, so after init sound and
        // vibration are on whatever was stored earlier.
        SoundVibrationPrefs.setSoundSetting(1);
        SoundVibrationPrefs.setVibrationSetting(1);
        mNeedSound = SoundVibrationPrefs.getSoundSetting() == 1;
        mNeedVibrator = SoundVibrationPrefs.getVibrationSetting() == 1;
    }


    public void setNeedQuiet(boolean needQuiet) {
        mNeedQuiet = needQuiet;
    }

    public void setNeedVibrator(boolean needVibrator) {
        mNeedVibrator = needVibrator;
    }

    public void setNeedSound(boolean needSound) {
        mNeedSound = needSound;
    }

    /**
     * One switch for both vibration and sound; quiet is left as is.
     */
    public void setPushSettings(boolean needSound) {
        mNeedVibrator = needSound;
        mNeedSound = needSound;
    }

    @Override
    public int getNotificationIconResID() {
        return R.drawable.mocha_icon;
    }

    @Override
    public boolean needQuiet(YWConversation ywConversation,
                             YWMessage ywMessage) {
        // Ignores conversation and message, so every chat gets the same answer.
        return mNeedQuiet;
    }

    @Override
    public boolean needVibrator(YWConversation ywConversation,
                                YWMessage ywMessage) {
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(YWConversation ywConversation, YWMessage ywMessage) {
        return mNeedSound;
    }

    public NotificationInitHelper(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Finds the process named after the package; any importance other than foreground counts as
     * background. If no process matches, it returns false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取通知铃声资源ID
     */
    @Override
    public int getNotificationSoundResId() {
        return 0;
    }

    /**
     * 获取通知显示的app名字
     */
    @Override
    public String getAppName() {
        return "抹茶美妆";
    }

    @Override
    public String getNotificationTips(YWConversation conversation, YWMessage message,
                                      int totalUnreadCount) {
        return null;
    }

    /**
     * 点击通知时自定义的Intent，这里不做自定义
     *
     * @param ywConversation 会话
     * @param ywMessage      消息
     */
    @Override
    public Intent getCustomNotificationIntent(YWConversation ywConversation, YWMessage ywMessage, int i) {
        Intent intent = null;
        return intent;
    }

    /**
     * 判断android程序是否在前台运行
     */
    private boolean isRunningForeground(Context context) {
        // Checks only the single top task, comparing its package with this app's; an empty package
        // name counts as not foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        String topActivityClassName = task.topActivity.getPackageName();
        if (TextUtils.isEmpty(topActivityClassName)) {
            return false;
        } else if (topActivityClassName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * True only when a running process has this pid and a name equal to the package name, so a
     * secondary process of the app does not match.
     */
    private boolean hasApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses(); // 获取运行的进程list
        String packageName = context.getPackageName(); // 获取程序包名
        int pid = android.os.Process.myPid(); // 获取程序pid
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            // 找到该应用进程，并比较进程名称是否是该应用的
            if (appProcess.pid == pid && packageName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }
}
