/*
 * Thin wrappers over Toast.makeText that build and immediately show a toast, with short or long
 * duration, from either a string resource id or a literal message.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast显示工具类
 */
public final class ToastUtil {

    /**
     * 显示短时间的Toast提示
     *
     * @param context 应用程序上下文 {@link android.content.Context}
     * @param resId   提示语资源ID
     */
    public static void showShortToast(Context context, int resId) {
        // Toast resolves the id itself, so it must name a string resource; like every Toast call,
        // this needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短时间的Toast提示
     *
     * @param context 应用程序上下文 {@link android.content.Context}
     * @param message 提示语 {@link String}
     */
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示长时间的Toast提示
     *
     * @param context 应用程序上下文 {@link android.content.Context}
     * @param resId   提示语资源ID
     */
    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示长时间的Toast提示
     *
     * @param context 应用程序上下文 {@link android.content.Context}
     * @param message 提示语 {@link String}
     */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
