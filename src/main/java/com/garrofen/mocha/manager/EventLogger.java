/*
 * Records page-view and app-lifecycle events as LogList entries and buffers them in the list that
 * SearchHistoryManager persists. Once that list reaches twenty entries, it sends the list to
 * ApiManager. Every public logging method funnels into logEvent, which builds the entry on a
 * background executor. Then, under a lock on the EventLogger class, logEvent reads, trims, appends
 * to and saves the stored list. uploadLogs2 copies the list before handing it to its own thread,
 * so callers can clear and resave the original right away. logFirstLaunch flushes whatever was
 * stored earlier before recording the first-run event.
 */
package com.garrofen.mocha.manager;

import android.app.Activity;
import android.content.Context;

import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.LogModel.LogList;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.main.makeup.MakeupDetailsActivity;
import com.garrofen.mocha.module.settings.FollowListActivity;
import com.garrofen.mocha.module.shopping.order.MyOrderActivity;
import com.garrofen.mocha.web.ApiManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用数据日志
 */

public class EventLogger {

    /**
     * Simple class names that logActivityWithData skips, and so logActivity too; the entry
     * ShoppingActivity is matched as a literal string. The other logging methods never consult
     * this list.
     */
    private final static String[] excludedPageNames = {"ShoppingActivity", MainActivity.class.getSimpleName(), FollowListActivity.class.getSimpleName(), MakeupDetailsActivity.class.getSimpleName(), BrowserActivity.class.getSimpleName(), MyOrderActivity.class.getSimpleName()};

    public static void logActivity(Activity activity) {
        logActivityWithData(activity, "");
    }

    /**
     * Logs the activity's simple class name as the page with an empty sub-page, unless that name
     * is in excludedPageNames. A null activity logs nothing. For example, MainActivity is never
     * logged here, but logActivityPage still logs it.
     */
    public static void logActivityWithData(Activity activity, String dataId) {
        if (activity != null) {
            String pageName = activity.getClass().getSimpleName();
            List names = Arrays.asList(excludedPageNames);
            if (!names.contains(pageName)) {
                logEvent(activity, pageName, "", dataId);
            }
        }
    }

    /**
     * dataId lands in the subPageName slot through logPage, which sends an empty data id.
     * excludedPageNames is not checked here.
     */
    public static void logActivityData(Activity activity, String dataId) {
        if (activity != null) {
            String pageName = activity.getClass().getSimpleName();
            logPage(activity, pageName, dataId);
        }
    }

    public static void logPage(Context context, String pageName, String subPageName) {
        logEvent(context, pageName, subPageName, "");
    }

    public static void logActivityPage(Activity activity, String subPageName, String dataId) {
        if (activity != null) {
            String pageName = activity.getClass().getSimpleName();
            logEvent(activity, pageName, subPageName, dataId);
        }
    }

    /**
     * Returns at once. The entry is built on a new cached thread pool, so the user id and
     * timestamp are read when the task runs, not when the call is made.
     */
    public static void logEvent(final Context context, final String pageName, final String subPageName, final String dataId) {
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogList logList = new LogList();
                logList.userID = String.valueOf(PreferenceStore.getInstance(context).getUid());
                logList.appVersion = "7.5.1";
                logList.platform = "2";
                // A fresh formatter per task, since SimpleDateFormat instances are not thread-safe
                // and several tasks can run at the same time.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                logList.createtime = formater.format(new Date());
                logList.pageID = pageName;
                logList.subPageID = subPageName;
                logList.dataID = dataId;
                logList.deviceID = DeviceInfo.getDeviceId(context);
                // Makes the read-modify-save of the stored list atomic across concurrent tasks.
                // Without it, two tasks could read the same list and one appended entry would be
                // lost.
                synchronized (EventLogger.class) {
                    SearchHistoryManager sh = SearchHistoryManager.getInstance(context);
                    List<LogList> logs = sh.getMochaLogs();
                    if (logs == null) logs = new ArrayList<>();
                    // For the three lifecycle page names, drops a trailing entry with the same
                    // name first, so repeated identical lifecycle events in a row keep only the
                    // newest.
                    removeStartupLogs(pageName, logs);
                    logs.add(logList);
                    sh.saveMochaLogs(logs);

                    //判断数量，如果达到一定数量就上传
                    if (logs.size() >= 20) {
                        uploadLogs2(context, logs);
                        logs.clear();
                        sh.saveMochaLogs(logs);
                    }
                }
            }
        });
    }

    /**
     * 删除重复的启动信息
     */
    private static void removeStartupLogs(String pageName, List<LogList> logs) {
        removeLastIfSamePage(pageName, logs, "APP首次运行");
        removeLastIfSamePage(pageName, logs, "APP进入活动状态");
        removeLastIfSamePage(pageName, logs, "APP进入后台");
    }

    /**
     * Removes the last entry only when both the incoming page and that last entry carry the given
     * special name. An empty list, or any other incoming page, leaves the list unchanged.
     */
    private static void removeLastIfSamePage(String pageName, List<LogList> logs, String speicalPageName) {
        if (logs.size() > 0 && pageName.equals(speicalPageName)) {
            LogList lastPage = logs.get(logs.size() - 1);
            if (lastPage.pageID.equals(speicalPageName)) {
                logs.remove(lastPage);
            }
        }
    }

    /**
     * Uploads and clears any entries left over, then saves the list (empty if nothing was stored).
     * Only then does it queue the first-run event through logEvent, which runs later on its own
     * thread.
     */
    public static void logFirstLaunch(Context context) {
        SearchHistoryManager sh = SearchHistoryManager.getInstance(context);
        List<LogList> logs = sh.getMochaLogs();
        if (logs == null) {
            logs = new ArrayList<>();
        } else {
            if (logs.size() != 0) {
                uploadLogs2(context, logs);
                logs.clear();
            }
        }
        sh.saveMochaLogs(logs);

        logEvent(context, "APP首次运行", "", "");
    }


    /**
     * The copy decouples the upload from the caller's list, which logEvent and logFirstLaunch
     * clear right after this returns. Without the copy, the upload thread could see an already
     * emptied list.
     */
    public static void uploadLogs2(final Context context, List<LogList> logs) {
        //复制到新的list
        final List<LogList> temp = new ArrayList<>();
        temp.addAll(logs);

        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiManager.getInstance(context).uploadLogs(temp);
            }
        }).start();
    }

    public static void logEnterActive(Context context) {
        logEvent(context, "APP进入活动状态", "", "");
    }

    public static void logEnterBackground(Context context) {
        logEvent(context, "APP进入后台", "", "");
    }

    public static void logOpenedByPush(Context context) {
        logEvent(context, "通过PUSH打开", "", "");
    }
}
