/*
 * Reduces a successful upload to one address. onUrlReady gets the first model's picture url, or
 * null when the list is null or empty.
 */
package com.garrofen.mocha.utils.upload;

import com.garrofen.mocha.utils.upyun.UpyunModel;

import java.util.List;

/**
 * 上传文件回调，只取第一张上传后的图片地址
 */
public abstract class UrlUploadCallback implements UploadCallback {

    @Override
    public void onSuccess(List<UpyunModel> uploadedModels) {
        String url = (uploadedModels == null || uploadedModels.isEmpty()) ? null : uploadedModels.get(0).getPicUrl();

        onUrlReady(url);
    }

    public abstract void onUrlReady(String imgUrl);
}
