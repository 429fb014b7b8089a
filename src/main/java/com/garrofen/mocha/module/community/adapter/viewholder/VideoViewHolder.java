/*
 * Fills a recycled feed card with one video item: the author header (or hides it), cover image,
 * title, view/reply/like counts, a share action routed to the adapter's listener, and a frame
 * cover image. Inline playback is a separate step: autoPlayVideo adds a player to the video
 * container only when the card has no temp_video view yet, hides the frame cover, applies the
 * stored mute setting, and logs each play, pause, scroll, stop and completion through
 * VideoActionRecorder. Binding and the player callbacks share the view count's visibility: the
 * callbacks hide it while playing and show it again on pause or stop. On detach, the temp_video
 * view found in the container is handed to CurrentVideoHolder.release.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.community.FeedVideoModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.video.VideoActionModel;
import com.garrofen.mocha.module.community.adapter.ISelectedAdapter;
import com.garrofen.mocha.module.community.adapter.OnLikeCheckListener;
import com.garrofen.mocha.module.main.MainUiHelper;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.PlayTimeTracker;
import com.garrofen.mocha.module.video.VideoViewFactory;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.details.ImagePreloader;
import com.garrofen.mocha.module.video.widget.FeedVideoLayout;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.AdStatsSender;
import com.garrofen.mocha.utils.ImageViewUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.utils.VideoActionRecorder;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoViewHolder extends BaseCommunityFeedVH<FeedVideoModel> implements IViewDetach {
    /**
     * Each annotated view is assigned by VideoViewHolder_ViewBinding through required lookups, so
     * every one of these ids must exist in the card layout or binding throws.
     */
    @BindView(R.id.video_author)
    View mAutorLayout;
    @BindView(R.id.user_info)
    UserInfoView mUserInfoV;
    @BindView(R.id.user_follow)
    TextView mFollowTxt;
    @BindView(R.id.layout_video)
    FeedVideoLayout mVideoContainerLayout;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.view_count)
    TextView mViewCountTxt;
    @BindView(R.id.reply_count)
    TextView mReplyCountTxt;
    @BindView(R.id.like_count)
    PresetCheckBox mLikeCheckBox;
    @BindView(R.id.title)
    TextView mTitleTxt;
    @BindView(R.id.hot_comment_layout)
    LinearLayout mCommentsContainerLayout;

    @BindView(R.id.hard_adv)
    View mHardAdvView;
    @BindView(R.id.img_share)
    ImageView mShareImg;
    @BindView(R.id.cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.frame_cover)
    SimpleDraweeView mFrameCover;

    private ISelectedAdapter mSelectedAdapter;
    /**
     * Read on every showViewContent call, so setHeadShowable must run before binding to show or
     * hide the author header; the default shows it.
     */
    private boolean mHeadShowable = true;
    private Context mContext;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the holder, so
     * posted work runs on that thread.
     */
    private Handler mHandler = new Handler();

    public VideoViewHolder(@NonNull ViewGroup parent, ISelectedAdapter selectedAdapter) {
        // The title view is used right after this call, so the views must already be bound when
        // the superclass constructor returns.
        super(parent, R.layout.selected_fragment_feed_video);
        mContext = parent.getContext();
        TypefaceUtil.applyLineSpacing(mTitleTxt);

        this.mSelectedAdapter = selectedAdapter;
    }

    @Override
    public void showViewContent(final FeedVideoModel data) {
        super.showViewContent(data);

        // 发布者信息。
        if (mHeadShowable) {
            mAutorLayout.setVisibility(View.VISIBLE);
            MainUiHelper.bindAuthor(mUserInfoV, mFollowTxt, data.authorUser, itemView.getContext(), getLogPageName(), 3, data.id);
        } else {
            mAutorLayout.setVisibility(View.GONE);
        }

        // 0.5625 is the same factor addAutoPlayVideoView multiplies the screen width by to get the
        // player height.
        ImageViewUtils.setImageWithRatio(mCoverImg, data.picURL, 0.5625d);
        // Makes the cover accept taps so the listener set in setVideoView receives them.
        mCoverImg.setClickable(true);

        // Only wires the cover's click to itemView.performClick, so tapping the cover acts like
        // tapping the whole card; it does not start playback.
        setVideoView(data, getAdapterPosition());
        Drawable videoDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_feed_play);
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them to
        // the intrinsic size the play icon would have zero size and not appear.
        videoDrawable.setBounds(0, 0, videoDrawable.getIntrinsicWidth(), videoDrawable.getIntrinsicHeight());
        mViewCountTxt.setCompoundDrawables(videoDrawable, null, null, null);

        // 标题
        mTitleTxt.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.title)) {
            mTitleTxt.setText(data.title);
            mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout when there is no
            // title.
            mTitleTxt.setVisibility(View.INVISIBLE);
        }

        // 视频统计
        mViewCountTxt.setText(PriceFormatter.formatCount(data.viewCount));
        mReplyCountTxt.setText(String.valueOf(data.replyCount));

        // 评论/点赞 按钮
        mLikeCheckBox.setVisibility(View.VISIBLE);
        mLikeCheckBox.setText(String.valueOf(data.likeCount));
        // A new listener tied to this item's data is made on every bind, so a recycled checkbox
        // never reports a like against the item it showed before.
        OnLikeCheckListener listener = new OnLikeCheckListener(data);
        listener.setLogPageName(getLogPageName());
        mLikeCheckBox.setOnCheckedChangeListener(data.isLiked(), listener);

        // 显示热门评论列表
        MainUiHelper.bindHotComments(mCommentsContainerLayout, null);

        // When the container holds more than one child, the count stays hidden, as it is while a
        // player runs; otherwise its visibility is left as earlier code set it.
        if (mVideoContainerLayout.getChildCount() > 1) {
            mViewCountTxt.setVisibility(View.GONE);
        }

        // 硬广
        mHardAdvView.setVisibility(View.GONE);

        mShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The adapter may have no share listener, and then a tap does nothing.
                // getAdapterPosition is read at click time, so the position reflects moves made
                // since binding.
                if (mSelectedAdapter.getOnItemShareClickListener() != null) {
                    mSelectedAdapter.getOnItemShareClickListener().onItemShareClick(getAdapterPosition(), data);
                }
            }
        });

        // Shown again on every bind; addAutoPlayVideoView hides it once a player is added.
        mFrameCover.setVisibility(View.VISIBLE);
        int screenWidth = ViewUtil.getScreenWidth(itemView.getContext());
        MyImageLoader.getInstance(mContext).loadResized(mFrameCover, data.videoFramePicURL, screenWidth);
    }

    private void setVideoView(final FeedVideoModel model, final int position) {
        if (model != null) {
            mCoverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
            });
        }
    }

    /**
     * Builds the inline player through VideoViewFactory from the container, screen size and item
     * URLs, then sets mute, watch logging, title, click forwarding and status logging on it.
     * Reached only from autoPlayVideo, after its duplicate check.
     */
    private void addAutoPlayVideoView(final FeedVideoModel model, final int position, IjkVideoView ijkVideoView) {
        mFrameCover.setVisibility(View.GONE);

        if (model != null) {
            int screenWidth = ViewUtil.getScreenWidth(itemView.getContext());
            // Height is width times 0.5625, rounded: a 1080 px wide screen gives 607.5, which
            // Math.round turns into 608; the cast is needed because Math.round(double) returns a
            // long.
            int videoFeedHeight = (int) Math.round(screenWidth * 0.5625);
            // Only the value 1 marks a vertical video; any other value is treated as horizontal.
            mVideoContainerLayout.setVerticalVideo(model.isVertical == 1);
            mVideoContainerLayout.setDuplicateParentStateEnabled(true);
            final YVideoView videoView = VideoViewFactory.create(mVideoContainerLayout, screenWidth, videoFeedHeight,
                    model.picURL, model.videoViewURL, model, true, position, ijkVideoView, model.videoFramePicURL);
            videoView.getIjkVideoView().setTag(model.id);
            videoView.registerVolumeReceiver();

            final PreferenceStore preferenceStore = PreferenceStore.getInstance(mContext);
            // Mute starts from the stored preference, and onMute below writes changes back, so one
            // user choice carries over to the next player.
            videoView.setVideoMute(preferenceStore.isAudioMuted());
            videoView.setVideoWatchLogger(new PlayTimeTracker(itemView.getContext(), model.id, 5000L));
            videoView.hideFeedVideoController(true);


            if (ijkVideoView != null) {
                videoView.setIjkVideoView(ijkVideoView);
            }

            videoView.setVideoTitle(model.getShowTitle(), false);
            videoView.setAdClickListener(null);

            // Taps on the player are forwarded to the card, matching the cover click in
            // setVideoView.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
            });

            videoView.setOnVideoMuteClickListener(new YVideoView.onVideoMuteClickListener() {
                @Override
                public void onMute(boolean isMute) {
                    // Stored as 1 for muted and 0 for unmuted.
                    preferenceStore.setAudioVolumeMute(isMute ? 1 : 0);
                }
            });

            // Each callback sends one VideoActionModel. actionType encodes the event as 1 playing,
            // 2 pause, 3 scroll, 4 stop and 5 complete, pageType is 0 in every case here, and the
            // user id is read from preferences when the event happens.
            videoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
                @Override
                public void stop(long second) {
                    // Stop and pause bring the view count back; playing hides it again.
                    mViewCountTxt.setVisibility(View.VISIBLE);

                    VideoActionModel videoModel = new VideoActionModel();
                    videoModel.actionType = 4;
                    videoModel.actionTime = TimeUtils.getCurrentTime();
                    // The position is sent as text, so 12 seconds becomes "12".
                    videoModel.videoSecond = second + "";
                    videoModel.videoID = model.id;
                    videoModel.pageType = 0;
                    videoModel.userID = PreferenceStore.getInstance(mContext).getUid();
                    VideoActionRecorder.recordVideoAction(mContext, videoModel);
                }

                @Override
                public void pause(long second) {
                    mViewCountTxt.setVisibility(View.VISIBLE);

                    VideoActionModel videoModel = new VideoActionModel();
                    videoModel.actionType = 2;
                    videoModel.actionTime = TimeUtils.getCurrentTime();
                    videoModel.videoSecond = second + "";
                    videoModel.videoID = model.id;
                    videoModel.pageType = 0;
                    videoModel.userID = PreferenceStore.getInstance(mContext).getUid();
                    VideoActionRecorder.recordVideoAction(mContext, videoModel);
                }

                @Override
                public void playing(long second) {
                    mViewCountTxt.setVisibility(View.GONE);

                    VideoActionModel videoModel = new VideoActionModel();
                    videoModel.actionType = 1;
                    videoModel.actionTime = TimeUtils.getCurrentTime();
                    videoModel.videoSecond = second + "";
                    videoModel.videoID = model.id;
                    videoModel.pageType = 0;
                    videoModel.userID = PreferenceStore.getInstance(mContext).getUid();
                    VideoActionRecorder.recordVideoAction(mContext, videoModel);
                }

                @Override
                public void scroll(long second) {
                    VideoActionModel videoModel = new VideoActionModel();
                    videoModel.actionType = 3;
                    videoModel.actionTime = TimeUtils.getCurrentTime();
                    videoModel.videoSecond = second + "";
                    videoModel.videoID = model.id;
                    videoModel.pageType = 0;
                    videoModel.userID = PreferenceStore.getInstance(mContext).getUid();
                    VideoActionRecorder.recordVideoAction(mContext, videoModel);
                }

                @Override
                public void complete() {
                    VideoActionModel videoModel = new VideoActionModel();
                    videoModel.actionType = 5;
                    videoModel.actionTime = TimeUtils.getCurrentTime();
                    // Completion gets no position from the player, so "0" is recorded.
                    videoModel.videoSecond = "0";
                    videoModel.videoID = model.id;
                    videoModel.pageType = 0;
                    videoModel.userID = PreferenceStore.getInstance(mContext).getUid();
                    VideoActionRecorder.recordVideoAction(mContext, videoModel);
                }
            });

            // Hidden as soon as the player is set up; the status callbacks toggle it afterwards.
            mViewCountTxt.setVisibility(View.GONE);
        }
    }

    // 播放广告。
    private void playAd(final YVideoView videoView, final VideoListModel listModel) {
        String adUrl = listModel.advertise.getViewURL();
        if (adUrl == null) {
            return;
        }

        String cachedAdUrl = ImagePreloader.getCachedPath(adUrl);
        if (cachedAdUrl == null) {
            cachedAdUrl = adUrl;
            ImagePreloader.preload(adUrl);
        }

        String playUrl = videoView.getIjkVideoView().getPlayUrl();
        if (playUrl != null && cachedAdUrl.equals(playUrl)) {
            videoView.replayVideo(listModel.videoViewURL);
        } else {
            videoView.setVideoRender();
            videoView.showLoading();
            videoView.setAutoPlay(true);
            videoView.setAdUrl(cachedAdUrl);
            videoView.setAdTime(listModel.advertise.getDuration());
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    videoView.stop();
                    videoView.replayVideo(listModel.videoViewURL);
                }
            });

            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    videoView.stop();
                    videoView.replayVideo(listModel.videoViewURL);
                    return false;
                }
            });

            // 延迟上报广告曝光统计
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AdStatsSender.sendImpression(mContext, "", listModel.advertise.getStatsImpURL());
                    WebServiceHelper.sendEvent(MochaEventModel.newInstance(0,
                            "视频广告贴片播放", 5, listModel.advertise.getId() + ""));
                }
            };

            mHandler.postDelayed(runnable, 500);
        }
    }

    public void autoPlayVideo(FeedVideoModel data, int position) {
        // Passes null as the existing player, so the setIjkVideoView step in addAutoPlayVideoView
        // is skipped.
        autoPlayVideo(data, position, null);
    }

    public void autoPlayVideo(FeedVideoModel videoModel, int position, IjkVideoView ijkVideoView) {
        // A temp_video view already in the card means a player was added before, so skipping here
        // keeps repeated calls from building another one. A null model is ignored.
        if (videoModel != null && itemView != null && (YVideoView) itemView.findViewById(R.id.temp_video) == null) {
            addAutoPlayVideoView(videoModel, position, ijkVideoView);
        }
    }

    public void setHeadShowable(boolean isShowable) {
        // Takes effect on the next showViewContent, not on the item already bound.
        mHeadShowable = isShowable;
    }

    public int getDataType(int type) {
        // Maps a feed item type to another numeric code: 1, 2 and 24 give 3, 4 gives 2, 6 gives 9,
        // 10 and 15 give 22, 16 and 19 give 24, and any other type falls through to 0.
        int dataType = 0;
        switch (type) {
            case 1:
            case 2:
            case 24:
                dataType = 3;
                break;
            case 4:
                dataType = 2;
                break;
            case 6:
                dataType = 9;
                break;
            case 10:
            case 15:
                dataType = 22;
                break;
            case 16:
            case 19:
                dataType = 24;
                break;
        }
        return dataType;
    }

    private void logViewEvent(VideoListModel video) {
        if (video != null && video.isVideo()) {
            EventTracker.recordView(itemView.getContext(), video.id, 1);
        }
    }

    @Override
    public void setAlreadyShow(boolean show) {
        // true switches the title to the already-shown color and false to dark grey; both branches
        // set a color, so a recycled card never keeps the other state.
        if (show) {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        // Searches the container, not the whole card; when no player was added, the lookup returns
        // null and that null is passed to release unchanged.
        YVideoView tempVideo = (YVideoView) mVideoContainerLayout.findViewById(R.id.temp_video);
        CurrentVideoHolder.release(tempVideo);
    }
}
