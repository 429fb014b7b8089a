/*
 * Recognises image URLs on a fixed set of CDN hosts and rewrites them to request a thumbnail of a
 * bucketed width. It also reads an image's pixel size from a width-x-height path segment to get an
 * aspect ratio and a display height. The sizing methods chain: getHeightForWidth calls
 * getScaledHeight, which calls getImageRatio, which calls parseImageSize, which checks
 * isSizedImageUrl first.
 */
package com.garrofen.mocha.utils;

public class ImageUrlUtils {

    /**
     * A plain substring test anywhere in the URL; a null url throws NullPointerException.
     */
    public static boolean isCdnImageUrl(String url) {
        return url.contains("upaiyun.com")
                || url.contains("img.app.example")
                || url.contains("v.app.example")
                || url.contains("cdn4image.app.example");
    }

    /**
     * Rounds width up to the next bucket of 50, 100, 200, 300, 400, 500, 600, 720, 1024 or 1440,
     * capped at 1440. So 350 asks for 400, 2000 asks for 1440, and 0 or less asks for 50. URLs off
     * the CDN hosts come back unchanged.
     */
    public static String resizeImageUrl(String url, int width) {
        if (isCdnImageUrl(url)) {
            int actualW = 50;
            if (width <= 50) {
                actualW = 50;
            } else if (width <= 100) {
                actualW = 100;
            } else if (width <= 200) {
                actualW = 200;
            } else if (width <= 300) {
                actualW = 300;
            } else if (width <= 400) {
                actualW = 400;
            } else if (width <= 500) {
                actualW = 500;
            } else if (width <= 600) {
                actualW = 600;
            } else if (width <= 720) {
                actualW = 720;
            } else if (width <= 1024) {
                actualW = 1024;
            } else if (width <= 1440) {
                actualW = 1440;
            } else {
                actualW = 1440;
            }
            // The suffix form depends on the host. The first host also has one host name swapped
            // before "!w" and the width are added. The next two get a query string whose thumbnail
            // part ends in the width followed by x. The last gets "!w" and the width.
            if (url.contains("upaiyun.com")) {
                url = url.replace("app-image.b0.upaiyun.com", "img.app.example") + "!w" + actualW;
            } else if (url.contains("img.app.example") || url.contains("v.app.example")) {
                url += "?imageMogr2/ignore-error/1/auto-orient/strip/format/webp/thumbnail/@width@x".replace("@width@", String.valueOf(actualW));
            } else if(url.contains("cdn4image.app.example")) {
                url += "!w" + actualW;
            }
        }
        return url;
    }

    /**
     * Takes the second-to-last slash-separated segment and splits it on x, so a path ending in
     * /640x480/a.jpg gives [640, 480]. Returns null when isSizedImageUrl rejects the URL.
     */
    public static int[] parseImageSize(String url) {
        int[] wh = null;
        if (isSizedImageUrl(url)) {
            String[] splits = url.split("/");
            String[] whTokens = splits[splits.length - 2].split("x");
            if (whTokens.length >= 2) {
                wh = new int[2];
                wh[0] = ParseUtils.parseInt(whTokens[0]);
                wh[1] = ParseUtils.parseInt(whTokens[1]);
            }
        }
        return wh;
    }

    /**
     * Multiplies the ratio by width and rounds, so a ratio of 0.75 and a width of 360 give 270.
     */
    public static int getScaledHeight(String url, int width, double defaultRatio) {
        double ratio = getImageRatio(url, defaultRatio);
        int scaledHeight = (int) Math.round(ratio * width);
        return scaledHeight;
    }

    /**
     * The ratio is height over width, so 640x480 gives 0.75; a parsed width of zero gives an
     * infinite ratio.
     */
    public static double getImageRatio(String url, double defaultRatio) {
        double ratio = defaultRatio;
        int[] wh = parseImageSize(url);
        if (wh != null) {
            ratio = wh[1] / (wh[0] * 1.0f);
        }
        return ratio;
    }

    public static int getHeightForWidth(String url, int width) {
        // An unsized URL falls back to a ratio of 1.0, which gives a square.
        return getScaledHeight(url, width, 1.0);
    }

    /**
     * Null-safe, unlike isCdnImageUrl. It needs at least two segments, and both parts of the split
     * must pass ParseUtils.isNumeric.
     */
    public static boolean isSizedImageUrl(String url) {
        boolean result = false;
        if (url != null && isCdnImageUrl(url)) {
            String[] splits = url.split("/");
            if (splits.length >= 2) {
                String[] whTokens = splits[splits.length - 2].split("x");
                result = whTokens.length >= 2 && ParseUtils.isNumeric(whTokens[0]) && ParseUtils.isNumeric(whTokens[1]);
            }
        }
        return result;
    }
}
