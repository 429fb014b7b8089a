/*
 * Drives publishing a video in up to three chained steps: upload the local video file, upload its
 * cover image, then submit the record through ApiManager, while a progress dialog shows the
 * status. showUploadDialog builds the dialog once and calls startUpload, which skips any step
 * whose URL is already stored on the PublishVideoInfo, so a retry resumes where the last attempt
 * stopped. Each step's success callback starts the next step, and any failure ends in
 * finishUpload(0), which leaves the dialog in its failed state. Dismissing the dialog clears the
 * shared dialog field and cancels both uploaders, and the CallBack hears of each uploaded URL and
 * of the final id.
 */
package com.garrofen.mocha.module.video.publish;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.model.video.PublishVideoResult;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.VideoUploader;
import com.garrofen.mocha.web.ApiManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频发布器，主要负责视频的上传和发布功能
 */
public class VideoPublisher {

    /**
     * May be null; every use below checks it first.
     */
    private CallBack callBack;
    private Context context;

    /**
     * Non-null only while the dialog is on screen; the dismiss listener sets it back to null.
     */
    private UploadDialogFragment uploadDialog;
    /**
     * Kept so that cancelUpload can stop a running transfer; each new upload step replaces the
     * previous instance.
     */
    private VideoUploader videoUploader;
    private IUploader coverUploader;

    public VideoPublisher(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * 显示视频上传进度框
     *
     * @param activity 调用的Activity
     * @param info     发布视频的数据Bean
     */
    public void showUploadDialog(final FragmentActivity activity, final PublishVideoInfo info) {
        // While a dialog is already showing, a second call does nothing, so two uploads cannot run
        // side by side.
        if (uploadDialog == null) {
            uploadDialog = new UploadDialogFragment();
            uploadDialog.setOnUploadDialogClickListener(new UploadDialogFragment.OnUploadDialogClickListener() {
                @Override
                public void onClickReUpload() {
                    // Any running transfer is stopped before restarting. Because startUpload
                    // re-reads info, a video or cover URL saved by an earlier attempt is not
                    // uploaded again.
                    cancelUpload();
                    uploadDialog.setProgress(0);
                    startUpload(info);
                    TCAgent.onEvent(activity, "重新上传按钮点击次数");
                }

                @Override
                public void onClickCancel() {
                    uploadDialog.dismiss();
                }
            });
            uploadDialog.setOnUploadDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field lets the next showUploadDialog build a fresh dialog, and
                    // cancelling stops transfers still running after the user closed it.
                    uploadDialog = null;
                    cancelUpload();
                }
            });

            // The upload starts only after the dialog exists, because every callback writes its
            // progress or failure into it.
            VdsAgent.showDialogFragment(uploadDialog, activity.getSupportFragmentManager(), "UploadVideo");
            startUpload(info);
        }
    }

    /**
     * 开始上传
     */
    private void startUpload(PublishVideoInfo info) {
        // The step is chosen by which URLs are filled. With no videoURI the video is uploaded.
        // With a video but no cover, the cover is uploaded. With both, the record is published
        // directly.
        if (info != null) {
            // Clears the failed state left by a previous attempt.
            uploadDialog.setUploadFailed(false);
            if (TextUtils.isEmpty(info.videoURI)) {
                uploadVideo(info);
            } else if (TextUtils.isEmpty(info.userPicURL)) {
                uploadCover(info);
            } else {
                publishVideo(info);
            }
        }
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        if (videoUploader != null) {
            videoUploader.cancel();
        }

        if (coverUploader != null) {
            coverUploader.stopUpload();
        }
    }

    public void uploadVideo(final PublishVideoInfo info) {
        videoUploader = new VideoUploader(this.context);
        videoUploader.upload(info.localVideo.videoPath, new VideoUploader.UploadVideoCallback() {
            private long startTime = System.currentTimeMillis();

            @Override
            public void onProgress(double progress) {
                // The uploader reports a fraction, e.g. 0.5 becomes 50. A full 1.0 is held at 98,
                // so the bar cannot show 100 before the cover and publish steps finish; 99 follows
                // the cover and 100 is set only by finishUpload.
                progress *= 100;
                if (progress == 100) {
                    progress = 98;
                }
                uploadDialog.setProgress((int) progress);
            }

            @Override
            public void onSuccess(String url) {
                if (TextUtils.isEmpty(url)) {
                    onFailed();
                    return;
                }

                // Saved on info so that a retry skips the video upload.
                info.setVideoURI(url);

                uploadDialog.setProgress(98);
                if (callBack != null) {
                    callBack.onUploadVideoSuccess(info.videoURI);
                }
                if (TextUtils.isEmpty(info.userPicURL)) {
                    uploadCover(info);
                } else {
                    publishVideo(info);
                }
                // Reports the upload time in whole seconds and the file size in KB to analytics,
                // e.g. 3,500 ms gives 3 and 2,048,000 bytes gives 2000.
                long endTime = (System.currentTimeMillis() - startTime) / 1000;
                File f = new File(info.localVideo.videoPath);
                long size = f.length() / 1024;
                Map<String, String> map = new HashMap<>();
                map.put("视频大小", size + "");
                TCAgent.onEvent(context, "视频上传次数", endTime + "", map);
            }

            @Override
            public void onFailed() {
                finishUpload(0);
                TCAgent.onEvent(context, "视频上传失败次数");
            }
        });
    }

    public void uploadCover(final PublishVideoInfo info) {
        // A missing cover file shows a toast and ends the upload as failed.
        if (TextUtils.isEmpty(info.localVideo.coverPath) || !new File(info.localVideo.coverPath).exists()) {
            ToastUtils.showToast(this.context, R.string.draft_breaked);
            finishUpload(0);
            return;
        }
        coverUploader = UploaderFactory.createUploader(this.context);
        coverUploader.startUpload("video", info.localVideo.coverPath, new UrlUploadCallback() {
            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onUrlReady(String url) {
                // An empty URL counts as a failure, the same as onFailed.
                if (TextUtils.isEmpty(url)) {
                    onFailed();
                } else {
                    uploadDialog.setProgress(99);

                    if (callBack != null) {
                        callBack.onUploadCoverSuccess(url);
                    }
                    // Saved so that a retry publishes without uploading the cover again.
                    info.setUserPicURL(url);
                    publishVideo(info);
                }
            }

            @Override
            public void onFailed() {
                finishUpload(0);
            }
        });
    }

    private void publishVideo(PublishVideoInfo info) {
        // Sends info with both URLs filled. On success the data is cast to PublishVideoResult and
        // its id is handed on; any API failure passes 0.
        ApiManager.getInstance(context).writeVideo(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                PublishVideoResult result = (PublishVideoResult) data;
                finishUpload(result.id);
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                finishUpload(0);
            }

            @Override
            public void onTaskFinish() {

            }
        }, info);
    }

    /**
     * A positive vid means the video was published: the bar goes to 100 and the dialog closes,
     * which also fires the dismiss listener. Otherwise the dialog stays open in its failed state
     * so the user can re-upload. onFinish gets vid either way, 0 on failure.
     */
    private void finishUpload(int vid) {
        if (vid > 0 && uploadDialog != null) {
            uploadDialog.setProgress(100);
            uploadDialog.dismiss();
        } else if (uploadDialog != null) {
            uploadDialog.setUploadFailed(true);
        }
        if (callBack != null) {
            callBack.onFinish(vid);
        }

        if (callBack != null && vid > 0) {
        }
    }

    /**
     * onFinish receives the published id or 0; the other two methods receive the uploaded video
     * and cover URLs as each upload succeeds.
     */
    public interface CallBack {
        void onFinish(int vid);

        void onUploadCoverSuccess(String coverURI);

        void onUploadVideoSuccess(String videoURI);
    }
}
