// Stand-in for the Tinker load result (com.tencent.tinker.lib.tinker.TinkerLoadResult): the package
// config of the loaded patch.
package com.tencent.tinker.lib.tinker;

import android.content.SharedPreferences;

public class TinkerLoadResult {
    private final SharedPreferences prefs;

    TinkerLoadResult(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getPackageConfigByName(String name) {
        return prefs.getString(TinkerInstaller.CONFIG_PREFIX + name, null);
    }
}
