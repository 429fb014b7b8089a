/*
 * Stand-in for the OpenIM SDK: decodes the app's drawable resources to bitmaps, keeping each decoded one.
 */
package com.alibaba.mobileim.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.alibaba.wxlib.util.SysUtil;

public final class YWIMImageUtils {
    private static final SparseArray<Bitmap> CACHE = new SparseArray<>();

    private YWIMImageUtils() {
    }

    public static synchronized Bitmap getFromCacheOrDecodeResource(int resId) {
        Bitmap bitmap = CACHE.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(SysUtil.getApplication().getResources(), resId);
            if (bitmap != null) {
                CACHE.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
