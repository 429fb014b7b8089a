/*
 * Builds a YVideoView inside a parent view, wiring completion to replay the same url and errors to
 * stop and detach the view through CurrentVideoHolder. create additionally records a view count
 * for the item and registers the new view with its list position in CurrentVideoHolder, which
 * stops a previous current view unless the tags match.
 */
package com.garrofen.mocha.module.video;

import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.CommunityFeed;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.web.ApiManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoViewFactory {
    public static YVideoView create(ViewGroup parent, int width, int height, String coverUrl, final String url, final Object data,
                                    boolean showFullScreen, int position, IjkVideoView ijkVideoView, String playFrameUrl) {
        // Only VideoListModel and CommunityFeed carry an id; other data leaves 0, and
        // addVideoViewCount is still called with 0.
        int videoId = 0;
        if (data instanceof VideoListModel) {
            videoId = ((VideoListModel) data).id;
        } else if (data instanceof CommunityFeed) {
            videoId = ((CommunityFeed) data).id;
        }
        ApiManager.getInstance(parent.getContext()).addVideoViewCount(videoId);
        final YVideoView videoView = createVideoView(parent, width, height, coverUrl, url, data, showFullScreen, ijkVideoView, playFrameUrl);
        // Registered after it is added to the parent; if its tag equals the current view's tag,
        // the old view stays current and the new one is not stored.
        CurrentVideoHolder.setCurrentWithPosition(videoView, position);
        return videoView;
    }

    public static YVideoView createVideoView(ViewGroup parent, int width, int height,
                                             String coverUrl, final String url,
                                             final Object data,
                                             boolean showFullScreen,
                                             IjkVideoView ijkVideoView,
                                             String playFrameUrl) {
        final YVideoView videoView = new YVideoView(parent.getContext());
        videoView.setId(R.id.temp_video);
        // The view always fills the parent's width; the width argument is used only to size the
        // cover and frame images.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        parent.addView(videoView, params);

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                // Completion replays the url captured at creation, so the video loops.
                videoView.replayVideo(url);
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Stops and detaches the view and empties the holder when it is the current one.
                CurrentVideoHolder.release(videoView);
                return false;
            }
        });

        videoView.hintPlayButton();
        videoView.showCover(false);
        videoView.setVideoCover(coverUrl, width, false);
        videoView.setVideoPlayFrame(playFrameUrl, width);
        videoView.setVideoCoverBackgroundColor(R.color.black);
        videoView.setBackgroundColor(parent.getResources().getColor(R.color.black));
        // When an IjkVideoView is passed, only the cover is prepared: no url, no autoplay and no
        // tag, so the view never matches another by tag.
        if (ijkVideoView == null) {
            videoView.setAutoPlay(true);
            videoView.showLoadingIndicator();
            videoView.setVideoUrl(url);
            videoView.setTag(data);
            videoView.showFullScreenImg(showFullScreen);
        }
        return videoView;
    }


}
