/*
 * Static helpers for an Android app: rounding and pixel conversions, sizing image views from the
 * width-by-height pair in an image URL path, loading images through ProductImageLoader, keyboard
 * and clipboard actions, stream and bitmap byte conversion, MD5 hex digests, and network, package
 * and remote-image checks. The URL-sizing methods read a path segment shaped like "640x480" and
 * turn its height-to-width ratio into a pixel height. The load methods then replace the layout
 * params and hand the URL to the loader. Each method works on its own arguments; the only state is
 * the two measure-spec fields.
 */
package com.garrofen.mocha.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrofen.mocha.image.ProductImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class CommonUtils2 {
    // 尺寸不限的测量规格
    public static int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    public static int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Rounds half away from zero using BigDecimal HALF_UP on the float's exact binary value: 2.5f
     * gives 3, -2.5f gives -3, 2.4f gives 2. intValue keeps only the low 32 bits, so values
     * outside the int range wrap.
     */
    public static int roundToInt(float number) {
        BigDecimal decimal = new BigDecimal(number);
        return decimal.setScale( 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this only truncates
     * toward zero: 12.7 becomes 12.
     */
    public static int dimensionToPx(Context context, float dimension) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dimension, context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns a pixel height for an image shown baseWidth wide, taken from the second-to-last path
     * segment read as widthxheight. Example: ".../640x480/a.jpg" with baseWidth 320 gives
     * round(480/640*320) = 240. A null URL gives 0. A URL without "upaiyun.com", with fewer than
     * two segments, or with no "x" in that segment gives baseWidth unchanged.
     */
    public static int scaleByImageRatio(String imageUrl, int baseWidth) {
        int width;

        if(imageUrl == null) {
            width = 0;
        }
        else if(imageUrl.contains("upaiyun.com")) {
            String[] pathSegments = imageUrl.split("/");
            if (pathSegments.length < 2)
                return baseWidth;

            String[] coordinates = pathSegments[pathSegments.length - 2].split("x");
            if (coordinates.length < 2)
                return baseWidth;

            // Both parts must be plain integers; otherwise Integer.valueOf throws
            // NumberFormatException, which is not caught here.
            double baseX = Integer.valueOf(coordinates[0]);
            double baseY = Integer.valueOf(coordinates[1]);

            width = (int)(Math.round(baseY/baseX * baseWidth));
        }
        else{
            width = baseWidth;
        }
        return width;
    }

    /**
     * Parses the URL the same way as scaleByImageRatio. URLs without "upaiyun.com" use the
     * supplied ratio instead, so baseWidth 300 with ratio 1.5 gives 450. A null URL gives 0, and
     * the early returns give baseWidth with no ratio applied.
     */
    public static int scaleByUrlRatio(String imageUrl, int baseWidth, double ratio) {
        int width;

        if(imageUrl == null) {
            width = 0;
        }
        else {
            double tempRatio = ratio;
            if(imageUrl.contains("upaiyun.com")) {
                String[] pathSegments = imageUrl.split("/");
                if (pathSegments.length < 2)
                    return baseWidth;

                String[] coordinates = pathSegments[pathSegments.length - 2].split("x");
                if (coordinates.length < 2)
                    return baseWidth;

                double baseX = Integer.valueOf(coordinates[0]);
                double baseY = Integer.valueOf(coordinates[1]);

                // For matching URLs, the URL's own height/width replaces the ratio argument.
                tempRatio = baseY/baseX;
            }
            width = (int)(Math.round(baseWidth * tempRatio));
        }
        return width;
    }

    /**
     * Builds a 24-character string from a pool of digits and letters assembled by appendCharRange,
     * choosing one random index into the pool for each position.
     */
    public static String generateRandomString() {
        final StringBuilder availableCharacters = new StringBuilder();
        int start = '0';
        int end = '9' + 1;
        appendCharRange(availableCharacters, start, end);

        start = 'A';
        end = 'Z' + 1;
        appendCharRange(availableCharacters, start, end);

        start = 'a';
        end = 'z' + 1;
        appendCharRange(availableCharacters, start, end);

        String availables = availableCharacters.toString();

        int length = 24;
        StringBuilder random = new StringBuilder();

        for (int i = 0; i < length; i++) {
            int availableSize = availables.length();
            Random r = new Random();
            char charToAppend = availables.charAt(r.nextInt(availableSize));
            random.append(charToAppend);
        }

        return random.toString();
    }

    /**
     * Appends every char from start up to but not including end, so the arguments ('0', '9' + 1)
     * add the ten digits.
     */
    private static void appendCharRange(StringBuilder builder, int start, int end) {
        for (int i = start; i < end; i++) {
            char c = (char) i;
            builder.append(c);
        }
    }

    /**
     * Parses a decimal string and rounds half up like roundToInt: "2.5" gives 3 and "-2.5" gives
     * -3. Null gives 0, while empty or non-numeric text throws NumberFormatException from
     * Double.valueOf.
     */
    public static int parseRoundedInt(String integarl) {
        if(integarl != null) {
            double doubleVal = Double.valueOf(integarl);
            BigDecimal decimal = new BigDecimal(doubleVal);
            return decimal.setScale( 0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        else {
            return 0;
        }
    }

    /**
     * Hides the soft keyboard for the window of the currently focused view; when no view has
     * focus, nothing is hidden.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        boolean isActive = inputMgr.isActive();
        if (context != null && context.getCurrentFocus() != null) {
            inputMgr.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 复制文字到系统剪切板
     */
    public static void copyToClipboard(Context context, String text) {
        // Null or empty text is ignored and no toast appears. Otherwise the plain text goes to the
        // system clipboard, followed by a short confirmation toast.
        if(!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            ToastUtil.showShortToast(context, "内容已复制到剪切板!");
        }
    }

    /**
     * 通过图片url设置图片的显示的高度, 图片的原始高和宽从url中获得
     * @param image  第一个必须是相对布局(RelativeLayout), 否则图片不能正确显示
     */
    public static void setHeightByImageUrl(View image, String imageUrl) {
        // Width is the digits between the last '/' before the first 'x' and that 'x'; height runs
        // from just after that 'x' to the next '/'. Example: ".../750x1000/a.jpg" gives 750 and
        // 1000, so on a 1080-pixel-wide screen the height becomes round(1000/750*1080) = 1440.
        int originalWidth = 0;
        int originalHeight = 0;

        try{
            int xIndex = imageUrl.indexOf("x");
            String widthStr = imageUrl.substring(0, xIndex);
            widthStr = widthStr.substring(widthStr.lastIndexOf("/") + 1);
            originalWidth = Integer.parseInt(widthStr);

            String highStr = imageUrl.substring(xIndex + 1);
            highStr = highStr.substring(0, highStr.indexOf("/"));
            originalHeight = Integer.parseInt(highStr);
        }
        catch (Exception e) {
            // Any parse failure, including a null URL or an earlier 'x' in the URL, is only logged
            // and leaves both values 0, so the layout is left untouched.
            e.printStackTrace();
        }

        if(originalHeight != 0 && originalWidth != 0) { // 获取原始的高, 宽成功时才去设置图片的高度
            // The cast requires RelativeLayout.LayoutParams; a view in any other parent throws
            // ClassCastException here.
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            double ratio = originalHeight/(originalWidth * 1.0);
            int screenWidth = getScreenWidth(image.getContext());

            ivLayoutParams.height = (int)Math.round(ratio * screenWidth);
            image.setLayoutParams(ivLayoutParams);
        }
    }

    /**
     * Parses the URL exactly as setHeightByImageUrl does. It then fixes the width to maxWidth and
     * scales the height from it: 750x1000 with maxWidth 300 gives 300 by 400.
     */
    public static void setWidthByImageUrl(View image, String imageUrl, int maxWidth) {
        int originalWidth = 0;
        int originalHeight = 0;

        try{
            int xIndex = imageUrl.indexOf("x");
            String widthStr = imageUrl.substring(0, xIndex);
            widthStr = widthStr.substring(widthStr.lastIndexOf("/") + 1);
            originalWidth = Integer.parseInt(widthStr);

            String highStr = imageUrl.substring(xIndex + 1);
            highStr = highStr.substring(0, highStr.indexOf("/"));
            originalHeight = Integer.parseInt(highStr);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if(originalHeight != 0 && originalWidth != 0) { // 获取原始的高, 宽成功时才去设置图片的高度
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            double ratio = originalHeight/(originalWidth * 1.0);

            ivLayoutParams.width = maxWidth;
            ivLayoutParams.height = (int)Math.round(ratio * maxWidth);
            image.setLayoutParams(ivLayoutParams);
        }
    }

    /**
     * Sets the image height from the URL ratio at maxWidth, capped at half the screen height, then
     * loads a version resized to half the screen width. Example: 640x480 at maxWidth 1000 gives
     * 750; on a 1280-pixel-tall screen this is capped to 640.
     */
    public static void loadScaledImage(ImageView image, String imageUrl, int maxWidth) {
        if(image == null || imageUrl == null) {
            return;
        }

        Context context = image.getContext();

        int width = scaleByImageRatio(imageUrl, maxWidth);

        int screenHeight = getScreenHeight(image.getContext());
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if(width > screenHeight/2) {
            width = screenHeight/2;
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        int dimen = width;
        // dimensionToPx leaves the value unchanged, so the computed height is used directly in
        // pixels.
        int padding = CommonUtils2.dimensionToPx(context, dimen);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // New params are created only when the height differs, which avoids an extra layout pass.
        // The replacement is MATCH_PARENT wide, so any margins or rules in the old RelativeLayout
        // params are dropped.
        if(imageParams.height != padding)  {
            imageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, padding);
            image.setLayoutParams(imageParams);
        }

        // 清空原来的图片
        image.setImageDrawable(null);
        ProductImageLoader loader = ProductImageLoader.getInstance(context);
        // The loader is asked for half the screen width, whatever maxWidth is.
        loader.displayResized(image, imageUrl, (CommonUtils2.getScreenWidth(context)/2));
    }

    /**
     * Same as loadScaledImage for a view inside a LinearLayout; both the cast and the replacement
     * params use LinearLayout types.
     */
    public static void loadLinearScaledImage(ImageView image, String imageUrl, int maxWidth) {
        if(image == null || imageUrl == null) {
            return;
        }

        Context context = image.getContext();

        int width = scaleByImageRatio(imageUrl, maxWidth);

        int screenHeight = getScreenHeight(image.getContext());
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if(width > screenHeight/2) {
            width = screenHeight/2;
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        int dimen = width;
        int padding = CommonUtils2.dimensionToPx(context, dimen);

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        if(imageParams.height != padding)  {
            imageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, padding);
            image.setLayoutParams(imageParams);
        }

        // 清空原来的图片
        image.setImageDrawable(null);
        ProductImageLoader loader = ProductImageLoader.getInstance(context);
        loader.displayResized(image, imageUrl, (CommonUtils2.getScreenWidth(context)/2));
    }

    /**
     * Clears the image first, so on any early return it stays blank with its layout unchanged. The
     * height is maxWidth minus paddingWidth dp on each side, multiplied by height/width from the
     * second-to-last path segment. imageUrl must be non-null. Example: maxWidth 1080 and
     * paddingWidth 10 at density 3 give (1080 - 60) * 480/640 = 765.
     */
    public static void bindImageWithRatio(ProductImageLoader loader,
                                          ImageView ivWither, String imageUrl,
                                          int maxWidth, int paddingWidth) {
        ivWither.setImageDrawable(null);
        String[] pathSegments = imageUrl.split("/");
        if(pathSegments.length < 2) {
            return;
        }

        String[] coordinates = pathSegments[pathSegments.length - 2].split("x");
        if (coordinates.length < 2) {
            return;
        }

        int originalWidth = Integer.valueOf(coordinates[0]);
        int originalHeight = Integer.valueOf(coordinates[1]);
        // A zero in either part would make the ratio zero or infinite, so such URLs are skipped.
        if(originalWidth ==0 || originalHeight == 0) {
            return;
        }

        double ratio = originalHeight/(originalWidth * 1.0);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivWither.getLayoutParams();
        layoutParams.height = (int)Math.round((maxWidth - dipToPx(ivWither.getContext(), paddingWidth * 2)) * ratio);
        ivWither.setLayoutParams(layoutParams);

        // With a null loader only the height is set and no image is loaded.
        if(loader != null) {
            loader.displayResized(ivWither, imageUrl, maxWidth);
        }
    }

    /**
     * Null, empty and whitespace-only strings count as blank. trim strips only characters up to
     * U+0020, so other Unicode spaces count as content.
     */
    public static boolean isNotBlank(String str) {
        if(str == null || str.trim().equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Encodes the whole bitmap as PNG; because PNG is lossless, the quality value 100 has no
     * effect.
     */
    public static byte[] bitmapToPngBytes(final Bitmap bm) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte imageData[] = outputStream.toByteArray();
        return imageData;
    }

    /**
     * Copies the stream one byte per read call until end of stream. The input stream stays open
     * for the caller to close, and an IOException from read propagates.
     */
    public static byte[] readStreamBytes(final InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int nextValue = 0;
        while ((nextValue = inputStream.read()) != -1) {
            outputStream.write(nextValue);
        }
        byte[] bytes = outputStream.toByteArray();
        outputStream.close();
        outputStream = null;
        return bytes;
    }

    /**
     * Converts dp to px
     *
     * @param dip the dp value
     * @return the equivalent px value
     */
    public static int dipToPx(Context context, final float dip) {
       Resources resources = context.getResources();
       DisplayMetrics displayMetrics = resources.getDisplayMetrics();
       // Multiplies by the display density and truncates: 10 dp at density 2.75 gives 27.5,
       // returned as 27.
       int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
       return pixels;
    }

    /**
     * 检测app是否安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();  //获取一个包管理器
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // that or any other exception yields false.
            pm.getApplicationInfo(packagename, 0);
           //android中的包管理器，根据包名来获取是否安装了应用程序（可以获得所有安装了的包的包名）
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;

    }

    public static void toggleKeyboard(Context context) {

        //切换键盘的显示状态
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; no view or window token
        // is needed.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A null URL gives false, and any URL containing "upaiyun.com" is assumed to exist without a
     * request. Any other value is treated as a path appended to a fixed base and checked with a
     * HEAD request, where only status 200 counts. The request blocks, so it must not run on the
     * main thread.
     */
    public static boolean isImageUrlExists(String imageUrl) {
        boolean exists = false;

        if(imageUrl == null) {
            exists = false;
        }
        else if(imageUrl.contains("upaiyun.com")) {
            return true;
        }
        else{
            imageUrl = "http://image-cdn.example" + imageUrl;
            try {
                // setFollowRedirects is static and changes the default for every HttpURLConnection
                // created afterwards in the process. A redirect therefore returns its 3xx code and
                // counts as missing.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =  (HttpURLConnection) new URL(imageUrl).openConnection();
                con.setRequestMethod("HEAD");

                new StringBuilder("image existes = ").append(con.getResponseCode());

                exists = (con.getResponseCode() == HttpURLConnection.HTTP_OK) ? true : false;
            }
            catch (Exception e) {
                // Malformed URLs and network errors are logged and reported as missing.
                e.printStackTrace();
                exists = false;
            }
        }

        return exists;
    }

    /**
     * Hashes the UTF-8 bytes of str and returns 32 lowercase hex characters; a null str throws
     * NullPointerException.
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        //转换为16进制字符串, 每个字节占两位
        StringBuilder md5str = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // toHexString drops leading zeros, so byte 0x0a alone would give "a"; the padding
            // makes it "0a" and keeps two characters per byte.
            if ((b & 0xff) < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(b & 0xff));
        }
        return md5str.toString();
    }

    /**
     * 返回当前网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 返回当前WIFI是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked, so Wi-Fi counts only when it is the connection in
        // use.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
}
