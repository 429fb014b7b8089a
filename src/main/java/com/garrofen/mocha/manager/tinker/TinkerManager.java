/*
 * Keeps the process-wide Tinker hot-patch setup: a stored ApplicationLike, a default
 * uncaught-exception handler installed at most once, and a guarded install that passes the load
 * and patch reporters, the patch listener, the result service and an UpgradePatch to
 * TinkerInstaller. setPatchRetryEnabled reads the stored ApplicationLike, so setApplicationLike
 * must run before it. install uses its own argument rather than the stored instance.
 */
package com.garrofen.mocha.manager.tinker;

import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerManager {
    /**
     * Set only after TinkerInstaller.install returns, so if install throws it stays false and a
     * later call tries again.
     */
    private static boolean isInstalled = false;
    private static ApplicationLike m_applicationLike;
    private static TinkerUncaughtHandler uncaughtExceptionHandler;

    public static void setApplicationLike(ApplicationLike ApplicationLike) {
        m_applicationLike = ApplicationLike;
    }

    public static ApplicationLike getApplicationLike() {
        return m_applicationLike;
    }

    public static void installUncaughtExceptionHandler() {
        // The null check makes repeated calls a no-op; the first call replaces whatever default
        // handler the process had.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new TinkerUncaughtHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    public static void setPatchRetryEnabled(boolean enabled) {
        // Throws NullPointerException if setApplicationLike has not been called yet.
        UpgradePatchRetry.getInstance(m_applicationLike.getApplication()).setRetryEnable(enabled);
    }


    public static void install(ApplicationLike ApplicationLike) {
        if (isInstalled) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(ApplicationLike,
                new TinkerLoadReporter(ApplicationLike.getApplication()),
                new TinkerPatchReporter(ApplicationLike.getApplication()),
                new TinkerPatchListener(ApplicationLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());

        isInstalled = true;
    }
}
