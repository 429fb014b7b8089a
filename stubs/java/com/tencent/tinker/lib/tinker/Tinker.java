// Stand-in for the Tinker hot-fix runtime (com.tencent.tinker.lib.tinker.Tinker): a patch counts as
// loaded once TinkerInstaller has recorded one.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.content.SharedPreferences;

public class Tinker {
    private final SharedPreferences prefs;

    private Tinker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(TinkerInstaller.PREFS, Context.MODE_PRIVATE);
    }

    public static Tinker with(Context context) {
        return new Tinker(context);
    }

    public boolean isTinkerLoaded() {
        return prefs.contains("patch");
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return isTinkerLoaded() ? new TinkerLoadResult(prefs) : null;
    }
}
