/*
 * Renders a video or video-like activity item in the feed and, on request, turns its cover into an
 * inline player. showViewContent binds the author, cover, counts, like box, hot comments, share
 * icon and frame picture from the item's video model. autoPlayVideo builds a player only when the
 * row holds no temp_video view, then wires mute, play tracking and ad hooks;
 * onViewDetachedFromWindow hands that player to CurrentVideoHolder for release. When an item has
 * an attached ad, each completion of the main video starts the ad, and the ad's end replays the
 * main video and re-arms the hook, so the two alternate.
 */
package com.garrofen.mocha.module.community.adapter.active;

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
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.model.video.VideoActionModel;
import com.garrofen.mocha.module.community.adapter.viewholder.IViewDetach;
import com.garrofen.mocha.module.main.MainUiHelper;
import com.garrofen.mocha.module.selected.OnLikeCheckListener;
import com.garrofen.mocha.module.selected.adapter.ISelectedAdapter;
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
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoActionRecorder;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Description:视频
 */

public class VideoActiveViewHolder extends BaseActiveViewHolder implements IViewDetach {

    @BindView(R.id.like_count)
    PresetCheckBox mLikeCheckBox;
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

    //默认显示头部用户相关信息
    private boolean mHeadShowable = true;
    /**
     * Bound to the looper of the thread that builds the holder; it is used only to post the
     * delayed ad statistics in playAd.
     */
    private Handler mHandler = new Handler();

    /**
     * Context of the parent list, kept for the preference, image-loading and statistics calls made
     * after binding.
     */
    private Context mContext;

    /**
     * Supplies the share listener, which is looked up at each tap, so a listener set after binding
     * still takes effect.
     */
    private ISelectedAdapter mSelectedAdapter;

    /**
     * Line spacing is applied once here because the same title view is reused for every bind.
     */
    public VideoActiveViewHolder(@NonNull ViewGroup parent, ISelectedAdapter selectedAdapter) {
        super(parent, R.layout.selected_fragment_feed_video);
        mContext = parent.getContext();
        TypefaceUtil.applyLineSpacing(mTitleTxt);
        mSelectedAdapter = selectedAdapter;
    }

    @Override
    public void showViewContent(ActiveModel active) {
        super.showViewContent(active);

        final VideoListModel model = active.dataVideo;

        // mHeadShowable is read at bind time, so setHeadShowable must be called before
        // showViewContent to affect the row.
        if (mHeadShowable) {
            mAutorLayout.setVisibility(View.VISIBLE);
            // The author block receives a type converted by getDataType (for example, source type
            // 4 is passed as 2), together with the item id.
            MainUiHelper.bindAuthor(mUserInfoV, mFollowTxt, active.activeUser, itemView.getContext(), "active",
                    getDataType(model.sourceType), model.id);
        } else {
            mAutorLayout.setVisibility(View.GONE);
        }

        // The cover uses ratio 0.5625, the same factor addAutoPlayVideoView uses for the player
        // height.
        ImageViewUtils.setImageWithRatio(mCoverImg, model.picURL, 0.5625);

        // Only real videos, or source type 15 with a non-empty video URL, get a cover tap handler
        // and the play icon beside the view count. Other items clear the handler so that a
        // recycled row does not keep a stale one.
        if (model.isVideo() || (model.sourceType == 15 && !TextUtils.isEmpty(model.videoViewURL))) {
            mCoverImg.setClickable(true);
            setVideoView(model, getAdapterPosition());
            Drawable leftDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_feed_play);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            mViewCountTxt.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            mCoverImg.setOnClickListener(null);
            mCoverImg.setClickable(false);
            Drawable leftDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_feed_views);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            mViewCountTxt.setCompoundDrawables(leftDrawable, null, null, null);
        }

        // Source type 6 hides the title entirely. An empty title uses INVISIBLE instead, so the
        // row keeps its height.
        if (model.sourceType == 6) {
            mTitleTxt.setVisibility(View.GONE);
        } else {
            mTitleTxt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.title)) {
                mTitleTxt.setText(model.title);
                mTitleTxt.setVisibility(View.VISIBLE);
            } else {
                mTitleTxt.setVisibility(View.INVISIBLE);
            }
        }

        mViewCountTxt.setText(PriceFormatter.formatCount(model.viewCount));
        mReplyCountTxt.setText(String.valueOf(model.replyCount));
        // Source type 15 shows no like box. Every other type gets a fresh listener on each bind,
        // installed together with the current liked state.
        if(model.sourceType == 15){
            mLikeCheckBox.setVisibility(View.GONE);
        }else{
            mLikeCheckBox.setVisibility(View.VISIBLE);
            mLikeCheckBox.setText(String.valueOf(model.likeCount));

            OnLikeCheckListener onLikeCheckListener = new OnLikeCheckListener(model);
            onLikeCheckListener.setLogPageName("active");
            mLikeCheckBox.setOnCheckedChangeListener(model.isLiked(), onLikeCheckListener);
        }

        MainUiHelper.bindHotComments(mCommentsContainerLayout, model.hotCommentList);
        // More than one child in the video container hides the view count. Nothing in this method
        // shows it again; only the player's stop and pause callbacks do.
        if (mVideoContainerLayout.getChildCount() > 1) {
            mViewCountTxt.setVisibility(View.GONE);
        }

        mHardAdvView.setVisibility(model.isHardAD() ? View.VISIBLE : View.GONE);
        // The position is read when the share icon is tapped rather than at bind time, so it
        // follows later moves of the row.
        mShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mSelectedAdapter.getOnItemShareClickListener() != null) {
                    mSelectedAdapter.getOnItemShareClickListener().onItemShareClick(getAdapterPosition(), model);
                }
            }
        });

        // 设置封面图
        if (model.isVideo()) {
            // Only real videos show the frame picture, loaded at full screen width;
            // addAutoPlayVideoView hides it again once the inline player is built.
            mFrameCover.setVisibility(View.VISIBLE);
            int screenWidth = ViewUtil.getScreenWidth(itemView.getContext());
            MyImageLoader.getInstance(mContext).loadResized(mFrameCover, model.videoFramePicURL,
                    screenWidth);
        } else {
            mFrameCover.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the cover tap only for a non-null model. The tap forwards to the row's own click
     * and logs an event tagged with the item id.
     */
    private void setVideoView(final VideoListModel model, int pos){
        if (model != null){
            mCoverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(itemView != null)
                        itemView.performClick();

                    TCAgent.onEvent(v.getContext(), "头条视频播放按钮点击次数", model.id + "");
                }
            });
        }
    }
    /**
     * Builds the inline player inside the video container and wires its callbacks. The frame cover
     * is hidden first, even when the model turns out to be null.
     */
    private void addAutoPlayVideoView(final VideoListModel model, int pos, IjkVideoView ijkVideoView) {

        //播放开始的时候隐藏封面图
        mFrameCover.setVisibility(View.GONE);

        if (model == null)
            return;

        int screenWidth = ViewUtil.getScreenWidth(itemView.getContext());
        // Player height is screen width times 0.5625, rounded; for example, a 1080 px screen gives
        // 607.5, which rounds to 608.
        int height = (int) Math.round(screenWidth * 0.5625);

        String videoUrl = model.videoViewURL;
        // Only isVertical equal to 1 switches the container to vertical mode; any other value
        // leaves it horizontal.
        mVideoContainerLayout.setVerticalVideo(model.isVertical == 1);
        mVideoContainerLayout.setDuplicateParentStateEnabled(true);
        YVideoView videoView = VideoViewFactory.create(mVideoContainerLayout,
                screenWidth, height, model.picURL, videoUrl, model, true, pos, ijkVideoView,
                model.videoFramePicURL);
        videoView.getIjkVideoView().setTag(Integer.valueOf(model.id));

        videoView.registerVolumeReceiver();
        // Mute state is read from preferences here and written back as 1 or 0 by the mute callback
        // below, so the next player built here starts with the last choice.
        final PreferenceStore preferenceStore = PreferenceStore.getInstance(mContext);
        videoView.setVideoMute(preferenceStore.isAudioMuted());
        videoView.setVideoWatchLogger(new PlayTimeTracker(itemView.getContext(), model.id, 5000L));
        videoView.hideFeedVideoController(true);

        if (ijkVideoView != null) {
            videoView.setIjkVideoView(ijkVideoView);
        }

        videoView.setVideoTitle(model.getShowTitle(),false);
        videoView.setAdClickListener(null);
        // Taps on the player forward to the row, just as cover taps do.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemView != null)
                    itemView.performClick();
            }
        });

        // When the item carries a click ad, its impression URL and an ad playback event are sent
        // as soon as the player is built.
        if (model.onClickAd != null){
            AdStatsSender.sendClickAdStats(mContext, "", model.onClickAd.statsImpURL);
            // record 视频广告正片播放
            WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告正片播放",
                    5, model.onClickAd.id + ""));
        }

        videoView.setOnVideoMuteClickListener(new YVideoView.onVideoMuteClickListener() {
            @Override
            public void onMute(boolean isMute) {
                preferenceStore.setAudioVolumeMute(isMute ? 1 : 0);
            }
        });

        // Each callback records one action with the current time, played position, item id, page
        // type 0 and the stored user id. Action types are 1 for playing, 2 for pause, 3 for
        // scroll, 4 for stop and 5 for complete; playing hides the view count, while stop and
        // pause show it again.
        videoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
            @Override
            public void stop(long videoTime) {
                mViewCountTxt.setVisibility(View.VISIBLE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 4;
                videoActionModel.actionTime = TimeUtils.getCurrentTime();
                videoActionModel.videoSecond = videoTime + "";
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void pause(long videoTime) {
                mViewCountTxt.setVisibility(View.VISIBLE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 2;
                videoActionModel.actionTime = TimeUtils.getCurrentTime();
                videoActionModel.videoSecond = videoTime + "";
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void playing(long videoTime) {
                mViewCountTxt.setVisibility(View.GONE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 1;
                videoActionModel.actionTime = TimeUtils.getCurrentTime();
                videoActionModel.videoSecond = videoTime + "";
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void scroll(long videoTime) {
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 3;
                videoActionModel.actionTime = TimeUtils.getCurrentTime();
                videoActionModel.videoSecond = videoTime + "";
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void complete() {
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 5;
                videoActionModel.actionTime = TimeUtils.getCurrentTime();
                // Completion records a position of "0" instead of a played time.
                videoActionModel.videoSecond = "0";
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }
        });

        // The view count is hidden as soon as the player exists, before any status callback
        // arrives.
        mViewCountTxt.setVisibility(View.GONE);

        setCompleteListener(model, videoView);
    }

    /**
     * Only items with an attached ad get a completion hook; without one, completion leaves the
     * player as it is.
     */
    private void setCompleteListener(final VideoListModel model, final YVideoView videoView) {
        if (model.advertise != null) {
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    playAd(videoView, model);
                }
            });
        }
    }

    /**
     * Plays the attached ad after the main video, or replays the main video if the media that just
     * finished was the ad itself. Nothing happens when the ad has no view URL.
     */
    private void playAd(final YVideoView videoView, final VideoListModel model) {
        String adUrl = model.advertise.getViewURL();
        if (adUrl == null) {
            return;
        }

        // A cached local path replaces the remote ad URL. Without one, a preload is started and
        // this run uses the remote URL.
        final String localPath = ImagePreloader.getCachedPath(adUrl);
        if (localPath == null) {
            ImagePreloader.preload(adUrl);
        } else {
            adUrl = localPath;
        }
        String mediaUrl = videoView.getIjkVideoView().getPlayUrl();
        // If the player's current URL equals the ad URL, the finished media was the ad, so the
        // main video is replayed instead of starting the ad again.
        if (mediaUrl != null && adUrl.equals(mediaUrl)) {
            videoView.replayVideo(model.videoViewURL);
        } else {
            videoView.setVideoRender();
            videoView.showLoading();
            videoView.setAutoPlay(true);
            videoView.setAdUrl(adUrl);
            int adTime = model.advertise.getDuration();
            videoView.setAdTime(adTime);
            final String videoUrl = model.videoViewURL;
            // When the ad ends, the main video restarts and setCompleteListener re-arms the ad
            // hook, so the next completion plays the ad again.
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    videoView.stop();
                    videoView.replayVideo(videoUrl);
                    setCompleteListener(model, videoView);
                }
            });
            // An ad playback error also falls back to the main video; the listener returns false,
            // leaving the error marked as not handled.
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    videoView.stop();
                    videoView.replayVideo(videoUrl);
                    return false;
                }
            });
            Runnable statsRunnable = new Runnable() {
                @Override
                public void run() {
                    // 向后台发送广告统计
                    AdStatsSender.sendAdvertiseStats(mContext, "", model.advertise.getStatsImpURL());
                    // record 视频广告贴片播放
                    WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告贴片播放",
                            5, model.advertise.getId() + ""));
                }
            };
            // Ad impression stats and the playback event are posted 500 ms after the ad is set up
            // rather than sent at once.
            mHandler.postDelayed(statsRunnable, 500);
        }
    }

    /**
     * Finds the player by its temp_video id and passes it to CurrentVideoHolder.release; the
     * lookup yields null when no player was built.
     */
    @Override
    public void onViewDetachedFromWindow() {
        YVideoView videoView = (YVideoView) mVideoContainerLayout.findViewById(R.id.temp_video);
        CurrentVideoHolder.release(videoView);
    }

    /**
     * Starts playback without passing in an existing player view.
     */
    public void autoPlayVideo(VideoListModel model, int pos) {
        autoPlayVideo(model, pos, null);
    }

    /**
     * Does nothing for a null model, a missing row view or a non-video item. A row that already
     * holds a temp_video view keeps it, so repeated calls do not stack players.
     */
    public void autoPlayVideo(VideoListModel model, int pos, IjkVideoView ijkVideoView) {
        if (model == null || itemView == null || !model.isVideo())
            return;

        YVideoView videoView = (YVideoView) itemView.findViewById(R.id.temp_video);
        if (videoView == null) {
            addAutoPlayVideoView(model, pos, ijkVideoView);
        }
    }

    /**
     * Takes effect at the next showViewContent, not on the row as currently shown.
     */
    public void setHeadShowable(boolean headShowable) {
        this.mHeadShowable = headShowable;
    }

    /**
     * Maps a source type to the code passed to the author block. 1, 2 and 24 give 3; 4 gives 2; 6
     * gives 9; 16 and 19 give 24; 10 and 15 give 22; anything else, such as 7, gives 0.
     */
    public int getDataType(int dataType) {
        switch (dataType) {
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
            case 19:
            case 16:
                dataType = 24;
                break;
            case 10:
            case 15:
                dataType = 22;
                break;
            default:
                dataType = 0;
        }
        return dataType;
    }

    private void logViewEvent(VideoListModel model) {
        if (model == null || !model.isVideo())
            return;

        EventTracker.recordView(itemView.getContext(), model.id, 1);
    }

    /**
     * Both branches set a title colour, already-read or dark grey, so a recycled row never keeps
     * the other state's colour.
     */
    @Override
    public void setAlreadyShow(boolean already) {
        if (already) {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }

}
