/*
 * One point of the heat map: a hit count at a screen position, drawn by a glow view centred there.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

class HeatMapPoint {
    final int value;
    final int x;
    final int y;
    ImageView view;
    private boolean dirty = true;

    HeatMapPoint(int x, int y, int value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    void setBitmap(Context context, Bitmap bitmap) {
        view = new ImageView(context);
        view.setImageBitmap(bitmap);
        dirty = true;
    }

    boolean isDirty() {
        return dirty;
    }

    void update() {
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        view.setTranslationX(x - bitmap.getWidth() / 2);
        view.setTranslationY(y - bitmap.getHeight() / 2);
        dirty = false;
    }
}
