/*
 * Told by the media picker which files the user picked; it logs their paths under the screen that
 * opened the picker, before the result reaches that screen.
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.bilibili.boxing.b;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class BoxingPickListener implements b.OnPickListener {
    private final Context context;

    public BoxingPickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPick(ArrayList<BaseMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            LogUtils2.debug(context, "nothing picked");
            return;
        }
        for (BaseMedia media : medias) {
            LogUtils2.debug(context, "picked " + media.c());
        }
    }
}
