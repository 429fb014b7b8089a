/*
 * Reads a local video file through MediaMetadataRetriever in two ways: getVideoMetadata pulls size
 * and length into an int array, and getVideoFrame grabs one frame as a Bitmap. Each call creates
 * its own retriever and releases it in a finally block, so nothing is shared between calls.
 */
package com.garrofen.mocha.module.video.details;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoMediaUtils {

    /**
     * 获取视频媒体信息(width/height/duration)
     */
    public static int[] getVideoMetadata(String localVideoUrl) {
        // Slots are [0] width, [1] height and [2] duration in whole seconds. Any slot not reached
        // before an exception stays 0, so callers get zeros rather than an error.
        int[] metadata = new int[3];
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localVideoUrl);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            metadata[0] = Integer.parseInt(width);
            metadata[1] = Integer.parseInt(height);
            // The duration metadata is in milliseconds, and the long division truncates, so 15500
            // ms becomes 15.
            metadata[2] = (int) (Long.valueOf(duration) / 1000);

            // With no rotation entry the raw width and height are kept. For 90 or 270, a 1920x1080
            // stream stored with rotation 90 comes out as 1080x1920.
            if(rotation != null) {
                int videoRotation = Integer.parseInt(rotation);
                if(videoRotation == 90 || videoRotation == 270) { // 如果视频被旋转，则需要更换宽高
                    int tmp = metadata[0];
                    metadata[0] = metadata[1];
                    metadata[1] = tmp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike so the native retriever is always freed; on SDK 29+
            // release() declares IOException.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return metadata;
    }

    /**
     * 获取视频封面
     */
    public static Bitmap getVideoFrame(String localVideoUrl) {
        // This retriever is always released, and setDataSource throws straight to the caller on a
        // bad path.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(localVideoUrl);
            // getFrameAtTime() can return null when no frame can be retrieved, and that null is
            // handed back as is.
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

}
