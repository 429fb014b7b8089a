// Stand-in for the Tinker hot-fix installer (com.tencent.tinker.lib.tinker.TinkerInstaller): there
// is no hot-fix loader here, so a received patch's code is never loaded; the host records the
// patch and its package config (the key=value lines of the archive's assets/package_meta.txt) so
// that Tinker reports it as the loaded patch from the next start on and it is not applied again.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TinkerInstaller {
    static final String PREFS = "tinker_patch";
    static final String CONFIG_PREFIX = "config.";

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Properties config = new Properties();
        try (ZipFile zip = new ZipFile(patchLocation)) {
            ZipEntry entry = zip.getEntry("assets/package_meta.txt");
            if (entry != null) {
                try (InputStream in = zip.getInputStream(entry)) {
                    config.load(in);
                }
            }
        } catch (IOException e) {
            Log.e("Tinker", "unreadable patch " + patchLocation, e);
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        editor.putString("patch", patchLocation);
        for (String name : config.stringPropertyNames()) {
            editor.putString(CONFIG_PREFIX + name, config.getProperty(name));
        }
        editor.commit();
    }
}
