/*
 * Sets up a live broadcast. The screen shows a camera preview, lets the host pick a cover image
 * and crop it square, enter a title and pick at most one share target. Publishing checks the title
 * and cover, then uploads the cropped file to get a URL and calls beforeStartLive with the title
 * and that URL. On success it builds a LiveInfoModel and requests share content for the returned
 * live ID. The chosen share button, tracked in mSelectedId and mBeforeRadioButton, decides when
 * the live room opens: after the Weibo share or authorization, or at once for any other choice.
 */
package com.garrofen.mocha.module.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.live.StartLiveModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.share.ShareModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.FileUtils;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.weiboopenapi.WeiboSSO;
import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发起直播的基础设置界面，包括 摄像头的预览，直播封面，直播标题，直播分享等
 */
public class PublishLiveActivity extends BaseNetActivity {

    @BindView(R.id.live_publish_iv_publish_front_cover)
    SimpleDraweeView mPublishPhoto;

    @BindView(R.id.live_publish_sv_preview)
    RelativeLayout mLayout;

    @BindView(R.id.radio_button_qq)
    RadioButton mButton;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_button_weibo)
    RadioButton mWeibo;

    @BindView(R.id.live_publish_edt_title_name)
    EditText mTitleEdt;

    @BindView(R.id.live_publish_txt_up_photo)
    TextView mUpPhotoTxt;

    /**
     * Request code passed to requestPermissions by checkPermission.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    public final static int REQUEST_CODE_PHOTO = 1001;

    public final static int REQUEST_CODE_CROP = 1002;
    /**
     * 直播封面图的路径
     */
    private String mPhotoPath;

    /**
     * 正在裁剪的输出路径
     */
    private String mCropPath;

    /**
     * Prepended to absolute paths so the image loader, the crop output and the picked-image Uri
     * all get a file URI string.
     */
    private static final String FILE_PREFIX = "file://";

    private WeiboSSO mWeiboSSO;

    private MyImageLoader mImageLoader;

    private static final String TAG = PublishLiveActivity.class.getSimpleName();

    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * 当前相机id
     */
    private int mCameraId = 1;

    private ResizableCameraPreview mPreview;

    /**
     * The share button now shown at full alpha, or null when none is selected; it always changes
     * together with mSelectedId.
     */
    private RadioButton mBeforeRadioButton;

    private ShareManager mShareManager;

    /**
     * Kept as a field so onDestroy can stop an upload that is still running.
     */
    private IUploader mPhotoUploader;

    /**
     * 记录上次选中的RadiobuttonId,0代表未选中
     */
    private int mSelectedId;

    /**
     * Set by toLiveDetail and read by the shareInfo callbacks to open the room once the Weibo path
     * is done.
     */
    private LiveInfoModel mLiveModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PublishLiveActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On API 23+ this asks for the camera permission. If the preview still can't be built in
        // onResume, the dialog there ends the screen.
        checkPermission();

        //微博授权初始化信息
        mWeiboSSO = new WeiboSSO(this, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example/", "all");
        mImageLoader = MyImageLoader.getInstance(mContext);
        mShareManager = new ShareManager(this);
        hideLoadingLayout();
        // Weibo starts selected: full alpha, stored as the previous button and as mSelectedId. A
        // first tap on Weibo therefore deselects it.
        mWeibo.setAlpha(1.0f);
        mBeforeRadioButton = mWeibo;
        mSelectedId = R.id.radio_button_weibo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any cover upload still running when the screen is destroyed.
        if (mPhotoUploader != null) {
            mPhotoUploader.stopUpload();
        }
    }

    @Override
    protected void loadData() {
    }


    /**
     * 获取直播封面图
     */
    @OnClick(R.id.live_publish_iv_publish_front_cover)
    public void onPublishPhotoClick(View view) {
        // The picked image comes back in onActivityResult under REQUEST_CODE_PHOTO and goes
        // through showImage and the crop step.
        MediaPicker.pickImage(this, REQUEST_CODE_PHOTO);
    }

    @OnClick(R.id.close)
    public void onClose(View v) {
        finish();
    }

    /**
     * 发布直播
     */
    @OnClick(R.id.live_publish_btn)
    public void onPublishLive(View view) {
        // Counts raw characters, so a title made only of spaces passes this check.
        if (mTitleEdt.length() == 0) {
            ToastUtils.showToast(this, R.string.toast_null_title);
            return;
        }
        // mPhotoPath is set only after a crop returns RESULT_OK, so a non-empty path means a
        // cropped cover exists.
        if (TextUtils.isEmpty(mPhotoPath)) {
            ToastUtils.showToast(this, R.string.toast_null_cover);
            return;
        }
        uploadPhotoQiniu();
    }

    /**
     * 七牛上传图片
     */
    private void uploadPhotoQiniu() {
        // The loading layout stays up until the upload fails or the beforeStartLive request
        // reaches onTaskFinish.
        showLoadingLayout();
        mPhotoUploader = UploaderFactory.createUploader(this);
        mPhotoUploader.startUpload("live", mPhotoPath, new UrlUploadCallback() {
            @Override
            public void onUrlReady(String url) {
                // The title is read when the URL arrives, not when publish was tapped, so an edit
                // made during the upload is what gets sent.
                publishLive(mTitleEdt.getText().toString(), url);
            }

            @Override
            public void onProgress(double percent) {

            }

            @Override
            public void onFailed() {
                // A failed upload only hides the loading layout and shows no message, so the host
                // can tap publish again.
                hideLoadingLayout();
            }
        });
    }

    /**
     * 开启直播
     *
     * @param title    视频标题
     * @param coverUrl 封面图地址
     */
    private void publishLive(final String title, final String coverUrl) {
        ApiManager.getInstance(this).beforeStartLive(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                StartLiveModel data = (StartLiveModel) result;
                //直播前提交成功后，跳转直播间并分享
                if (data != null) {
                    // Order matters: toLiveDetail sets mLiveModel before shareInfo starts the
                    // request whose callbacks read it.
                    toLiveDetail(title, coverUrl, data);
                    shareInfo(data);
                }
            }

            @Override
            public void onTaskFailed(GsonModel resultModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, title, coverUrl);
    }

    /**
     * 跳入直播间
     *
     * @param title 视频标题
     * @param uels  封面图地址
     */
    private void toLiveDetail(String title, String uels, final StartLiveModel data) {
        // The model takes the server's liveID and the stored user. Its picture is the local
        // cropped file as a file URI, not the uploaded URL.
        LiveInfoModel live = new LiveInfoModel();
        live.setLiveID(data.liveID);
        live.setLiveUserInfo(new AuthorUser(PreferenceStore.getInstance(this).getUserModel()));
        live.setPicURL(FileUtils.toFileUri(mPhotoPath));
        mLiveModel = live;
        // For every selection except Weibo, including none (0), the room opens and the screen
        // finishes here, before sharing runs. Weibo waits until shareInfo has shared or failed.
        if(mSelectedId != R.id.radio_button_weibo) {
            NavigationHelper.openLiveDetail(this, live);
            finish();
        }
    }

    private void shareInfo(final StartLiveModel data) {
        final int liveId = data.liveID;
        // The live ID is sent as a string together with the type "live". The reply holds one
        // ShareModel per platform.
        ApiManager.getInstance(this).share("live", String.valueOf(liveId), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                final AllShareModel model = (AllShareModel) result;
                if (model == null) {
                    ToastUtils.showToast(PublishLiveActivity.this, "分享失败");
                    // Weibo's room was not opened in toLiveDetail, so each Weibo failure path must
                    // open it and finish here.
                    if (mSelectedId == R.id.radio_button_weibo) {
                        NavigationHelper.openLiveDetail(PublishLiveActivity.this, mLiveModel);
                        finish();
                    }
                } else {
                    switch (mSelectedId) {
                        case R.id.radio_button_qq:
                            // Each non-Weibo case passes its platform's ShareModel and its own
                            // type number to shareWithRecord. toLiveDetail has already opened the
                            // room and called finish() by this point.
                            rouseShareLive(model.getQq(), 3, liveId);

                            break;
                        case R.id.radio_button_weibo:
                            // Already authorized: share at once. Otherwise authorize first. The
                            // room opens on both success and failure, so the host always reaches
                            // it.
                            if (WeiboTokenStore.isAuthorized(getApplicationContext())) {
                                mShareManager.shareToWeiboWithTitle(model.getWeibo(), "");
                                NavigationHelper.openLiveDetail(PublishLiveActivity.this, mLiveModel);
                                finish();
                            } else {
                                mWeiboSSO.setListener(new WeiboSSO.SSOListener() {
                                    @Override
                                    public void onComplete() {
                                        ToastUtils.showToast(PublishLiveActivity.this, "授权成功");
                                        mShareManager.shareToWeiboWithTitle(model.getWeibo(), "");
                                        NavigationHelper.openLiveDetail(PublishLiveActivity.this, mLiveModel);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtils.showToast(PublishLiveActivity.this, "授权失败");
                                        NavigationHelper.openLiveDetail(PublishLiveActivity.this, mLiveModel);
                                        finish();
                                    }
                                });
                                // The SSO result comes back through onActivityResult, which
                                // forwards every result to mWeiboSSO.
                                mWeiboSSO.authorize();
                            }
                            break;
                        case R.id.radio_button_wechat:
                            rouseShareLive(model.getWeixin(), 1, liveId);
                            break;
                        case R.id.radio_button_space:
                            rouseShareLive(model.getQzone(), 2, liveId);
                            break;
                        case R.id.radio_button_friend:
                            rouseShareLive(model.getWeixinCircles(), 0, liveId);
                            break;
                        // Reached when mSelectedId is 0, meaning the host deselected every share
                        // button. Only an analytics event is recorded.
                        default:
                            TCAgent.onEvent(PublishLiveActivity.this, "直播准备页_主播取消分享");
                            break;
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel resultModel) {
                // Only the Weibo selection still needs the room opened here. The other selections
                // already left in toLiveDetail.
                if (mSelectedId == R.id.radio_button_weibo) {
                    NavigationHelper.openLiveDetail(PublishLiveActivity.this, mLiveModel);
                    finish();
                }
            }

            @Override
            public void onTaskFinish() {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops change nothing, so an earlier cover stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    showImage(data);
                    break;
                case REQUEST_CODE_CROP:
                    mUpPhotoTxt.setText(mContext.getString(R.string.live_publish_change_photo));
                    // The crop activity wrote straight to mCropPath through the "output" extra,
                    // so the file is loaded from that path instead of from the returned Intent.
                    mPhotoPath = mCropPath;
                    loadImg(mPublishPhoto, FILE_PREFIX + mPhotoPath);
                    break;
            }
        }
        // This runs for every request code and result code, not only RESULT_OK, so the Weibo SSO
        // also sees its cancellations.
        if (mWeiboSSO != null) {
            mWeiboSSO.onActivityResult(requestCode, resultCode, data ); // 微博SSO授权需要接收这个结果
        }
    }

    private void loadImg(SimpleDraweeView draweeView, String photoUri) {
        mImageLoader.loadSmall(draweeView, photoUri);
    }

    // 显示图片
    private void showImage(Intent imgReturnedIntent) {
        // A null or empty path from the picker shows an error toast and skips cropping.
        String first = MediaPicker.getFirstMediaPath(imgReturnedIntent);
        if (TextUtils.isEmpty(first)) {
            ToastUtils.showToast(this, R.string.add_img_error);
        } else {
            Uri uri = Uri.parse(FILE_PREFIX + first);
            cropPhotoUri(uri);
        }
    }

    /**
     * 原图裁剪 Android调用系统图片裁剪功能： */
    private void cropPhotoUri(Uri uri) {
        // A new timestamped path is chosen before each crop; mPhotoPath takes it only when the
        // crop succeeds.
        mCropPath = getPhotoPath();
        // The system crop action is given a 1:1 aspect ratio, so the cover is square.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置是否缩放
        intent.putExtra("scale", false);
        intent.putExtra("output", Uri.parse(FILE_PREFIX + mCropPath));
        // No bitmap is returned in the Intent. The crop is read only from the file at mCropPath.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoPath() {
        File dir = new File(StoragePaths.photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Names the file down to the second, so two crops started in the same second get the same
        // path.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");

        File photoFile = new File(StoragePaths.photoDir, dateFormat.format(new Date()) + ".jpg");
        return photoFile.getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onPause sets mPreview to null, so a new preview is built on each resume.
            if (mPreview == null) {
                createCameraPreview();
            }
        } catch (Exception e) {
            // Any exception while building the preview is handled as a missing camera permission.
            // Both the OK button and dismissing the dialog finish the screen.
            MessageDialogFragment messageDialogFragment = new DialogFactory(this).newMessageDialog("请到设置->权限管理\n添加摄像头权限哦~")
                    .setPositiveButton("确定", new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            PublishLiveActivity.this.finish();
                        }
                    })
                    .setDismissListener(new MessageDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void onDialogDismiss() {
                            PublishLiveActivity.this.finish();
                        }
                    });
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (messageDialogFragment instanceof DialogFragment) {
                VdsAgent.showDialogFragment(messageDialogFragment, fragmentManager, "publishLiveActivity");
            } else {
                messageDialogFragment.show(fragmentManager,"publishLiveActivity");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Errors while stopping the camera are ignored, so pausing always completes.
            stopPreView();
        } catch (Exception e) {
            // donothing
        }
    }

    private void createCameraPreview() {
        mPreview = new ResizableCameraPreview(this, mCameraId, CameraPreview.LayoutMode.FitToParent, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Index 0 places the preview first among mLayout's children, so it is drawn beneath the
        // other views in that layout.
        mLayout.addView(mPreview, 0, params);
        // Calls surfaceChanged directly with no SurfaceHolder, passing the display's width and
        // height.
        mPreview.surfaceChanged(null, 0, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
    }

    private void stopPreView() {
        // The null check turns repeated calls into no-ops. Clearing mPreview lets onResume build a
        // fresh preview.
        if (null != mPreview) {
            mPreview.stop();
            mLayout.removeView(mPreview);
            mPreview = null;
        }
    }


    @OnClick(R.id.radio_button_qq)
    public void onQQClick(RadioButton radioButton) {
        setRadioButtonAlpha(radioButton, R.id.radio_button_qq);
    }

    /**
     * Handled on touch rather than click. Returning true for every event consumes it, so the
     * RadioButton's own click and checked-state handling never runs. The selection logic acts
     * once, on ACTION_DOWN.
     */
    @OnTouch(R.id.radio_button_weibo)
    public boolean onWeiboClick(final RadioButton radioButton, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // SSO starts only when this tap selected Weibo (true) and no token is stored yet.
            if(setRadioButtonAlpha(radioButton, R.id.radio_button_weibo)) {
                if (!WeiboTokenStore.isAuthorized(radioButton.getContext())) {
                    mWeiboSSO.setListener(new WeiboSSO.SSOListener() {
                        @Override
                        public void onComplete() {
                            ToastUtils.showToast(PublishLiveActivity.this, "授权成功");
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showToast(PublishLiveActivity.this, "授权失败");
                            // Weibo is still mBeforeRadioButton at this point, so this second call
                            // takes the first branch and deselects it, setting mSelectedId to 0.
                            setRadioButtonAlpha(radioButton, R.id.radio_button_weibo);
                        }
                    });
                    mWeiboSSO.authorize();
                }
            }
        }
        return true;
    }


    @OnClick(R.id.radio_button_friend)
    public void onFriendClick(RadioButton radioButton) {
        setRadioButtonAlpha(radioButton, R.id.radio_button_friend);
    }

    @OnClick(R.id.radio_button_space)
    public void onSpaceClick(RadioButton radioButton) {
        setRadioButtonAlpha(radioButton, R.id.radio_button_space);
    }

    @OnClick(R.id.radio_button_wechat)
    public void onWeChatClick(RadioButton radioButton) {
        setRadioButtonAlpha(radioButton, R.id.radio_button_wechat);
    }

    /**
     * Toggles the highlight among the share buttons and returns true only when currentButton ends
     * up selected. Example: Weibo selected, tap QQ: Weibo goes to 0.4, QQ to 1, mSelectedId
     * becomes the QQ id, result true. Tap QQ again: QQ goes to 0.4, mSelectedId is 0,
     * mBeforeRadioButton is null, result false.
     */
    public boolean setRadioButtonAlpha(RadioButton currentButton, int currentId) {
        boolean flag = false;
        if (null != mBeforeRadioButton && mBeforeRadioButton == currentButton) {
            mBeforeRadioButton.setAlpha(0.4f);
            mSelectedId = 0;//取消选中
            mBeforeRadioButton = null;

        } else if (null != mBeforeRadioButton && mBeforeRadioButton != currentButton) {
            mBeforeRadioButton.setAlpha(0.4f);
            currentButton.setAlpha(1);
            mBeforeRadioButton = currentButton;
            mSelectedId = currentId;
            flag = true;

        } else if (null == mBeforeRadioButton) {
            currentButton.setAlpha(1);
            mBeforeRadioButton = currentButton;
            mSelectedId = currentId;
            flag = true;
        }
        return flag;
    }

    void checkPermission() {
        List<String> permissions = new ArrayList();
        // Runtime checks apply only from API 23. Earlier versions skip the request entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

    private void rouseShareLive(ShareModel shareModel, int shareType, int liveID) {
        // Every share from this screen goes through shareWithRecord with the same "LIVE" and
        // "live" arguments. Only the model, type number and ID vary.
        mShareManager.shareWithRecord("LIVE", "live", shareModel, shareType, liveID);
    }

}
