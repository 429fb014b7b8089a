/*
 * View and device helpers of the module screens: dp/px conversion, screen size, keyboard,
 * clipboard, network and package checks, login gate, deep-link ids and image sizing. Most of the
 * work is done by util.CommonUtils2, which the older screens call under its own names.
 */
package com.garrofen.mocha.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.util.CommonUtils2;

import java.io.File;

public final class ViewUtil {
    // 尺寸不限的测量规格
    public static int unspecifiedMeasureSpec = CommonUtils2.widthMeasureSpec;
    public static int unspecifiedMeasureSpecAlt = CommonUtils2.heightMeasureSpec;

    public static int dpToPx(Context context, float dp) {
        return CommonUtils2.dipToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return CommonUtils2.dipToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return CommonUtils2.dipToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return CommonUtils2.dipToPx(context, dp);
    }

    public static int dpToPxFloat(Context context, float dp) {
        return CommonUtils2.dipToPx(context, dp);
    }

    /** A value already in pixels, truncated to int. */
    public static int floatToPx(Context context, float px) {
        return CommonUtils2.dimensionToPx(context, px);
    }

    public static int floatToPx(Context context, int px) {
        return px;
    }

    public static int floatToInt(float number) {
        return CommonUtils2.roundToInt(number);
    }

    public static int roundToInt(float number) {
        return CommonUtils2.roundToInt(number);
    }

    public static int parseRoundedInt(String number) {
        return CommonUtils2.parseRoundedInt(number);
    }

    public static int getScreenWidth(Context context) {
        return CommonUtils2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils2.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(Activity activity) {
        CommonUtils2.hideKeyboard(activity);
    }

    public static void toggleKeyboard(Context context) {
        CommonUtils2.toggleKeyboard(context);
    }

    public static void copyToClipboard(Context context, String text) {
        CommonUtils2.copyToClipboard(context, text);
    }

    public static boolean isNotBlank(String str) {
        return CommonUtils2.isNotBlank(str);
    }

    public static byte[] bitmapToPngBytes(Bitmap bm) {
        return CommonUtils2.bitmapToPngBytes(bm);
    }

    /** MD5 of the text as 32 lowercase hex characters; null text gives "". */
    public static String md5Hex(String text) {
        return text == null ? "" : CommonUtils2.md5(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils2.isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils2.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return CommonUtils2.isWifiConnected(context);
    }

    /** Videos in lists play by themselves only on Wi-Fi. */
    public static boolean isAutoPlayAvailable(Context context) {
        return CommonUtils2.isWifiConnected(context);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return packageName != null && CommonUtils2.isAppInstalled(context, packageName);
    }

    public static boolean isWeiboInstalled(Context context) {
        return CommonUtils2.isAppInstalled(context, "com.sina.weibo");
    }

    /**
     * Opens the user's page in the weibo client for request 1001; without the client the page
     * opens in the browser.
     */
    public static void openWeiboProfile(Activity activity, String weiboId) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("sinaweibo://userinfo?uid=" + weiboId)), 1001);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.weibo.cn/u/" + weiboId)));
        }
    }

    /**
     * True when logged in; otherwise opens the login page (module.login.Login, named here so that
     * this helper does not need the login screen to build) and returns false.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (PreferenceStore.getInstance(context).isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent().setClassName(context, "com.garrofen.mocha.module.login.Login");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    public static boolean checkLogin(Context context) {
        return ensureLoggedIn(context);
    }

    /**
     * The id of a deep link: the "id" query parameter, else the last path segment; 0 when
     * there is none or it is not a number.
     */
    public static int parseIdFromIntent(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return 0;
        }
        String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        return ParseUtils.parseInt(id);
    }

    public static String getPullToRefreshHint(Context context) {
        return context.getString(R.string.pull_to_refresh_hint);
    }

    /** A content URI for a file of the app, as cameras and croppers need from Android 7 on. */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Shows the image at the height its URL's WxH gives for the width; layoutType 1 is a view in
     * a RelativeLayout, 2 in a LinearLayout.
     */
    public static void displayImage(ImageView image, String imageUrl, int width, int layoutType) {
        if (layoutType == 1) {
            CommonUtils2.loadScaledImage(image, imageUrl, width);
        } else if (layoutType == 2) {
            CommonUtils2.loadLinearScaledImage(image, imageUrl, width);
        }
    }

    /** Sizes the image by its URL ratio at maxWidth less marginDp on each side, then loads it. */
    public static void displayImageByRatio(MyImageLoader loader, SimpleDraweeView image, String imageUrl,
                                           int maxWidth, int marginDp) {
        if (imageUrl == null) {
            return;
        }
        int width = maxWidth - dpToPx(image.getContext(), marginDp * 2);
        android.view.ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = CommonUtils2.scaleByUrlRatio(imageUrl, width, 1.0);
        image.setLayoutParams(params);
        if (loader != null) {
            loader.loadResized(image, imageUrl, maxWidth);
        }
    }

    public static int scaleForVideoSize(String imageUrl, float width, double defaultRatio) {
        return CommonUtils2.scaleByUrlRatio(imageUrl, (int) width, defaultRatio);
    }

    /** Sets the view's height to its URL's WxH ratio at the given width. */
    public static void setViewSizeFromUrl(View view, String imageUrl, int width) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            CommonUtils2.setWidthByImageUrl(view, imageUrl, width);
            return;
        }
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = CommonUtils2.scaleByUrlRatio(imageUrl, width, 1.0);
        view.setLayoutParams(params);
    }

    public static void setSizeFromUrl(View view, String imageUrl, int width) {
        setViewSizeFromUrl(view, imageUrl, width);
    }
}
