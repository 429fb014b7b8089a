/*
 * Uploads local pictures for CommunityEditText and tracks which ones have URLs. uploadPic records
 * the path with a null value, starts an uploader made by UploaderFactory, stores the URL when it
 * is ready and then checks again. notifyIfAllUploaded scans the editor's patches on a background
 * thread and, when every local picture has a URL, posts onAllPicsUploaded to the handler's thread.
 * Nothing fires until setAllUploadedCallback is called; stopUpload clears that callback and stops
 * each uploader.
 */
package com.garrofen.mocha.widget.communityedt;

import android.content.Context;
import android.os.Handler;

import com.jph.imageedittext.ILocalPic;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 用于CommunityEditText 的上传图片单元
 *
 */
public class ImagesUploader {

    private CommunityEditText editText;
    private Context context;

    /**
     * Kept only so stopUpload can reach each started upload; entries are never removed.
     */
    private List<IUploader> uploaders;

    private Handler handler;
    private String uploadType = "post";

    // Key 是待上传图片的路径, Value 是已上传的url
    // Value 已有数据表示待上传的图片已经完成了上传
    private Map<String, String> uploadedUrls;

    private AllUploadedCallback allUploadedCallback;

    public ImagesUploader(CommunityEditText editText) {
        this.editText = editText;
        context = editText.getContext();
        // Bound to the Looper of the thread that builds this object, and onAllPicsUploaded runs
        // there.
        handler = new Handler();
    }

    public void setAllUploadedCallback(AllUploadedCallback allUploadedCallback) {
        this.allUploadedCallback = allUploadedCallback;
    }

    public void setUploadType(String type) {
        uploadType = type;
    }

    public void uploadPic(final String xPath) {
        if(uploadedUrls == null) {
            uploadedUrls = Collections.synchronizedMap(new HashMap<String, String>());
        }

        // A null value marks the path as pending; uploading the same path again resets it to null,
        // and the last URL to arrive wins.
        uploadedUrls.put(xPath, null);

        IUploader uploader = UploaderFactory.createUploader(context);
        uploader.startUpload(uploadType, xPath, new UrlUploadCallback() {

            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onUrlReady(String url) {
                // 图片上传完成后更新其对应的url
                uploadedUrls.put(xPath, url);
                // 通知一遍是否已经上传完毕
                notifyIfAllUploaded(editText.getPatches());
            }

            // Records nothing, so the path keeps its null value.
            @Override
            public void onFailed() {
            }
        });

        if(uploaders == null) {
            uploaders = new ArrayList<>();
        }
        uploaders.add(uploader);
    }

    public void stopUpload() {
        allUploadedCallback = null;

        if(uploaders != null) {
            for(IUploader uploader : uploaders) {
                uploader.stopUpload();
            }
        }
    }

    public void notifyIfAllUploaded(final List list) {

        // 后台线程
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The callback is checked before the scan and read again on the handler thread,
                // since stopUpload may clear it in between.
                if(allUploadedCallback != null) {
                    // 可能会遍历耗时 所以在后台线程进行该操作
                    boolean isAll = isAllUploaded(list);
                    if(isAll) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AllUploadedCallback callback = allUploadedCallback;
                                if(callback != null) {
                                    callback.onAllPicsUploaded();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    // 用于判断所有图片是否上传完成
    public synchronized boolean isAllUploaded(List list) {

        if(list != null) {

            for(Object obj : list) {
                if (obj instanceof ILocalPic) {
                    ILocalPic localPic = (ILocalPic) obj;
                    String url = uploadedUrls.get(localPic.getXPath());
                    // 有任何一个原始路径对应的Url没有被更新 就说明图片没有完成上传
                    if(url == null) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    // 当所有图片上传完毕会调用该回调
    public interface AllUploadedCallback {
        void onAllPicsUploaded();
    }

    public String getUploadedUrl(String xPath) {
        // Null before the first upload, and for any path whose upload has not finished.
        return uploadedUrls == null ? null : uploadedUrls.get(xPath);
    }

}
