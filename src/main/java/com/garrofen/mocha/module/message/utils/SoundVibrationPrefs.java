/*
 * Stores the notification sound and vibration switches as integers in the SDK's key-value store;
 * NotificationInitHelper treats 1 as on, and 1 is also returned when nothing is stored.
 */
package com.garrofen.mocha.module.message.utils;

import com.alibaba.wxlib.util.SimpleKVStore;

public class SoundVibrationPrefs {
    private static String soundKey = "need_sound";
    private static String vibrationKey = "need_vibration";

    public static int getSoundSetting() {
        return SimpleKVStore.getIntPrefs(soundKey, 1);
    }

    public static void setSoundSetting(int sound) {
        SimpleKVStore.setIntPrefs(soundKey, sound);
    }

    public static int getVibrationSetting() {
        return SimpleKVStore.getIntPrefs(vibrationKey, 1);
    }

    public static void setVibrationSetting(int vibration) {
        SimpleKVStore.setIntPrefs(vibrationKey, vibration);
    }
}
