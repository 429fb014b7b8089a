package com.garrofen.mocha.utils.upload;

import android.content.Context;

/**
 * 默认图片上传者: the uploader UploaderFactory gives when the "newUploadImage" setting names
 * neither service; images go to Qiniu the same way QiniuUploader sends them.
 */
public class ImageUploader extends QiniuUploader {

    public ImageUploader(Context context) {
        super(context);
    }
}
