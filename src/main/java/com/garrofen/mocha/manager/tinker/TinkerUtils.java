package com.garrofen.mocha.manager.tinker;

/**
 * Tinker state shared by the screens: whether the app is in the background (the main screen
 * sets it on resume and pause).
 */
public class TinkerUtils {
    private static boolean isBackground = false;

    public static boolean isBackground() {
        return isBackground;
    }

    public static void setInBackground(boolean back) {
        isBackground = back;
    }
}
