/*
 * Uploads a video as soon as the screen opens and shows the upload percentage. Once the upload
 * returns a URL, it plays the local file with the music volume at 0, in a loop, inside a 16:9 box.
 * Next needs a title of at least 10 characters unless a topic title was passed, and needs a
 * finished upload, retrying a failed one. It then sends a PublishVideoInfo built from the URL,
 * duration, path, topic and typed text to PublishVideoCoverActivity, and RESULT_OK from there
 * closes this screen. onPause releases the player and restores the saved volume; upload success,
 * onResume and the cover screen's return rebuild the player.
 */
package com.garrofen.mocha.module.community.publish;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.video.LocalVideo;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.video.details.VideoMediaUtils;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.upload.VideoUploader;
import com.garrofen.mocha.widget.TitleBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PublishVideoActivity extends BaseNetActivity{
    @BindView(R.id.v_container)
    RelativeLayout mVContainer;
    @BindView(R.id.video_container)
    RelativeLayout mVideoContainer;
    @BindView(R.id.progress_container)
    View mProgressLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_txt)
    TextView mProgressTxt;
    @BindView(R.id.title_edt)
    EditText mTitleEdt;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Null whenever no player exists; onResume checks for null to decide whether to rebuild it.
     */
    private IjkVideoView mVideoView;

    private PublishVideoInfo mVideoInfo;

    private String mVideoPath;
    /**
     * Server URL from a successful upload; while it is empty, Next is blocked and onResume does
     * not replay.
     */
    private String mVideoUploadPath;
    private long mVideoDuration;

    private VideoUploader mVideoUploader;

    private String mTopicTitle;

    private int mTopicID;

    private final static String EXTRA_VIDEO_PATH = "video_path";
    private final static String EXTRA_TOPIC_TITLE = "topic_title";
    private final static String EXTRA_TOPIC_ID = "topic_id";
    public final static int REQUEST_CODE_NEXT = 10001;

    private AudioManager mAudiomanager;
    /**
     * Set in onPause and cleared in onResume; upload success does not start playback while paused
     * and leaves it to onResume.
     */
    private boolean mPaused;
    /**
     * Set by onFailed; the next Next click clears it and starts one new upload.
     */
    private boolean mUploadFailed;
    /**
     * -1 means no volume is saved. playVideo saves the music volume only while this is -1, so
     * repeated calls keep the original level instead of the muted 0.
     */
    private int mSavedVolume = -1;
    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // The player is released on pause and made again by playVideo, which runs after an upload
        // succeeds, the cover screen returns or the screen resumes.
        if (mVideoView!=null){
            mVideoView.pause();
            mVideoView.releaseVideo();
            mVideoView = null;
        }
        // Restores the level saved by playVideo and resets the field to -1, so the next playVideo
        // saves a fresh value.
        if (mSavedVolume >= 0) {
            mAudiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, mSavedVolume, 0);
            mSavedVolume = -1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Rebuilds the player only after the upload succeeded, and it plays the local path, not
        // the URL.
        if (mVideoView == null && !TextUtils.isEmpty(mVideoUploadPath)) {
            playVideo(mVideoPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // no uploader exists when the activity finished without a video path
        if (mVideoUploader != null) {
            mVideoUploader.cancel();
        }
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static final void publish(Context context, String videoPath, String topicTitle, int topicId) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        context.startActivity(intent);
    }
    /**
     * Without topic extras the topic id reads as 0 and the title field stays editable.
     */
    public static final void publish(Context context, String videoPath) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under its own key; init prefers this value over the intent's path when restoring.
        outState.putString("video_url",mVideoPath);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_community_publish_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mVideoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        mTopicTitle = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
        mTopicID = getIntent().getIntExtra(EXTRA_TOPIC_ID,0);

        if (savedInstanceState!=null){
            mVideoPath = savedInstanceState.getString("video_url");
        }

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
                // The minimum counts trimmed text and is skipped when a topic title fills the
                // field. The text watcher below counts untrimmed length, so 8 letters plus 2
                // spaces turn the Next text to the accent colour but are still rejected here.
                if (TextUtils.isEmpty(mTopicTitle) && mTitleEdt.getText().toString().trim().length() < 10) {
                    ToastUtils.show(mContext, "标题最少10字");
                    return;
                }
                // Until an upload URL exists the click only asks the user to wait. If the last
                // upload failed, it also restarts the upload once, and the wait toast shows in
                // both cases.
                if (TextUtils.isEmpty(mVideoUploadPath)) {
                    if (mUploadFailed) {
                        mUploadFailed = false;
                        uploadVideo(mVideoPath);
                    }
                    ToastUtils.show(mContext, "请等待视频上传");
                    return;
                }
                // getVideoModel caches its object, so the second call returns the same instance
                // with the content refreshed.
                mVideoInfo = getVideoModel();
                // Request code 10011 is matched in onActivityResult.
                PublishVideoCoverActivity.Companion.launch(PublishVideoActivity.this, getVideoModel(),10011);
            }
        });


        setLayoutHeight();
        mAudiomanager = (AudioManager) mContext.getSystemService(AUDIO_SERVICE);
        mProgressBar.setIndeterminateDrawable(new IndeterminateCircularProgressDrawable(getContext()));

        if (TextUtils.isEmpty(mVideoPath)){
            finish();
        }else {
            if(!TextUtils.isEmpty(mTopicTitle)){
                mTitleEdt.setTextColor(ContextCompat.getColor(mContext, R.color.mocha_text_grey));
                mTitleEdt.setText(mTopicTitle);
                mTitleEdt.setEnabled(false);
                mTitleEdt.setClickable(false);
                mTitleEdt.setFocusable(false);
                mTitleBar.showRightText("下一步", ContextCompat.getColor(mContext, R.color.mocha));
            }else {
                mTitleEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only changes the colour of the Next text: side-text colour below 10
                        // characters and the accent colour at 10 or more. It does not block
                        // clicks.
                        int color = s.toString().length() >= 10 ? R.color.mocha : R.color.title_bar_side_text;
                        mTitleBar.showRightText("下一步", ContextCompat.getColor(mContext, color));
                    }
                });
            }
            // The upload starts at once, so it runs while the user types the title.
            uploadVideo(mVideoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the cover screen without RESULT_OK replays the preview.
        // onActivityResult runs before onResume, so the player made here makes onResume skip its
        // own rebuild.
        if (resultCode == RESULT_OK && requestCode == 10011) {
            finish();
        }else if (requestCode==10011 && !TextUtils.isEmpty(mVideoPath)){
            playVideo(mVideoPath);
        }
    }

    private PublishVideoInfo getVideoModel(){
        // Fields other than content are set only on the first call. Next reaches here only after
        // the upload URL is set, and by then onSuccess has already set the duration.
        if (mVideoInfo == null) {
            mVideoInfo = new PublishVideoInfo();
            mVideoInfo.videoURI = mVideoUploadPath;
            // mVideoDuration is set from the file's play time in seconds on upload success;
            // before success it is 0.
            mVideoInfo.duration = (int) mVideoDuration;
            LocalVideo localVideo = new LocalVideo();
            localVideo.videoPath = mVideoPath;
            mVideoInfo.setLocalVideo(localVideo);
            mVideoInfo.themeID = mTopicID;
            // The topic title goes into title, while the typed text goes into content below.
            mVideoInfo.title = mTopicTitle;
        }
        mVideoInfo.content = mTitleEdt.getText().toString();
        return mVideoInfo;
    }

    @Override
    protected void loadData() {

    }

    public void uploadVideo(final String filePath){
        // Each call makes a new uploader, and onDestroy cancels only the latest one.
        mVideoUploader = new VideoUploader(mContext);
        mVideoUploader.upload(filePath, new VideoUploader.UploadVideoCallback() {
            private long startTime=System.currentTimeMillis();
            @Override
            public void onProgress(double progress) {
                double percent = progress * 100;
                // Exactly 100 shows as 98% until onSuccess writes 100%. For example, progress 0.5
                // shows 50%, 0.987 truncates to 98%, and 1.0 shows 98%.
                percent = percent == 100 ? 98 : percent;
                mProgressTxt.setText((int) percent + "%");
            }

            @Override
            public void onSuccess(String url) {
                // An empty URL is treated as a failed upload.
                if (TextUtils.isEmpty(url)){
                    onFailed();
                    return;
                }
                mProgressTxt.setText("100%");
                mVideoUploadPath = url;
                mProgressBar.setVisibility(View.GONE);
                // When paused, playback waits for onResume, which sees the new URL and a null
                // player.
                if (!mPaused) {
                    playVideo(mVideoPath);
                }

                // Reports the seconds since this callback was created and the file size in KB to
                // analytics; a 5,242,880-byte file reports 5120.
                long timeDistance = (System.currentTimeMillis() - startTime) / 1000;
                File file = new File(filePath);
                long videoSize = file.length() / 1024;
                mVideoDuration = VideoMediaUtils.getVideoMetadata(filePath)[2];
                Map<String, String> map = new HashMap<>();
                map.put("视频大小", "" + videoSize);
                TCAgent.onEvent(mContext, "视频上传次数", "" + timeDistance, map);
            }

            @Override
            public void onFailed() {
                TCAgent.onEvent(mContext, "视频上传失败次数");
                // Only records the failure, sets the flag and shows a toast; the retry happens on
                // the next Next click.
                mUploadFailed = true;
                ToastUtils.show(mContext, "视频上传失败，点击下一步重试");
            }
        });
    }

    private void setLayoutHeight() {
        // 设置高度
        ViewGroup.LayoutParams layoutParams = mVideoContainer.getLayoutParams();
        // 0.5625 is 9/16, which gives a 16:9 box: a 1080-px-wide screen gets round(607.5) = 608 px
        // of height.
        layoutParams.height = (int) Math.round(ViewUtil.getScreenWidth(mContext) * 0.5625);
        mVideoContainer.setLayoutParams(layoutParams);
    }

    private void playVideo(final String filePath) {
        // Sets the music stream volume to 0, which mutes the whole device stream, not just this
        // player; onPause puts the saved volume back.
        if (mSavedVolume < 0) {
            mSavedVolume = mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Clears any earlier player view before adding the current one, so the container holds a
        // single view.
        mVContainer.removeAllViews();
        mVContainer.setVisibility(View.VISIBLE);
        // Reuses a live player; onPause and completion set the field to null so that a new one is
        // made here.
        if (mVideoView == null) {
            mVideoView = new IjkVideoView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(layoutParams);
        }
        // Loops playback: on completion the player is released and playVideo builds a fresh one
        // for the same file. The null check skips this if onPause already released it.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mVideoView != null) {
                    mVideoView.pause();
                    mVideoView.releaseVideo();
                    mVideoView = null;
                    playVideo(filePath);
                }
            }
        });
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The progress overlay hides only once the player is prepared, so it stays up
                // between upload success and the first frame.
                mProgressLayout.setVisibility(View.GONE);
            }
        });

        mVideoView.setVideoPath(filePath);
        mVideoView.start();
        mVContainer.addView(mVideoView);
    }




}
