package com.garrofen.mocha.config;

import android.content.Context;
import android.os.Environment;

/**
 * Where the app keeps its files on the external storage, and the addresses of its own web pages.
 * Directory values end with a slash, so a file name can be appended; the *_PATH values are name
 * prefixes that callers complete.
 */
public final class StoragePaths {
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + "/mocha/";
    public static final String APK_DIR = BASE_DIR + "apk/";
    public static final String PATCH_DIR = BASE_DIR + "patch/";
    public static final String IMAGE_DIR = BASE_DIR + "image/";
    public static final String IMAGE_CACHE_DIR = BASE_DIR + "cache/image/";
    public static final String PHOTO_DIR = BASE_DIR + "photo/";
    public static final String PHOTO_TEMP_PATH = BASE_DIR + "temp/photo_";
    public static final String PICTURE_PATH = BASE_DIR + "picture/picture_";
    public static final String imageDir = IMAGE_DIR;
    public static final String photoDir = PHOTO_DIR;
    public static final String videoDir = BASE_DIR + "video/";
    public static final String stickerDir = BASE_DIR + "sticker/";
    public static final String imageSavePath = BASE_DIR + "chat/";

    private static final String H5 = "https://h5.app.example/app/";
    public static final String COUPON_URL = H5 + "coupon/index.html";
    public static final String BOX_VIP_URL = H5 + "box/vip.html";
    public static final String BOX_MEMBER_URL = H5 + "box/member.html";
    public static final String BOX_JOIN_URL = H5 + "box/join.html";
    public static final String memberUrl = BOX_MEMBER_URL;
    public static final String PERSONAL_DETAIL_URL = H5 + "user/detail.html";
    public static final String PROVIDER_PHONE_URL = H5 + "about/provider.html";
    public static final String SERVICE_PROTOCOL_URL = H5 + "about/protocol.html";
    public static final String URL_REPRESENT = H5 + "about/represent.html";
    public static final String URL_PLANT = H5 + "about/plant.html";

    /** Buyer names that the new-order prompt picks from. */
    public static final String[] PROMPT_NAMES = {"小美", "茶茶", "Lily", "阿紫", "Coco", "小鹿"};

    private static Context context;

    private StoragePaths() {
    }

    /** Keeps the application context for the classes that have none at hand. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
