/*
 * Holds the IMEI and the SDK level collected for a remote config request.
 */
package com.alibaba.cchannel.core.config;

final class DeviceInfo {
    public String imei;
    public String osVersion;

    DeviceInfo() {

    }
}
