/*
 * Picks the uploader from the stored newUploadImage preference. "1" gives Qiniu, "0" gives Upyun,
 * and anything else, including the default "2" when unset, gives ImageUploader.
 */
package com.garrofen.mocha.utils.upload;

import android.content.Context;

import com.garrofen.mocha.utils.PreferenceUtils;

/**
 * 上传工厂类，根据配置返回指定上传类
 */
public class UploaderFactory {


    public static IUploader createUploader(Context context) {
        //取配置文件：newUploadImage 值为：0 又拍云， 1 七牛
        String newUploadImage = PreferenceUtils.getString(context, "newUploadImage", "2");
        if ("1".equals(newUploadImage)) {
            return new QiniuUploader(context);
        } else if ("0".equals(newUploadImage)) {
            return new UpyunUploader(context);
        }
        return new ImageUploader(context);
    }
}
