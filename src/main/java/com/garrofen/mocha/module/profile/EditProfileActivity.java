/*
 * Lets the user edit their profile name, signature and avatar, then sends the changes to the
 * server. The profile comes from the launching intent under USER_MODEL, from saved state after
 * recreation, or from a network fetch in loadData, and updateData copies it into the views. A
 * picked image is cropped by CameraUtils.cropPhoto into a new file under StoragePaths.PHOTO_DIR
 * whose path is kept in mPhotoUri, and showCropImage copies that path into the model's photoURL.
 * The title bar's right button runs finishEdit, which first uploads that local file if there is
 * one and stores the returned URL in mUpFinish. Only then does it call updateUserProfile, which
 * closes with RESULT_OK on success.
 */
package com.garrofen.mocha.module.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.module.settings.AddressListActivity;
import com.garrofen.mocha.utils.CameraUtils;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.utils.upyun.UpyunModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EditProfileActivity extends BaseNetActivity {

    @BindView(R.id.profile_img)
    SimpleDraweeView mProfileImage;
    @BindView(R.id.profile_edit_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.user_name_text)
    TextView mUserNameText;
    @BindView(R.id.user_signature_text)
    TextView mUserSignature;
    @BindView(R.id.my_address)
    View mAddress;

    /**
     * Intent extra key for a serialized NewUserProfileModel; when it is present and there is no
     * saved state, the activity skips the initial network fetch.
     */
    public static final String USER_MODEL = "user_model";

    /**
     * Current profile; null until the intent, saved state or loadData supplies it, and while it is
     * null finishEdit just closes without saving.
     */
    private NewUserProfileModel mUserProfileModel;
    private UserLinkModel mUserLinkModel;


    /**
     * Request code for the MediaPicker image pick, handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTO = 0X01;

    private static final int REQUEST_CODE_CROP = 0x03;

    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Path of the camera photo file set by chooseImgByTake; hanldleTakePhotoResult uses it as the
     * crop source, and it is saved under "imgPath".
     */
    private String mNewImgName;

    /**
     * Output path of the latest crop; finishEdit checks that it is non-null before uploading.
     */
    private String mPhotoUri;
    private IUploader mUploader;
    /**
     * Prepended to local paths so the image loader and the crop intent treat them as file URIs.
     */
    private static final String FILE_PREFIX = "file://";

    private MyImageLoader mImageLoader;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mImageLoader = MyImageLoader.getInstance(mContext);
        mUserProfileModel = (NewUserProfileModel) getIntent().getSerializableExtra(USER_MODEL);
        initUI();
        initTitleBar();
        // Saved state replaces the intent extra: the model, link model and typed text are all
        // taken from the bundle.
        if (savedInstanceState != null) {
            mUserProfileModel = (NewUserProfileModel) savedInstanceState.getSerializable("userProfile");
            mUserLinkModel = (UserLinkModel) savedInstanceState.getSerializable("userLink");
            String imgPath = savedInstanceState.getString("imgPath");
            if (imgPath != null) {
                mNewImgName = imgPath;
            }
            // No saved model means no profile had been obtained before recreation, so it is
            // fetched again.
            if (mUserProfileModel == null) {
                loadData();
            } else if (imgPath != null) {
                loadImg(mProfileImage, FILE_PREFIX + mUserProfileModel.photoURL);
            } else {
                loadImg(mProfileImage, mUserProfileModel.photoURL);
            }
            mUserNameText.setText(savedInstanceState.getString("userName"));
            mUserSignature.setText(savedInstanceState.getString("userSignature"));
        } else {
            if (mUserProfileModel != null) {
                // The intent already supplied the profile, so the loading layout is hidden and no
                // fetch is made.
                hideLoadingLayout();
                updateData(mUserProfileModel);
            } else {
                loadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any upload from finishEdit that is still in progress when the activity is
        // destroyed.
        if (mUploader != null) {
            mUploader.stopUpload();
        }
    }

    private void initUI() {
        mProfileImage.setImageResource(R.drawable.touxiang_none);
        // Looks the signature view up again as an EditText, so the view in the layout must be an
        // EditText or the cast throws.
        mUserSignature = (EditText) findViewById(R.id.user_signature_text);
    }

    private void updateData(NewUserProfileModel userProfileModel) {
        mUserNameText.setText(userProfileModel.userName);
        mUserSignature.setText(userProfileModel.signature);
        // A null or empty photoURL keeps the placeholder set in initUI.
        if (userProfileModel.photoURL != null && !userProfileModel.photoURL.equals("")) {
            loadImg(mProfileImage, userProfileModel.photoURL);
        }
    }


    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {

            @Override
            public void onRightBtnClick(View v) {
                finishEdit();
            }

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.profile_img)
    void onClickProfileImg() {
        showChoosePicDialog();
    }

    @OnClick(R.id.my_address)
    void onClickMyAddress() {
        AddressListActivity.startActivity(this);
    }


    private void showChoosePicDialog() {
        // Starts the gallery pick; the result returns to onActivityResult under
        // REQUEST_CODE_PHOTO.
        MediaPicker.pickImage(this, REQUEST_CODE_PHOTO);
    }

    private void chooseImgByTake() {
        // The path is stored before the camera starts so it is still known when the result
        // arrives, including after recreation through onSaveInstanceState.
        mNewImgName = getPhotoPath();
        CameraUtils.takePhoto(this, new File(mNewImgName));
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoPath() {
        File file = new File(StoragePaths.PHOTO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Creates PHOTO_DIR if needed and names the file from the current time down to the second,
        // so two calls in the same second return the same path.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
        String fileName = dateFormat.format(new Date()) + ".jpg";
        File photoFile = new File(StoragePaths.PHOTO_DIR, fileName);
        String photoPath = photoFile.getAbsolutePath();
        return photoPath;
    }

    private void hanldleTakePhotoResult() {
        String state = Environment.getExternalStorageState();
        // Cropping needs mounted external storage; otherwise only a toast is shown and no crop
        // starts.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(this, "SDCard不存在,相机功能暂时无法使用");
        } else {
            mPhotoUri = getPhotoPath();
            // Crops the photo at mNewImgName into a new file whose path becomes mPhotoUri.
            CameraUtils.cropPhoto(this, mNewImgName, mPhotoUri);
        }
    }

    private void showCropImage() {
        // When no profile is loaded, the cropped image is neither shown nor recorded, so finishEdit
        // will not upload it.
        if (mUserProfileModel != null) {
            // The local crop path replaces photoURL; since it does not contain "http", finishEdit
            // will upload it.
            mUserProfileModel.photoURL = mPhotoUri;
            boolean isNetWork = ViewUtil.isNetworkAvailable(getApplicationContext());
            // Without a network the preview keeps the old image, even though photoURL already
            // points at the new file.
            if (isNetWork) {
                mProfileImage.setImageResource(R.drawable.touxiang_none);
                loadImg(mProfileImage, FILE_PREFIX + mPhotoUri);
            } else {
                ToastUtils.showToast(this, "没有网络喔:)");
            }
        }
    }

    private void showImage(Intent data) {
        String path = MediaPicker.getFirstMediaPath(data);
        // A pick with no readable path stops here with an error toast, and no crop starts.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(this, R.string.add_img_error);
            return;
        }
        // The crop writes to a new file in PHOTO_DIR whose path is kept in mPhotoUri.
        mPhotoUri = getPhotoPath();
        CameraUtils.cropPhoto(this, path, mPhotoUri);
    }

    /**
     * Builds a system crop intent for a square 400x400 JPEG that is written to a new PHOTO_DIR
     * file and returns under REQUEST_CODE_CROP.
     */
    private void cropPhotoUri(Uri uri) {
        mPhotoUri = getPhotoPath();
        // 剪裁图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置剪裁
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", false);
        // 输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(FILE_PREFIX + mPhotoUri));
        // 设置是否返回数据
        intent.putExtra("return-data", false);
        // 设置输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 设置是否启用人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; request codes with no case fall through the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:// read picture
                    if (data != null) {
                        showImage(data);
                    }
                    break;
                // Routes this request code to hanldleTakePhotoResult, which crops the file at
                // mNewImgName.
                case 11121:
                    hanldleTakePhotoResult();
                    break;
                case 11123:
                    // --------just show image
                    showCropImage();
                    break;
            }
        } else {
            // A cancelled or failed result while no profile is loaded resets the avatar to the
            // placeholder.
            if (mUserProfileModel == null) {
                mImageLoader.loadResource(mProfileImage, R.drawable.touxiang_none);
            }
        }
    }

    private void finishEdit() {
        if (mUserProfileModel == null) {
            finish();
            return;
        }
        ViewUtil.hideKeyboard(this);
        boolean isNetWorkConnected = ViewUtil.isNetworkAvailable(this);
        if (isNetWorkConnected) {
            // Upload only when an image was picked and photoURL is not already a remote address.
            // A null photoURL means there is no local image to upload.
            if (mPhotoUri != null && mUserProfileModel.photoURL != null
                    && !(mUserProfileModel.photoURL.contains("http"))) {
                mUploader = UploaderFactory.createUploader(this);
                showLoadingLayout();
                // Uploads the file at photoURL with the "user" argument; onUrlReady and onSuccess
                // both record the remote URL in mUpFinish and then save the profile.
                mUploader.startUpload("user", mUserProfileModel.photoURL, new UrlUploadCallback() {
                    @Override
                    public void onUrlReady(String url) {
                        hideLoadingLayout();
                        // An empty URL leaves mUpFinish as it was, so getNewProfileModel may send
                        // no head URL.
                        if (!TextUtils.isEmpty(url)) {
                            mUpFinish = url;
                        }
                        updateUserProfile();
                    }

                    @Override
                    public void onFailed() {
                        // On failure the profile is not saved and the activity stays open.
                        hideLoadingLayout();
                        ToastUtils.showToast(EditProfileActivity.this, "头像上传失败");
                    }

                    @Override
                    public void onProgress(double percent) {

                    }

                    @Override
                    public void onSuccess(List<UpyunModel> picModels) {
                        hideLoadingLayout();
                        // Only the first picture's URL is used; an empty list saves the profile
                        // without changing mUpFinish.
                        if (picModels != null && !picModels.isEmpty()) {
                            mUpFinish = picModels.get(0).getPicUrl();
                        }
                        updateUserProfile();
                    }
                });
            } else {
                // There is no new local image, so name and signature are saved directly.
                updateUserProfile();
            }
        } else {
            ToastUtils.showMessage(this, "没有网络");
        }
    }

    @Override
    protected void loadData() {
        // Fetches the profile for the stored uid; onTaskFinish hides the loading layout.
        ApiManager.getInstance(mContext).getNewProfile(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                // A failed or empty response leaves mUserProfileModel null, and finishEdit will
                // then only close the activity.
                mUserProfileModel = (NewUserProfileModel) data;
                if (mUserProfileModel != null) {
                    updateData(mUserProfileModel);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, PreferenceStore.getInstance(mContext).getUid());
    }

    /**
     * Remote avatar URL from the last successful upload; null until an upload returns one.
     */
    private String mUpFinish = null;

    private UserUpdateInModel getNewProfileModel() {
        UserUpdateInModel userUpdateInModel = new UserUpdateInModel();
        // The head URL is sent only after an upload produced one; name and signature are always
        // sent from the views.
        if (mUpFinish != null) {
            userUpdateInModel.setHeadUrl(mUpFinish);
        }
        userUpdateInModel.setName(mUserNameText.getText().toString());
        userUpdateInModel.setSignature(mUserSignature.getText().toString());
        return userUpdateInModel;
    }

    private void loadImg(SimpleDraweeView draweeView, String uri) {
        mImageLoader.loadSmall(draweeView, uri);
    }

    /********
     * here handle the activity recycled
     *****/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in init and onRestoreInstanceState.
        outState.putString("userName", mUserNameText.getText().toString());
        outState.putString("userSignature", mUserSignature.getText().toString());
        // Null fields are left out, so readers get null for missing keys and treat them as absent.
        if (mNewImgName != null) {
            outState.putString("imgPath", mNewImgName);
        }
        if (mUserProfileModel != null) {
            outState.putSerializable("userProfile", mUserProfileModel);
        }
        if (mUserLinkModel != null) {
            outState.putSerializable("userLink", mUserLinkModel);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reapplies the values that init already read, replacing the model, the link model and
        // both text fields.
        super.onRestoreInstanceState(savedInstanceState);
        String imgPath = savedInstanceState.getString("imgPath");
        if (imgPath != null) {
            mNewImgName = imgPath;
        }
        mUserNameText.setText(savedInstanceState.getString("userName"));
        mUserSignature.setText(savedInstanceState.getString("userSignature"));
        mUserProfileModel = (NewUserProfileModel) savedInstanceState.getSerializable("userProfile");
        mUserLinkModel = (UserLinkModel) savedInstanceState.getSerializable("userLink");
    }

    private void updateUserProfile() {
        // Sends the edited fields; success returns RESULT_OK to the caller and closes, while
        // failure leaves the screen open.
        ApiManager.getInstance(mContext).updateUserProfile(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, getNewProfileModel());
    }

}
