/*
 * Groups the device info, MAC address, phone number and location that may be added to the signed
 * config request.
 */
package com.alibaba.cchannel.core.config;

/**
 * 设备身份
 */
public final class DeviceIdentity {
    public DeviceInfo deviceInfo;
    public String macAddress;
    public String phoneNumber;
    public String location;


    public DeviceIdentity() {
    }
}
