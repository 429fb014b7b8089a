package com.garrofen.mocha.utils.upload;

import java.util.List;

/**
 * 上传者: uploads local files one after the other under a folder named by the prefix ("user",
 * "product", "postphoto"...), and reports to the callback until stopUpload.
 */
public interface IUploader {

    void startUpload(String folderNamePrefix, String filePath, UploadCallback callback);

    void startUpload(String folderNamePrefix, List<String> filePaths, UploadCallback callback);

    void stopUpload();
}
