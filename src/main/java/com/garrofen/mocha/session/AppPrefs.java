package com.garrofen.mocha.session;

import android.content.Context;

public class AppPrefs {
    public static AppPrefs getInstance(Context context) {
        return null;
    }
}
