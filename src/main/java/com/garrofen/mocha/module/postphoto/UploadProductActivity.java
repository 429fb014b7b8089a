/*
 * Lets the user create a custom product from a square photo, taken from the gallery or the camera
 * and cropped to 600 by 600, plus name, alias, price and volume or weight fields. A pick or
 * capture comes back through onActivityResult and starts a crop, and only the crop result sets
 * mPhotoUri and the preview. Confirm validates the inputs and uploads the photo through an
 * IUploader. On the returned URL it builds an AddProduct and posts it via ApiManager, and a
 * success sets RESULT_OK and finishes. Pending file paths, the typed text and the product are kept
 * in the instance state, so the camera and crop round trips survive recreation.
 */
package com.garrofen.mocha.module.postphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AddProduct;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upload.UrlUploadCallback;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UploadProductActivity extends BaseNetActivity {
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private static final String FILE_PREFIX = "file://";
    private static final String INTENT_PRODUCT_NAME = "product_name";
    /**
     * These request codes tell onActivityResult which step returned: the gallery pick, the camera
     * capture or the crop.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_CROP = 3;
    @BindView(R.id.upload_product_image)
    SimpleDraweeView mSelectImage;
    @BindView(R.id.upload_product_text)
    TextView mUpLoadtext;
    @BindView(R.id.product_name)
    EditText mProductName;
    @BindView(R.id.edit_nickname)
    EditText mEditNickname;
    @BindView(R.id.edit_price)
    EditText mEditPrice;
    @BindView(R.id.edit_standard_ml)
    EditText mEditStandardMl;
    @BindView(R.id.edit_standard_g)
    EditText mEditStandardG;
    @BindView(R.id.confirm_upload_product)
    Button mConfirm;
    @BindView(R.id.cancel_upload_product)
    Button mCancel;

    private MyImageLoader mImageLoader;
    private IUploader mUploader;
    private String mPhotoUri;//上传产品图片的本地uri
    private String mCropPath;//裁切输出的本地路径
    /**
     * Absolute path the camera is told to write to; hanldleTakePhotoResult reads it back to start
     * the crop.
     */
    private String mNewImgName;//拍照照片名字
    private AddProduct mProduct;
    /**
     * Stays null until an upload reports a non-empty URL.
     */
    private String mPicUrl;//上传图片至图片服务器后返回的url
    /**
     * Trimmed copies of the inputs, taken in onConfirm and read later by publishAddProduct after
     * the upload callback.
     */
    private String mStrName, mStrNickName, mStrPrice, mStrStandardMl, mStrStandardG;
    /**
     * Keys for the instance state, written in onSaveInstanceState and read back in savedInstance.
     */
    private static final String SAVE_PHOTO_URI = "photo_uri";
    private static final String SAVE_NAME = "name";
    private static final String SAVE_NICKNAME = "nickename";
    private static final String SAVE_PRICE = "price";
    private static final String SAVE_STANDARD_ML = "standard_ml";
    private static final String SAVE_STANDARD_G = "standard_g";
    private static final String SAVE_ADDPRODUCT = "addproduct";
    private static final String SAVE_NEW_IMG_NAME = "new_img_name";
    private static final String SAVE_CROP_PATH = "crop_path";

    /**
     * 上传自定义产品的Activity启动方法
     * @param activity                  启动activity
     * @param requestCode               onActivityResult 使用的请求码
     * @param productName               产品名字
     */
    public static void startActivity(Activity activity, int requestCode ,String productName) {
        // The product name extra must be non-null, because initData uses its length to place the
        // cursor.
        Intent intent = new Intent(activity, UploadProductActivity.class);
        intent.putExtra(INTENT_PRODUCT_NAME, productName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        hideLoadingLayout();
        mImageLoader = MyImageLoader.getInstance(mContext);
        // Order matters here: initData first fills the name from the intent, then savedInstance
        // overwrites it and the other fields with any saved values.
        initData();
        savedInstance(savedInstanceState);
        initListener();
    }

    private void initListener() {
        // The root layout's first click walks its view tree and gives each non-EditText view a
        // touch listener that hides the keyboard.
        findViewById(R.id.upload_product_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setHideSoftInput(v);
            }
        });
    }

    private void initData() {
        String productName = getIntent().getStringExtra(INTENT_PRODUCT_NAME);
        mProductName.setText(productName);
        mProductName.setSelection(productName.length());
        mProductName.setFocusable(true);
        mProductName.setFocusableInTouchMode(true);
        mProductName.requestFocus();
        // Requests the keyboard for the name field 400 ms later, from the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mProductName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mProductName, 0);
            }
        }, 400);
    }

    private void savedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            // The product is restored only if one was saved, so a missing key leaves the current
            // mProduct as it is.
            if (savedInstanceState.getSerializable(SAVE_ADDPRODUCT) != null){
                mProduct = (AddProduct) savedInstanceState.getSerializable(SAVE_ADDPRODUCT);
            }
            mPhotoUri = savedInstanceState.getString(SAVE_PHOTO_URI);
            mNewImgName = savedInstanceState.getString(SAVE_NEW_IMG_NAME);
            mCropPath = savedInstanceState.getString(SAVE_CROP_PATH);
            String name = savedInstanceState.getString(SAVE_NAME);
            String nickName = savedInstanceState.getString(SAVE_NICKNAME);
            String price = savedInstanceState.getString(SAVE_PRICE);
            String standardMl = savedInstanceState.getString(SAVE_STANDARD_ML);
            String standardG = savedInstanceState.getString(SAVE_STANDARD_G);

            // Each value is applied only when its key was present. The saved texts are trimmed
            // strings, so a saved empty string still clears its field.
            if (mPhotoUri != null){
                mImageLoader.loadSmall(mSelectImage,mPhotoUri);
            }
            if (name != null){
                mProductName.setText(name);
            }
            if (nickName != null){
                mEditNickname.setText(nickName);
            }
            if (price != null){
                mEditPrice.setText(price);
            }
            if (standardMl != null){
                mEditStandardMl.setText(standardMl);
            }
            if (standardG != null){
                mEditStandardG.setText(standardG);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.postphoto_activity_upload_product;
    }

    @Override
    protected void loadData() {
        // Sends mProduct, which publishAddProduct fills just before calling this. The response
        // arrives in onTaskSuccess, onTaskFailed and onTaskFinish.
        ApiManager.getInstance(this).upLoadUserProduct(this, mProduct);
    }

    @OnClick(R.id.upload_product_image)
    public void onSelectImage(View v){
        showChoosePicDialog();
    }

    @OnClick(R.id.confirm_upload_product)
    public void onConfirm(View v){
        // The checks run in order: a photo is chosen, the name and price are non-empty, and the
        // price parses. The first failure shows a toast and stops. For example, a price of "abc"
        // passes the empty check but fails isValidPrice.
        mStrName = mProductName.getText().toString().trim();
        mStrNickName = mEditNickname.getText().toString().trim();
        mStrPrice = mEditPrice.getText().toString().trim();
        mStrStandardMl = mEditStandardMl.getText().toString().trim();
        mStrStandardG = mEditStandardG.getText().toString().trim();
        if (mPhotoUri == null) {
            ToastUtils.showToast(this,getString(R.string.upload_product_null_photo));
        }else if (mStrName == null || mStrPrice == null || mStrName.isEmpty() || mStrPrice.isEmpty()){
            ToastUtils.showToast(this,getString(R.string.upload_product_null_content));
        }else if (!isValidPrice(mStrPrice)){
            ToastUtils.showToast(this,getString(R.string.upload_product_null_content));
        }else {
            // The loading layout stays up until the upload fails or the product request finishes.
            showLoadingLayout();
            if (mPhotoUri != null) {
                upLoadPhoto();
            } else {
                publishAddProduct();
            }
        }
    }

    private boolean isValidPrice(String price) {
        // Accepts any text that Float.parseFloat reads as a finite number, negatives included.
        // "12.5" passes and "abc" throws and returns false. "NaN" parses to NaN and "1e40"
        // overflows to Infinity, so both are rejected.
        try {
            float value = Float.parseFloat(price);
            return !Float.isNaN(value) && !Float.isInfinite(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnClick(R.id.cancel_upload_product)
    public void onCancel(View v){
        showCancelEditDialog();
    }

    /**
     * 取消编辑时显示对话框
     */
    public void showCancelEditDialog(){
        // The negative button only closes the dialog. The positive one finishes without setting a
        // result, so the caller gets RESULT_CANCELED.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.postphoto_add_product_edit));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
            }
        });
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
            }
        });
        final AlertDialog dialog = builder.create();
        DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(!(dialogFragment instanceof  DialogFragment)) {
            dialogFragment.show(fragmentManager, "Editing");
        }
        else {
            VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "Editing");
        }
    }

    /**
     *拍照引导对话框
     */
    private void showChoosePicDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择").setItems(new String[]{"从相册选取", "拍照"},
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Item 0 opens the gallery picker with REQUEST_CODE_PHOTO and item 1
                        // starts the camera. The negative button has a null listener, so it just
                        // dismisses.
                        switch(which){
                            case 0:
                                MediaPicker.pickImage(UploadProductActivity.this, REQUEST_CODE_PHOTO);
                                break;
                            case 1:chooseImgByTake();
                                break;
                        }
                    }
                }).setNegativeButton("取消", null);

        final AlertDialog dialog = builder.create();
        DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(!(dialogFragment instanceof  DialogFragment)) {
            dialogFragment.show(fragmentManager, "ChoosePic");
        }
        else {
            VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "ChoosePic");
        }
    }

    /**
     * 拍照功能
     */
    private void chooseImgByTake() {
        // The target path is kept in mNewImgName so hanldleTakePhotoResult can find the file when
        // the camera returns; it is also saved in the instance state.
        mNewImgName = getPhotoPath();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(FILE_PREFIX + mNewImgName));
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoPath() {
        // Creates the image directory if it is missing, then names the file by the current time to
        // the second, so two calls within one second return the same path.
        File dir = new File(StoragePaths.imageDir);
        if (!dir.exists()){
            dir.mkdirs();
        }
        return new File(StoragePaths.imageDir,(new SimpleDateFormat("yyMMddHHmmss")).format(new Date())+ ".jpg").getAbsolutePath();
    }

    /**
     * 获取路径并裁切完成
     */
    private void showImage(Intent data) {
        String imgPath;
        // A null path from the picker shows an error toast, and no crop starts.
        String path = MediaPicker.getFirstMediaPath(data);
        if (path == null) {
            ToastUtils.showToast(this, R.string.add_img_error);
        } else {
            imgPath = FILE_PREFIX + path;
            Uri uri = Uri.parse(imgPath);
            cropPhotoUri(uri);
        }
    }

    /**
     * 裁切图片
     */
    private void cropPhotoUri(Uri uri) {
        // The crop output goes to a new file, which becomes the photo to upload only once the crop
        // succeeds.
        mCropPath = getPhotoPath();
        // Asks a crop activity for a 1:1 region scaled to a 600 by 600 JPEG, written to mCropPath.
        // With return-data false, the result is read from that file, not from the returned intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(FILE_PREFIX + mCropPath));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * show图片并判断网络是否可用
     */
    private void showCropImage() {
        // mPhotoUri is already set by the caller. Without a network only the preview is skipped
        // and a toast is shown, and the photo still counts as chosen.
        if (ViewUtil.isNetworkAvailable(getApplicationContext())) {
            loadImg(mSelectImage, FILE_PREFIX + mPhotoUri);
        } else {
            ToastUtils.showToast(this, "没有网络噢:)");
        }
    }

    private void loadImg(SimpleDraweeView drawee, String uri) {
        mImageLoader.loadSmall(drawee, uri);
    }

    /**
     * 拍照后检查SD卡是否可用
     */
    private void hanldleTakePhotoResult(){
        // Crops the captured file at mNewImgName only when external storage is mounted; otherwise
        // a toast is shown and no crop starts.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(this, "SDCard不存在,相机功能暂时无法使用");
        } else {
            cropPhotoUri(Uri.parse(FILE_PREFIX + mNewImgName));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled pick, capture or crop, leave the state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    showImage(data);
                    break;

                case REQUEST_CODE_CAMERA:hanldleTakePhotoResult();
                    break;

                case REQUEST_CODE_CROP:
                    // The crop output becomes the photo only here, so a cancelled crop keeps any
                    // earlier choice.
                    mPhotoUri = mCropPath;
                    showCropImage();
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The paths for pending camera and crop steps are saved because the activity may be
        // recreated while those screens are in front. The text fields are saved trimmed.
        super.onSaveInstanceState(outState);
        outState.putString(SAVE_PHOTO_URI,mPhotoUri);
        outState.putString(SAVE_NEW_IMG_NAME,mNewImgName);
        outState.putString(SAVE_CROP_PATH,mCropPath);
        outState.putString(SAVE_NAME,mProductName.getText().toString().trim());
        outState.putString(SAVE_NICKNAME,mEditNickname.getText().toString().trim());
        outState.putString(SAVE_PRICE,mEditPrice.getText().toString().trim());
        outState.putString(SAVE_STANDARD_ML,mEditStandardMl.getText().toString().trim());
        outState.putString(SAVE_STANDARD_G,mEditStandardG.getText().toString().trim());
        if (mProduct != null){
            outState.putSerializable(SAVE_ADDPRODUCT,mProduct);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the saved values through the same savedInstance that init uses.
        savedInstance(savedInstanceState);
    }

    /** *******************网络请求相关功能*******************/

    private void upLoadPhoto() {
        // A new uploader is created for each confirm and kept in mUploader, so onFailed and
        // onDestroy can stop it.
        mUploader = UploaderFactory.createUploader(this);
        // Uploads the cropped file at mPhotoUri under the "product" key, and progress is only
        // logged.
        mUploader.startUpload("product",mPhotoUri, new UrlUploadCallback() {
            @Override
            public void onProgress(final double progressSize) {
                LogUtils2.log("-------UploadPic-------",""+progressSize);
            }

            @Override
            public void onUrlReady(String url) {
                // An empty URL is ignored, so no product request is sent for it.
                if(!TextUtils.isEmpty(url)) {
                    mPicUrl = url;
                    publishAddProduct();
                }
            }

            @Override
            public void onFailed() {
                mUploader.stopUpload();
                // The error toast and the hiding of the loading layout are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showErrorToast(UploadProductActivity.this,
                                "图片上传失败");
                        hideLoadingLayout();
                    }
                });
            }
        });
    }

    private void publishAddProduct(){
        // mStrPrice was checked by isValidPrice in onConfirm before the upload started. The price
        // is rounded half-up to two decimals and turned back into a float, so "3.456" becomes
        // 3.46.
        float price = Float.parseFloat(mStrPrice);
        BigDecimal bigDecimal = new BigDecimal(price);
        float finalPrice = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        // A new AddProduct replaces any earlier one, so a repeated confirm does not reuse old
        // fields.
        mProduct = new AddProduct();
        mProduct.setName(mStrName);
        mProduct.setAlias(mStrNickName);
        mProduct.setPrice(finalPrice);
        if (mPicUrl != null && !mPicUrl.isEmpty()){
            mProduct.setPicURL(mPicUrl);
        }
        // The standard becomes "<ml>ml/<g>g" when both fields are filled, otherwise only the
        // filled one, otherwise it stays unset. The fallbacks check the trimmed value, so a field
        // of spaces alone counts as empty.
        if (mStrStandardMl != null && mStrStandardG != null && !mStrStandardMl.isEmpty() && !mStrStandardG.isEmpty()) {
            mProduct.setStandard(mStrStandardMl + "ml/" + mStrStandardG + "g");
        }else if (mStrStandardMl != null && !mStrStandardMl.isEmpty()) {
            mProduct.setStandard(mStrStandardMl + "ml");
        }else if (mStrStandardG != null && !mStrStandardG.isEmpty()) {
            mProduct.setStandard(mStrStandardG + "g");
        }
        // Sends the product through loadData, and the task callbacks below handle the response.
        this.loadData();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // Reports RESULT_OK to the caller that started this screen with startActivityForResult,
        // then closes it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTaskFailed(GsonModel msg) {
        // A failure only hides the loading layout, so the form stays filled for another try.
        hideLoadingLayout();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        hideLoadingLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any upload still running. mUploader is null if confirm never reached the upload.
        if (mUploader != null) {
            mUploader.stopUpload();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed and asks for confirmation through the same dialog as the cancel button.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showCancelEditDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 设置点击除输入框意外的地方，软键盘隐藏
     */
    public void setHideSoftInput(View view){
        // Each non-EditText view gets a touch listener that hides the keyboard and returns false,
        // so the touch still reaches the view's own handling. This replaces any touch listener
        // already set on the view, and the recursion covers every descendant of a ViewGroup.
        if (!(view instanceof EditText )){
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ViewUtil.hideKeyboard(UploadProductActivity.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup){
            for (int i = 0; i < ((ViewGroup) view).getChildCount();i++){
                View innerView = ((ViewGroup) view).getChildAt(i);
                setHideSoftInput(innerView);
            }
        }
    }
}
