/*
 * Decides whether a hot patch described by JSON stored under tinkerPatch should be applied. If so,
 * it either installs a verified local patch file and kills the process, or queues a Wi-Fi-only
 * download. checkTinkerPatch parses app_version, md5 and patch_version, requires app_version to
 * equal the installed versionCode, and compares patch_version with the version Tinker reports for
 * any loaded patch. The local check and downloadPatch build the same MochaPatch_V file name from
 * the two versions. The download id kept in PreferenceStore lets a later check skip queuing while
 * a download is still pending.
 */
package com.garrofen.mocha.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.Md5Utils;
import com.garrofen.mocha.utils.PreferenceUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TinkerPatchUpdater {

    private Context context;
    private final FragmentManager fragmentManager;

    public TinkerPatchUpdater(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    Handler handler = new Handler();

    public void checkTinkerPatch() {
        String patchInfo = PreferenceUtils.getString(context, "tinkerPatch", "");
        if (!TextUtils.isEmpty(patchInfo)) {
            boolean isSameAppVersion = false;
            boolean isNewPatch = false;
            // These defaults leave isNewPatch false if parsing fails. A missing patch_version
            // throws before the version comparison, so isSameAppVersion stays false.
            int patchVersion = 0, patchAppVersion = 0;
            String md5 = "";
            //检查服务器的patch版本信息是否是当前app的最新patch
            try {
                JSONObject jsonInfo = new JSONObject(patchInfo);
                patchAppVersion = jsonInfo.getInt("app_version");
                md5 = jsonInfo.getString("md5");
                patchVersion = jsonInfo.getInt("patch_version");
                // An app_version of 0 never counts as matching, so such a patch is ignored.
                if (patchAppVersion != 0) {
                    PackageManager pm = context.getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                    if (patchAppVersion == pi.versionCode) isSameAppVersion = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //如果是当前版本的app，判断patch版本号大，则从tinker获取当前是否是新版本，如果是新版本的最后判断，不需要做升级动作
            if (isSameAppVersion) {
                Tinker tinker = Tinker.with(context);
                // With a loaded patch, the stored patch counts as new only when its version is
                // strictly greater. For example, stored 4 against loaded 3 proceeds, while 3
                // against 3 does nothing. With nothing loaded, any patch for this app version
                // counts as new.
                if (tinker.isTinkerLoaded()) {
                    TinkerLoadResult result = tinker.getTinkerLoadResultIfPresent();
                    int tinkerPatchVersion = ParseUtils.toInt(result
                            .getPackageConfigByName("patchVersion"));
                    isNewPatch = patchVersion > tinkerPatchVersion;
                } else {
                    isNewPatch = true;
                }
            }

            if (isNewPatch) {
                File patchFile = new File(StoragePaths.PATCH_DIR + String.format("MochaPatch_V%s_%s.apk", patchAppVersion, patchVersion));
                // Checking the stored MD5 keeps a partial or stale file with the same name from
                // being installed. A missing file or a mismatch falls through to downloading.
                if (patchFile.exists() && Md5Utils.checkMd5(md5, patchFile)) {
                    //执行patch加载
                    TinkerInstaller.onReceiveUpgradePatch(context, patchFile.getAbsolutePath());

                    //自动重启
                    Process.killProcess(Process.myPid());
                } else {
                    downloadPatch(patchAppVersion, patchVersion);
                }
            }
        }
    }

    private void downloadPatch(int appVersion, int patchVersion) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // The patch keeps its own stored id, apart from the app-version download's.
        String storedId = PreferenceStore.getInstance(context).getString("patch_download_id");
        // An absent id becomes 0, which skips the status query. Long.valueOf throws on a stored
        // value that is not numeric.
        long downloadId = !TextUtils.isEmpty(storedId) ? Long.valueOf(storedId) : 0;
        if (downloadId > 0) {
            query.setFilterById(downloadId);
            Cursor c = dm.query(query);
            // A download that is not yet successful or failed returns early, so the same patch is
            // not queued twice. A finished or failed one is removed before re-queuing. An id
            // DownloadManager no longer knows falls through to a new request.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                    return;
                }
                dm.remove(downloadId);
            }
        }


        String downloadUrl = "http://apk.example/" + String.format("MochaPatch_V%s_%s.apk", appVersion, patchVersion);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));
        // Saved under the public external mochaCache/tinker directory with the name
        // checkTinkerPatch looks for. The download is hidden from notifications and restricted to
        // Wi-Fi, so it can wait until Wi-Fi is available.
        request.setDestinationInExternalPublicDir("/mochaCache/tinker/", String.format("MochaPatch_V%s_%s.apk", appVersion, patchVersion));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        long id = dm.enqueue(request);
        // Stored as a string under the same key that the early-return check above reads back on
        // the next call.
        PreferenceStore.getInstance(context).putString("patch_download_id", id + "");
    }

}
