/*
 * Turns a picked video into a publish request off the main thread. It saves one frame of the video
 * as a JPEG cover and pairs it with the video's uri. It then opens the publish-video screen with
 * an optional tag and finishes the calling activity. The activity's loading layout is shown before
 * the background work and hidden after it.
 */
package com.garrofen.mocha.module.postphoto;

import android.os.AsyncTask;

import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.model.video.LocalVideo;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.video.details.VideoMediaUtils;
import com.garrofen.mocha.module.video.publish.PublishVideoActivity;
import com.garrofen.mocha.utils.BitmapUtils;
import com.garrofen.mocha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoTask extends AsyncTask<MediaItem, Void, LocalVideo> {

    private BaseNetActivity activity;
    private Tag tag;

    public PublishVideoTask(BaseNetActivity activity, Tag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingLayout();
    }


    @Override
    protected LocalVideo doInBackground(MediaItem... items) {
        // execute needs at least one item, and only the first one is used.
        MediaItem item = items[0];
        LocalVideo video = new LocalVideo();
        // System.nanoTime gives each cover its own file name in the video directory. The name has
        // no extension.
        String coverPath = StoragePaths.videoDir + "VideoCover" + System.nanoTime();
        // Writes a full-quality JPEG of the frame that VideoMediaUtils returns for the item's uri.
        BitmapUtils.saveAsJpeg(coverPath, VideoMediaUtils.getVideoFrame(item.uri), 100);
        video.setVideoPath(item.uri);
        video.setCoverPath(coverPath);
        return video;
    }

    @Override
    protected void onPostExecute(LocalVideo video) {
        super.onPostExecute(video);
        activity.hideLoadingLayout();
        if (video == null) {
            ToastUtils.showToast(activity, "获取视频失败");
        } else {
            PublishVideoInfo publishVideoInfo = new PublishVideoInfo();
            publishVideoInfo.setLocalVideo(video);
            // The single tag goes into a one-element list, either as a product tag or as a plain
            // tag.
            if (tag != null) {
                List<Tag> list = new ArrayList<>();
                list.add(tag);
                // 产品标签的 dataType 为 2
                if (tag.dataType == 2) {
                    publishVideoInfo.setProductTagList(list);
                } else {
                    publishVideoInfo.setTagList(list);
                }
            }
            PublishVideoActivity.startActivity(activity, publishVideoInfo);
            activity.finish();
        }
    }
}
