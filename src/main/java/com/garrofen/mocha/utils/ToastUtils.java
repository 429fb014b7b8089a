/*
 * Toasts of the module screens, shown at once from a string or a string resource; util.ToastUtil
 * builds and shows them. Success, warning and error toasts differ only in their text.
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.garrofen.mocha.util.ToastUtil;

/**
 * Every method that takes a String message shows a short toast, except showLong, which shows a
 * long one. Each int overload takes a string resource id. The names that mention success, warning,
 * error or tip change nothing about how the toast looks.
 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    /**
     * The int is read as a string resource id, not as text. A plain number therefore picks this
     * overload and not the String one, so wrap it with String.valueOf to show the number itself.
     */
    public static void show(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showToast(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showToast(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showMessage(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showMessage(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showText(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showShortText(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showShort(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showShort(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    /**
     * This is the only method here that shows a long toast, and it has no resource-id overload.
     */
    public static void showLong(Context context, String message) {
        ToastUtil.showLongToast(context, message);
    }

    public static void showTip(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showSuccessToast(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showSuccessToast(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }

    public static void showWarning(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        ToastUtil.showShortToast(context, message);
    }

    /** Writes the message to the log under the given tag; nothing is shown. */
    public static void log(String tag, String message) {
        // LogUtils2.tagOf uses a String source as the tag unchanged, so the given tag appears as
        // written, at debug priority. A null tag becomes "null".
        LogUtils2.log(tag, message);
    }
}
