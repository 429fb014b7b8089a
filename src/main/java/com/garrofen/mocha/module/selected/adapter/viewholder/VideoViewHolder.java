/*
 * Renders a feed card for a video or post: author row, 16:9 cover, title, view, reply and like
 * counts, hot comments, share button and an ad marker. Binding is done by showViewContent;
 * autoPlayVideo later adds an inline player to the video container, but only once per attached
 * player, found by its temp_video id. When the model carries an advertise, finishing the main
 * video plays the ad and then replays the main video, re-arming the same cycle. Player status
 * changes are recorded as video actions. onViewDetachedFromWindow hands the player to
 * CurrentVideoHolder for release. mHandler delays the ad statistics report.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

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
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.selected.VideoListModel;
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
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频ViewHolder
 */
public class VideoViewHolder extends BaseSelectedItemVH<VideoListModel> implements IViewDetach {

    @BindView(R.id.cover)
    SimpleDraweeView mCoverImg;
    /**
     * Container for the inline player; addAutoPlayVideoView builds the player against it.
     */
    @BindView(R.id.layout_video)
    FeedVideoLayout mVideoContainerLayout;
    /**
     * Still frame shown over the container until addAutoPlayVideoView hides it.
     */
    @BindView(R.id.frame_cover)
    SimpleDraweeView mFrameCover;
    @BindView(R.id.video_author)
    View mAutorLayout;
    @BindView(R.id.user_info)
    UserInfoView mUserInfoV;
    @BindView(R.id.user_follow)
    TextView mFollowTxt;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.reply_count)
    TextView mReplyCountTxt;
    @BindView(R.id.like_count)
    PresetCheckBox mLikeCheckBox;
    @BindView(R.id.hard_adv)
    View mHardAdvView;
    @BindView(R.id.img_share)
    ImageView mShareImg;
    @BindView(R.id.view_count)
    TextView mViewCountTxt;
    @BindView(R.id.title)
    TextView mTitleTxt;
    @BindView(R.id.hot_comment_layout)
    LinearLayout mCommentsContainerLayout;
    private Context mContext;
    /**
     * Read on every bind to decide whether the author row is shown; defaults to shown.
     */
    private boolean mHeadShowable = true;
    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the holder;
     * here it runs the delayed ad report.
     */
    private Handler mHandler;

    /**
     * Source of the share click listener, which is queried again on each share tap.
     */
    private ISelectedAdapter mSelectedAdapter;

    public VideoViewHolder(@NonNull ViewGroup parent, @NonNull ISelectedAdapter adapter) {
        super(parent, R.layout.selected_fragment_feed_video);
        mHandler = new Handler();
        this.mSelectedAdapter = adapter;
        // Fills the @BindView fields from itemView; every field use below depends on this.
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        TypefaceUtil.applyLineSpacing(mTitleTxt);
    }

    /**
     * Takes position separately so the share listener can report which row was tapped.
     */
    public void showViewContent(final int position, final VideoListModel model) {
        logViewEvent(model);
        if (mHeadShowable) {
            mAutorLayout.setVisibility(View.VISIBLE);
            // The author binding receives the mapped data type from getDataType, for example 3 for
            // sourceType 1.
            MainUiHelper.bindAuthor(mUserInfoV, mFollowTxt, model.authorUser, itemView.getContext(), getLogPageName(), getDataType(model.sourceType), model.id);
        } else {
            mAutorLayout.setVisibility(View.GONE);
        }

        // 0.5625 is 9/16, so the cover is laid out at a 16:9 ratio.
        ImageViewUtils.setImageWithRatio(mCoverImg, model.picURL, 0.5625);

        // && binds tighter than ||, so this reads: a video, or sourceType 15 with a non-empty
        // videoViewURL.
        if (model.isVideo() || model.sourceType == 15 && !TextUtils.isEmpty(model.videoViewURL)) {
            mCoverImg.setClickable(true);
            setVideoView(model, position);
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_feed_play);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mViewCountTxt.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears the click listener left by an earlier video bind on a recycled holder.
            mCoverImg.setOnClickListener(null);
            mCoverImg.setClickable(false);
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_feed_views);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mViewCountTxt.setCompoundDrawables(drawable, null, null, null);
        }

        // sourceType 6 hides the title. Otherwise an empty title is made INVISIBLE, so it still
        // keeps its space in the layout.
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
        // sourceType 15 cards have no like box. All others get a fresh listener bound to this
        // model on each bind.
        if (model.sourceType == 15) {
            mLikeCheckBox.setVisibility(View.GONE);
        } else {
            mLikeCheckBox.setVisibility(View.VISIBLE);
            mLikeCheckBox.setText(String.valueOf(model.likeCount));
            OnLikeCheckListener onLikeCheckListener = new OnLikeCheckListener(model);
            onLikeCheckListener.setLogPageName(getLogPageName());
            mLikeCheckBox.setOnCheckedChangeListener(model.isLiked(), onLikeCheckListener);
        }

        MainUiHelper.bindHotComments(mCommentsContainerLayout, model.hotCommentList);

        // When the container holds more than one child, the view count is hidden.
        if (mVideoContainerLayout.getChildCount() > 1) {
            mViewCountTxt.setVisibility(View.GONE);
        }

        mHardAdvView.setVisibility(model.isHardAD() ? View.VISIBLE : View.GONE);

        // Captures this bind's position and model. Nothing happens if the adapter has no share
        // listener. The extra analytics event fires only for types MainUiHelper marks as special.
        mShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSelectedAdapter.getOnItemShareClickListener() != null) {
                    if (MainUiHelper.isSpecialType(model.sourceType)) {
                        TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "视频转发点击（次数）");
                    }
                    mSelectedAdapter.getOnItemShareClickListener().onItemShareClick(position, model);
                }
            }
        });

        // The frame cover is shown for video items and hidden for others. addAutoPlayVideoView is
        // what hides it once playback is attached.
        if (model.isVideo()) {
            mFrameCover.setVisibility(View.VISIBLE);
            int width = ViewUtil.getScreenWidth(itemView.getContext());
            // The still frame is requested at full screen width.
            MyImageLoader.getInstance(mContext).loadResized(mFrameCover, model.videoFramePicURL, width);
        } else {
            mFrameCover.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视频播放按钮
     */
    private void setVideoView(final VideoListModel model, int position) {
        // Despite its purpose, this only makes a cover tap act as a whole-card tap and logs an
        // event with the model id; the player itself is created in addAutoPlayVideoView.
        if (model == null) {
            return;
        }
        mCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemView != null) {
                    itemView.performClick();
                }
                TCAgent.onEvent(v.getContext(), "头条视频播放按钮点击次数", "" + model.id);
            }
        });
    }

    /**
     * Builds the inline player. It hides the still frame first, even when model is null.
     */
    private void addAutoPlayVideoView(final VideoListModel model, final int position, IjkVideoView ijkVideoView) {
        mFrameCover.setVisibility(View.GONE);

        if (model == null) {
            return;
        }

        final int width = ViewUtil.getScreenWidth(itemView.getContext());
        // A 16:9 box at screen width; for example, width 1080 gives 607.5, rounded to 608.
        int height = (int) Math.round(width * 0.5625);
        boolean vertical = model.isVertical == 1 ? true : false;
        mVideoContainerLayout.setVerticalVideo(vertical);
        mVideoContainerLayout.setDuplicateParentStateEnabled(true);
        final YVideoView videoView = VideoViewFactory.create(mVideoContainerLayout, width,
                height, model.picURL, model.videoViewURL, model, true, position, ijkVideoView, model.videoFramePicURL);
        // Tags the player view with the model id so it can be matched to its item later.
        videoView.getIjkVideoView().setTag(model.id);
        videoView.registerVolumeReceiver();
        final PreferenceStore store = PreferenceStore.getInstance(mContext);
        // Starts with the mute state persisted by the mute listener below, so every new player
        // follows the user's last choice.
        videoView.setVideoMute(store.isAudioMuted());
        videoView.setVideoWatchLogger(new PlayTimeTracker(itemView.getContext(), model.id, 5 *
                1000));
        videoView.hideFeedVideoController(true);
        if (ijkVideoView != null) {
            videoView.setIjkVideoView(ijkVideoView);
        }
        videoView.setVideoTitle(model.getShowTitle(), false);
        videoView.setAdClickListener(null);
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
        //视频正片广告记录发送
        if (model.onClickAd != null) {
            AdStatsSender.sendClickImpression(mContext, "", model.onClickAd.statsImpURL);
            // 统计
            String title = "视频广告正片播放";
            String extid = "" + model.onClickAd.id;
            int type = 5;
            WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, title, type, extid));
        }
        videoView.setOnVideoMuteClickListener(new YVideoView.onVideoMuteClickListener() {
            @Override
            public void onMute(boolean isMute) {
                if (isMute) {
                    store.setAudioVolumeMute(1);
                } else {
                    store.setAudioVolumeMute(0);
                }
            }
        });
        // Each callback records one action with type code 1 playing, 2 pause, 3 scroll, 4 stop or
        // 5 complete, plus the playback second and the current user id. Stop and pause bring the
        // view count back; playing hides it.
        videoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
            @Override
            public void stop(long second) {
                mViewCountTxt.setVisibility(View.VISIBLE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 4;
                videoActionModel.actionTime = TimeUtils.now();
                videoActionModel.videoSecond = "" + second;
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void pause(long second) {
                mViewCountTxt.setVisibility(View.VISIBLE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 2;
                videoActionModel.actionTime = TimeUtils.now();
                videoActionModel.videoSecond = "" + second;
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void playing(long second) {
                mViewCountTxt.setVisibility(View.GONE);
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 1;
                videoActionModel.actionTime = TimeUtils.now();
                videoActionModel.videoSecond = "" + second;
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void scroll(long second) {
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 3;
                videoActionModel.actionTime = TimeUtils.now();
                videoActionModel.videoSecond = "" + second;
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

            @Override
            public void complete() {
                VideoActionModel videoActionModel = new VideoActionModel();
                videoActionModel.actionType = 5;
                videoActionModel.actionTime = TimeUtils.now();
                //播放完毕没有秒数，为0
                videoActionModel.videoSecond = "" + 0;
                videoActionModel.videoID = model.id;
                videoActionModel.pageType = 0;
                videoActionModel.userID = PreferenceStore.getInstance(mContext).getUid();
                VideoActionRecorder.recordVideoAction(mContext, videoActionModel);
            }

        });
        // The view count is hidden while the player is in place; pause or stop shows it again.
        mViewCountTxt.setVisibility(View.GONE);
        // Arms the ad-after-video cycle as the last step, once the player is fully configured.
        setCompleteListener(model, videoView);
    }


    /**
     * 设置正片播放监听
     */
    private void setCompleteListener(final VideoListModel model, final YVideoView videoView) {
        // Without an advertise, no completion listener is set here.
        if (model.advertise != null) {
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    playAd(videoView, model);
                }
            });
        }
    }


    /**
     * 播放广告
     */
    private void playAd(final YVideoView videoView, final VideoListModel model) {
        // A model whose ad has no view URL simply ends after the main video.
        String url = model.advertise.getViewURL();
        if (url == null) {
            return;
        }
        //优先使用已经下载到本地的视频文件
        String cachedPath = ImagePreloader.getCachedPath(url);

        // Plays from the network when there is no local copy, and starts caching it for later
        // plays.
        if (cachedPath == null) {
            cachedPath = url;
            // 如果本地没有找到，使用网络地址播放并下载
            ImagePreloader.preload(url);
        }
        //当前已在播放该广告地址时，直接重播正片
        String curUrl = videoView.getIjkVideoView().getPlayUrl();
        // If the player is already on the ad path, the main video is replayed instead of setting
        // the ad up again.
        if (curUrl != null && cachedPath.equals(curUrl)) {
            videoView.replayVideo(model.videoViewURL);
            return;
        }
        videoView.setVideoRender();
        videoView.showLoading();
        videoView.setAutoPlay(true);
        videoView.setAdUrl(cachedPath);
        videoView.setAdTime(model.advertise.getDuration());

        // When the ad finishes, this replaces the ad completion handler, replays the main video
        // and re-arms setCompleteListener, so the next time the main video ends the ad plays
        // again.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                videoView.stop();
                videoView.replayVideo(model.videoViewURL);
                setCompleteListener(model, videoView);
            }
        });
        //广告播放出错时直接播放正片
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                videoView.stop();
                videoView.replayVideo(model.videoViewURL);
                // Returns false after switching back to the main video.
                return false;
            }
        });

        Runnable r = new Runnable() {
            @Override
            public void run() {
                AdStatsSender.sendImpression(mContext, "", model.advertise.getStatsImpURL());
                WebServiceHelper.sendEvent(MochaEventModel.newInstance(0, "视频广告贴片播放", 5, "" + model.advertise.getId()));
            }
        };
        //延时上报广告播放统计
        mHandler.postDelayed(r, 500);
    }


    @Override
    public void onViewDetachedFromWindow() {
        FeedVideoLayout container = mVideoContainerLayout;
        View videoView = container.findViewById(R.id.temp_video);
        CurrentVideoHolder.release((YVideoView) videoView);
    }

    public void autoPlayVideo(final VideoListModel model, final int position) {
        // Passes no existing player view, so the factory builds one.
        autoPlayVideo(model, position, null);
    }

    public void autoPlayVideo(final VideoListModel model, final int position, IjkVideoView ijkVideoView) {
        // Only video models are auto-played, even though showViewContent also treats sourceType 15
        // with a URL as playable. A player is added only when itemView has no temp_video yet, so
        // repeated calls do not stack players.
        if (model != null && itemView != null && model.isVideo()) {
            YVideoView videoView = (YVideoView) itemView.findViewById(R.id.temp_video);
            if (videoView == null) {
                addAutoPlayVideoView(model, position, ijkVideoView);
            }
        }
    }

    /**
     * Takes effect on the next showViewContent call, not on the current display.
     */
    public void setHeadShowable(boolean headShowable) {
        mHeadShowable = headShowable;
    }

    /**
     * Maps a feed sourceType to the data type passed to bindAuthor. Sources 1, 2 and 24 map to 3;
     * 4 maps to 2; 10 and 15 map to 22; 16 and 19 map to 24; 6 maps to 9; any other value maps to
     * 0.
     */
    public int getDataType(int sourceType) {
        int dataType = 0;
        switch (sourceType) {
            case 1:
                dataType = 3;
                break;
            case 2:
                dataType = 3;
                break;
            case 4:
                dataType = 2;
                break;
            case 10:
                dataType = 22;
                break;
            case 15:
                dataType = 22;
                break;
            case 16:
                dataType = 24;
                break;
            case 19:
                dataType = 24;
                break;
            case 24:
                dataType = 3;
                break;
            case 6:
                dataType = 9;
                break;

        }
        return dataType;
    }

    /**
     * Runs at the start of every showViewContent call, so each bind of a video card records one
     * view.
     */
    private void logViewEvent(VideoListModel model) {
        if (model == null || !model.isVideo())
            return;

        EventTracker.recordView(itemView.getContext(), model.id, 1);
    }

    @Override
    public void setAlreadyShow(boolean visible) {
        if (visible) {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mTitleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }
}
