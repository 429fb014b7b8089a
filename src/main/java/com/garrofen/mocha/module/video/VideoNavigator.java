/*
 * Sends a video id to the matching screen by type: 0 opens the landscape details screen and 1 a
 * vertical screen, while any other type opens nothing. The shorter overloads fill in floor 0 and
 * openComment false. The for-result variants, from an activity or a fragment, route the same way
 * but have no openComment option.
 */
package com.garrofen.mocha.module.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.module.video.verticalvideo.VerticalFloorActivity;
import com.garrofen.mocha.module.video.verticalvideo.VerticalVideoActivity;

public class VideoNavigator {

    /**
     * 打开视频
     *
     * @param type 视频类型，0 横版视频、1 竖版视频
     * @param id   视频 ID
     */
    public static void open(Context context, int type, int id) {
        open(context, type, id, 0);
    }

    /**
     * Delegates with openComment false.
     */
    public static void open(Context context, int type, int id, int floor) {
        open(context, type, id, floor, false);
    }

    public static void open(Context context, int type, int id, int floor, boolean openComment) {
        switch (type) {
            case 0: // 横版视频
                VideoDetailsActivity.openVideoDetails(context, id, floor, openComment);
                break;
            case 1: // 竖版视频
                // A positive floor opens VerticalFloorActivity; a floor of 0 or less opens
                // VerticalVideoActivity, which is still passed that floor.
                if (floor > 0) {
                    VerticalFloorActivity.startActivity(context, id, floor);
                } else {
                    VerticalVideoActivity.openVerticalVideos(context, id, floor);
                }
                break;
        }
    }


    /**
     * 打开视频
     *
     * @param type 视频类型，0 横版视频、1 竖版视频
     * @param id   视频 ID
     */
    public static void openForResult(Activity activity, int type, int id, int requestCode) {
        // Uses floor 0.
        openForResult(activity, type, id, 0, requestCode);
    }

    public static void openForResult(Activity activity, int type, int id, int floor, int requestCode) {
        switch (type) {
            case 0:
                VideoDetailsActivity.openVideoDetailsForResult(activity, id, floor, requestCode);
                break;
            case 1:
                // The vertical for-result screen takes no floor, so floor is dropped here and
                // never opens VerticalFloorActivity.
                VerticalVideoActivity.openVerticalVideosForResult(activity, id, requestCode);
                break;
        }
    }

    /**
     * 打开视频
     *
     * @param type 视频类型，0 横版视频、1 竖版视频
     * @param id   视频 ID
     */
    public static void openForResult(Fragment fragment, int type, int id, int requestCode) {
        openForResult(fragment, type, id, 0, requestCode);
    }

    public static void openForResult(Fragment fragment, int type, int id, int floor, int requestCode) {
        switch (type) {
            case 0:
                VideoDetailsActivity.openVideoDetailsForResult(fragment, id, floor, requestCode);
                break;
            case 1:
                // As in the activity variant, floor is dropped for vertical videos.
                VerticalVideoActivity.openVerticalVideosForResult(fragment, id, requestCode);
                break;
        }
    }

}
