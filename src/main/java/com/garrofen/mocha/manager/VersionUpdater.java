/*
 * Checks JSON stored under newVersion for an app release whose version code is higher than the
 * installed one. If found, it either offers to install an already-downloaded, MD5-verified APK
 * through a dialog or queues the APK's download. checkNewVersion is the entry point and calls
 * downloadApk when the file is missing or fails the hash check. A later call then finds the
 * finished file by the same Mocha_V name. The DownloadManager id is kept in PreferenceStore
 * between calls, so a still-running download is not queued again.
 */
package com.garrofen.mocha.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.utils.Md5Utils;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdater {

    private Context context;
    private final FragmentManager fragmentManager;

    public VersionUpdater(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void checkNewVersion() {
        String newVersionInfo = PreferenceUtils.getString(context, "newVersion", "");
        if (!TextUtils.isEmpty(newVersionInfo)) {
            // Stays false on any parse or package lookup error, so a malformed record, or one
            // missing version or md5, does nothing.
            boolean isNewVersion = false;
            String md5 = "";
            File apkFile = null;
            int apkVersion = 0;

            //检查服务器新版本的信息，和当前的自身的版本号
            try {
                JSONObject jsonInfo = new JSONObject(newVersionInfo);
                apkVersion = jsonInfo.getInt("version");
                md5 = jsonInfo.getString("md5");
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                final int currentVersionCode = pi.versionCode;
                // Strictly greater: a server version equal to the installed code, for example 75
                // against 75, offers nothing.
                if (apkVersion > currentVersionCode) {
                    isNewVersion = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (isNewVersion) {
                apkFile = new File(StoragePaths.APK_DIR + String.format("Mocha_V%s.apk", apkVersion));
                if (apkFile.exists() && Md5Utils.checkMd5(md5, apkFile)) {
                    // A final copy so the anonymous click listener can capture the file.
                    final File currentApkFile = apkFile;
                    DialogFactory factory = new DialogFactory(context);
                    BaseDialogFragment dialog = factory.newDecideDialog()
                            .setTitle("新版本来噜")
                            .setPositiveText("马上更新")
                            .setNegativeText("下次提醒")
                            .setContent("这是一个程序猿和产品汪大战三百回合后的结果。")
                            .setNegativeListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            }).setPositiveListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog) {
                                    // Hands the APK to the system installer through ACTION_VIEW
                                    // with the package-archive MIME type. NEW_TASK is set because
                                    // context may not be an Activity.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.fromFile(currentApkFile), "application/vnd.android.package-archive");
                                    context.startActivity(intent);
                                }
                            }).setCanceledOnTouchOutside(false);
                    dialog.show(fragmentManager, "newVersion");

                } else {
                    downloadApk(apkVersion);
                }
            }
        }
    }


    private void downloadApk(int version) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // Reads the stored download id; a value of 0 or less means no earlier download is tracked.
        long downloadId = PreferenceStore.getInstance(context).getDownloadId();
        if (downloadId > 0) {
            query.setFilterById(downloadId);
            Cursor c = dm.query(query);
            // A download that has not yet succeeded or failed returns here, so the same APK is not
            // queued twice. A finished or failed one is removed from DownloadManager before
            // re-queuing. The cursor is closed on both paths.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                    c.close();
                    return;
                }
                dm.remove(downloadId);
            }
            c.close();
        }


        String downloadUrl = "http://apk.example/" + String.format("Mocha_V%s.apk", version);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));
        // Saved to the public external mochaCache directory, hidden from notifications and
        // restricted to Wi-Fi. The file is named to match what checkNewVersion looks for under
        // APK_DIR.
        request.setDestinationInExternalPublicDir("/mochaCache/", String.format("Mocha_V%s.apk", version));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        long id = dm.enqueue(request);
        // Saving the new id lets the next call see this download as still running and skip queuing
        // another.
        PreferenceStore.getInstance(context).setDownloadId(id);
    }
}
