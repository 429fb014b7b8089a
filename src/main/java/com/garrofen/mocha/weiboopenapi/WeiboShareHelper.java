package com.garrofen.mocha.weiboopenapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.e;

/**
 * Posts a status with a picture and an optional location through the Weibo open API, with the
 * stored access token.
 */
public class WeiboShareHelper extends BaseWeiboApi {
    private static final String API_SERVER = "https://api.weibo.com/2";
    private static final String URL_UPLOAD = API_SERVER + "/statuses/upload.json";
    private static final String URL_UPDATE = API_SERVER + "/statuses/update.json";

    public WeiboShareHelper(Context context, String appKey, com.sina.weibo.sdk.auth.b accessToken) {
        super(context, appKey, accessToken);
    }

    /** Without a picture the status is sent as a plain update. */
    public void share(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        e params = new e();
        params.a("status", content);
        if (!TextUtils.isEmpty(lat)) {
            params.a("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.a("long", lon);
        }
        if (bitmap == null) {
            sendRequest(URL_UPDATE, params, "POST", listener);
        } else {
            params.a("pic", bitmap);
            sendRequest(URL_UPLOAD, params, "POST", listener);
        }
    }
}
