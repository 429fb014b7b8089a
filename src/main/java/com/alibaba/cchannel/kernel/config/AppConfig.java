/*
 * Source of the apps bound to the channel, which the broadcast listener maps pushes to.
 */
package com.alibaba.cchannel.kernel.config;

import java.util.List;

public interface AppConfig {

    AppSetting getAppSetting();

    final class AppSetting {

        private final List<AppInfo> appInfos;

        public AppSetting(List<AppInfo> appInfos) {
            this.appInfos = appInfos;
        }

        public List<AppInfo> getAppInfos() {
            return appInfos;
        }
    }
}
