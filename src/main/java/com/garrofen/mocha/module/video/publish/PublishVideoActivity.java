/*
 * Screen for publishing a new video or editing an existing one, decided by whether the loaded
 * PublishVideoInfo has a video ID above zero. initData picks the starting info from saved state,
 * the launch intent or a stored draft, and initView fills the player, description and the two tag
 * layouts from it. The user adds tags through result-returning screens and taps the right title
 * button, which validates the input and hands a fresh snapshot to VideoPublisher. VideoPublisher,
 * given this activity as its CallBack, reports uploaded URLs and the final video ID back here. On
 * success the screen closes and may open the video detail and share.
 */
package com.garrofen.mocha.module.video.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.postphoto.AddTagActivity;
import com.garrofen.mocha.module.postphoto.SearchAddProductTagActivity;
import com.garrofen.mocha.module.video.DraftDialogHelper;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.module.video.details.VideoMediaUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.TagIntentUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.InputLimitTextView;
import com.garrofen.mocha.widget.PublishShareLayout;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tag.TagsLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoActivity extends BaseInitActivity implements VideoPublisher.CallBack, TitleBar.OnBtnClickListener {
    private static final String EXTRA_VIDEO_INFO = "extra_video_info";
    private static final String SAVE_VIDEO_INFO = "save_video_info";
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.video)
    YVideoView mVideoView;
    @BindView(R.id.des)
    EditText mDes; // 视频描述
    @BindView(R.id.intput_limit)
    InputLimitTextView mInputLimit;
    @BindView(R.id.layout_tags)
    TagsLayout mTagsLayout; // 标签
    @BindView(R.id.layout_product_tags)
    TagsLayout mProductTagsLayout; // 产品标签
    @BindView(R.id.sharelayout)
    PublishShareLayout mShareLayout;
    private PublishVideoInfo mInitedPublishVideoInfo;
    private VideoPublisher mVideoPublisher;
    private DraftDialogHelper mVideoDraftManager;

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. A null videoInfo
     * leaves the extra empty, so initData falls back to the draft.
     */
    public static void startActivity(Context context, PublishVideoInfo videoInfo) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_INFO, videoInfo);
        context.startActivity(intent);
    }

    /**
     * There is no NEW_TASK flag here, since that flag would keep the result from reaching the
     * caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int code, PublishVideoInfo videoInfo) {
        Intent intent = new Intent(activity, PublishVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_INFO, videoInfo);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_activity_publish_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop takes a fresh snapshot of the typed text and tags. For a new video, that
        // includes re-reading the duration from the local file.
        if (mVideoDraftManager != null)
            mVideoDraftManager.saveDraft(generatePublishVideoInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVideoPublisher != null)
        mVideoPublisher.cancelUpload();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The snapshot saved here is what getInitedPublishVideoInfo prefers on recreation, so
        // typed text and chosen tags survive the activity being killed.
        outState.putSerializable(SAVE_VIDEO_INFO, generatePublishVideoInfo());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share layout gets every result before the result code is checked, so its
        // authorization flow also sees results that are not OK.
        mShareLayout.weiBoAuthorizeCallBack(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 213 carries a custom tag and 811 a product tag. A tag already in the
            // matching layout is rejected with a toast; otherwise the layout is made visible and
            // the tag is appended.
            switch (requestCode) {
                case 213:
                    Tag tag = TagIntentUtil.getTagFromIntent(data);
                    if (mTagsLayout.getListTag().contains(tag)) {
                        ToastUtils.showToast(this, R.string.addtag_repeattag);
                    } else {
                        mTagsLayout.setVisibility(View.VISIBLE);
                        mTagsLayout.addTag(tag);
                    }
                    break;
                case 811:
                    Tag product = TagIntentUtil.getProductTagFromIntent(data);
                    if (mProductTagsLayout.getListTag().contains(product)) {
                        ToastUtils.showToast(this, R.string.addtag_repeattag);
                    } else {
                        mProductTagsLayout.setVisibility(View.VISIBLE);
                        mProductTagsLayout.addTag(product);
                    }
                    break;
            }
        }
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mVideoPublisher = new VideoPublisher(this, this);
        // The draft helper must exist before getInitedPublishVideoInfo, which may fall back to
        // getDraft, and the info must be loaded before isEdit can be asked.
        mVideoDraftManager = new DraftDialogHelper(this);
        //bundle data 有值, 为异常杀死
        mInitedPublishVideoInfo = getInitedPublishVideoInfo(bundle);
        // Draft saving is switched on for new videos and off when editing.
        mVideoDraftManager.setSaveDraft(!isEdit());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        int screenWidth = ViewUtil.getScreenWidth(this);
        mVideoView.setCanAdjust(true);
        mVideoView.setVideoCoverBackgroundColor(R.color.black);
        mVideoView.setVideoCoverScaleType(ImageView.ScaleType.FIT_CENTER);
        mVideoView.setVideoCover(mInitedPublishVideoInfo.getVideoCoverShowURL(), screenWidth);
        mVideoView.setVideoUrl(mInitedPublishVideoInfo.getVideoShowURL());
        // Height is width times 0.5625: a 1080-pixel-wide screen gives 607.5, truncated to 607.
        mVideoView.setVideoLayoutHeight((int) (screenWidth * 0.5625)); //16 : 9
        mVideoView.showFullScreenImg(false);
        mDes.setText(mInitedPublishVideoInfo.content);
        // Ties the limit view to the description with a limit of 500.
        mInputLimit.bind(mDes, 500);

        mTagsLayout.setTagResId(R.layout.postphoto_flow_item_tag_checked);
        mProductTagsLayout.setTagResId(R.layout.postphoto_flow_item_tag_checked);
        // Each layout stays hidden unless it already holds tags, and the helpers hand showTags an
        // empty list rather than null.
        mTagsLayout.showTags(getInitTagList());
        if (mTagsLayout.getListTag() != null && !mTagsLayout.getListTag().isEmpty()) {
            mTagsLayout.setVisibility(View.VISIBLE);
        }
        mProductTagsLayout.showTags(getInitProductTagList());
        if (mProductTagsLayout.getListTag() != null && !mProductTagsLayout.getListTag().isEmpty()) {
            mProductTagsLayout.setVisibility(View.VISIBLE);
        }

        mShareLayout.init(this);
        mShareLayout.setVisibility(isEdit() ? View.GONE : View.VISIBLE); // 编辑视频不能分享

        hideLoadingLayout();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(this);
        mTagsLayout.setOnItemClickListener(new TagRemoveListener());
        mProductTagsLayout.setOnItemClickListener(new TagRemoveListener());
    }


    @Override
    public void onLeftBtnClick() {
        // The left title button behaves like back: new videos get the save-draft dialog, and edits
        // close directly.
        if (!isEdit()) {
            mVideoDraftManager.showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRightBtnClick(View v) {
        // The text is trimmed, so a description of only spaces counts as empty.
        if (mDes.getText().toString().trim().length() == 0) {
            ToastUtils.showToast(this, R.string.publish_video_no_des);
            return;
        }
        PublishVideoInfo videoInfo = generatePublishVideoInfo();
        // At least one tag of either kind is needed, so a video with one product tag and no custom
        // tags passes.
        if (ListUtils.isEmpty(videoInfo.productTagList) && ListUtils.isEmpty(videoInfo.tagList)) {
            ToastUtils.showToast(this, R.string.publish_video_no_tag);
            return;
        }
        // This activity was passed as VideoPublisher's CallBack in initData, so upload results
        // arrive in the CallBack methods below.
        mVideoPublisher.showUploadDialog(this, videoInfo);
    }

    @OnClick({R.id.add_tag, R.id.layout_tags})
    public void onClickAddTag(View view) {
        // Both the add button and a tap on the tag layout itself come here, per the @OnClick ids.
        AddTagActivity.startActivityForResult(this, true);
        TCAgent.onEvent(view.getContext(), "视频自定义标签按钮点击次数"); // TD统计
    }

    @OnClick({R.id.add_product_tag, R.id.layout_product_tags})
    public void onClickAddProductTag(View view) {
        SearchAddProductTagActivity.startActivityForResult(this);
        TCAgent.onEvent(view.getContext(), "视频产品标签按钮点击"); // TD统计
    }

    @Override
    public void onBackPressed() {
        if (!isEdit()) {
            mVideoDraftManager.showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUploadVideoSuccess(String videoUrl) {
        // Stored on the starting info so every later snapshot from generatePublishVideoInfo
        // carries the uploaded video URL.
        mInitedPublishVideoInfo.setVideoURI(videoUrl);
    }

    @Override
    public void onUploadCoverSuccess(String coverUrl) {
        // The cover URL is kept the same way, in userPicURL.
        mInitedPublishVideoInfo.setUserPicURL(coverUrl);
    }

    @Override
    public void onFinish(int videoID) {
        //更新成功
        if (videoID > 0) {
            // Draft saving is turned off before finish(), because finishing leads to onStop, which
            // would otherwise hand this published state to saveDraft.
            mVideoDraftManager.setSaveDraft(false);
            // The result is set before finish() so a caller that used startActivityForResult
            // receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
            if (!isEdit()) { // 新发布视频
                //进入视频详情
                VideoNavigator.open(this, 0, videoID, 0, isShowShareDialogInDetail());
                //分享动态
                if (mShareLayout.isNeedShare()) {
                    requestShareData(videoID);
                }
            }
        }
    }

    /**
     * 新发布视频、未选择分享且带有产品标签时, 在视频详情页显示分享弹框
     */
    private boolean isShowShareDialogInDetail() {
        return !isEdit()
                && !mShareLayout.isNeedShare()
                && !ListUtils.isEmpty(generatePublishVideoInfo().productTagList);
    }

    private boolean isEdit() {
        // Any positive ID means an existing video is being edited; 0 or less means a new one.
        return mInitedPublishVideoInfo.videoID > 0;
    }
    /**
     * 从bundle 或 intent 获取数据, 都没有时读取草稿
     */
    private PublishVideoInfo getInitedPublishVideoInfo(Bundle bundle) {
        PublishVideoInfo videoInfo = null;
        // A bundle without the saved key falls through to the intent, and a missing intent extra
        // falls through to the draft.
        if (bundle != null && bundle.getSerializable(SAVE_VIDEO_INFO) != null) {
            videoInfo = (PublishVideoInfo) bundle.getSerializable(SAVE_VIDEO_INFO);
        } else {
            videoInfo = (PublishVideoInfo) getIntent().getSerializableExtra(EXTRA_VIDEO_INFO);
            if (videoInfo == null) {
                videoInfo = mVideoDraftManager.getDraft();
            }
        }
        return videoInfo;
    }

    //region 标签
    // 标签
    private List<Tag> getInitTagList() {
        List<Tag> tagList = mInitedPublishVideoInfo.tagList;
        // Null becomes an empty list so showTags and the isEmpty checks never see null. A non-null
        // list is returned as is, not copied.
        if (tagList == null) tagList = new ArrayList<>();
        return tagList;
    }

    // 产品标签
    private List<Tag> getInitProductTagList() {
        List<Tag> productTagList = mInitedPublishVideoInfo.productTagList;
        if (productTagList == null) productTagList = new ArrayList<>();
        return productTagList;
    }



    /**
     * 标签移除事件
     */
    public class TagRemoveListener implements TagsLayout.OnItemClickListener {
        @Override
        public void onItemClick(TagsLayout tagsLayout, Tag tag) {
            // Tapping a tag removes it, and the layout is hidden once empty, mirroring how
            // onActivityResult shows it on the first add.
            tagsLayout.removeTag(tag);
            if (tagsLayout.getListTag().isEmpty()) {
                tagsLayout.setVisibility(View.GONE);
            }
        }
    }


    //endregion

    /**
     * 生产视频实体(包含视频URI, 封面URI)
     */
    private PublishVideoInfo generatePublishVideoInfo() {
        PublishVideoInfo videoInfo = new PublishVideoInfo();
        // ID, URIs and local video come from the starting info, which the upload callbacks update.
        // For a new video the duration is slot 2 of getVideoMetadata in whole seconds, so a 15500
        // ms file gives 15 and a failed read gives 0.
        videoInfo.setVideoID(mInitedPublishVideoInfo.videoID);
        videoInfo.setVideoURI(mInitedPublishVideoInfo.videoURI);
        videoInfo.setUserPicURL(mInitedPublishVideoInfo.userPicURL);
        videoInfo.setLocalVideo(mInitedPublishVideoInfo.localVideo);
        //编辑视频时不用从本地文件获取时长
        videoInfo.setDuration(isEdit() ? mInitedPublishVideoInfo.duration
                : VideoMediaUtils.getVideoMetadata(mInitedPublishVideoInfo.localVideo.videoPath)[2]); // 视频时长
        // Content is stored untrimmed; only the check in onRightBtnClick trims it.
        videoInfo.setContent(mDes.getText().toString());
        videoInfo.setTagList(mTagsLayout.getListTag());
        videoInfo.setProductTagList(mProductTagsLayout.getListTag());
        return videoInfo;
    }

    /**
     * 请求分享信息
     */
    private void requestShareData(int videoId) {
        // Asks the server for share content of type "video" with this ID. On success the response
        // is cast to AllShareModel and shared with the default video text; failure and finish do
        // nothing.
        ApiManager.getInstance(this).share("video", String.valueOf(videoId), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object responseObj) {
                AllShareModel shareModel = (AllShareModel) responseObj;
                mShareLayout.share(shareModel, getString(R.string.share_default_video));
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

}
