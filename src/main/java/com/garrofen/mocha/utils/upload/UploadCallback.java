package com.garrofen.mocha.utils.upload;

import com.garrofen.mocha.utils.upyun.UpyunModel;

import java.util.List;

/**
 * 上传回调: progress is the share of all bytes sent so far (0 to 1); success hands over one model
 * per uploaded file with its local path and remote address.
 */
public interface UploadCallback {

    void onProgress(double progress);

    void onSuccess(List<UpyunModel> uploadedModels);

    void onFailed();
}
