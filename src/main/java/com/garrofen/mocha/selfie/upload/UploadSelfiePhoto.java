/*
 * Runs the screen where a logged-in user picks or shoots one photo, uploads it in the background,
 * and then either publishes it for a target id or replaces an existing selfie. onCreate checks the
 * account and then calls setupViews, which reads the intent extras and shows the rule banner.
 * Tapping the photo area opens dialog 10001; PhotoChoiceListener then starts the picker (request
 * 1001) or the camera (request 1002), and onActivityResult hands the local path to uploadPhoto.
 * UpyunUploadTask posts a multipart form and reports byte progress through ProgressHttpEntity and
 * UploadProgressListener. The two shared fields photoPath and selfieUrl must both be set before
 * TitleBarListener lets a publish or an update go through, and both survive activity recreation
 * through the saved-instance bundle.
 */
package com.garrofen.mocha.selfie.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;
import com.garrofen.mocha.forum.post.upyun.MultipartFormBuilder;
import com.garrofen.mocha.forum.post.ImageUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.rule.RuleModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 上传美图界面
 */
public class UploadSelfiePhoto extends BaseActivity {
    /**
     * 美图规则
     */
    private RuleModel ruleModel;
    /**
     * 是否为发布行为
     */
    boolean publish;
    /**
     * 目标id
     */
    private int targetId;
    /**
     * 网站图片控制器
     */
    private ProductImageLoader imageLoader;
    /**
     * 图片展示的宽度
     */
    private int imageWidth;
    /**
     * 展示规则的模面板。
     */
    private ImageView bannerView;
    /**
     * 展示上传图片的控件。
     */
    private ImageView photoView;
    /**
     * 指导上传图片的文字。
     */
    private TextView chosePhotoView;
    /**
     * 上传状态。
     */
    private TextView uploadStatusView;
    /**
     * 上传进度条。
     */
    private ProgressBar uploadProgressBar;
    /**
     * 上传图片的父布局。
     */
    private View uploadLayout;
    /**
     * 上传图片的本地路径。
     */
    String photoPath;
    /**
     * 上传成功之后的网路url。
     */
    String selfieUrl;
    /**
     * 美图id:更新的时候需要。
     */
    private int selfieId;

    /**
     * Read once when the class loads, so a storage path that changes later is not picked up.
     */
    private static final String externalStorageDir = Environment
            .getExternalStorageDirectory().getPath();
    /**
     * Package-visible because PhotoChoiceListener creates the camera output file in this
     * directory.
     */
    static final String cacheDir = externalStorageDir + "/mochaCache/";
    /**
     * Assigned in onCreate before setupViews runs, which passes it to the image loader, the
     * screen-width lookup, toasts and every request task.
     */
    Context appContext;
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // API LEVEL10以后，才有AlertDialog.Builder(Context, int)这个构造方法
        AlertDialog.Builder dialogBuilder = null;
        // The themed Builder constructor is used only above SDK 10; older platforms fall back to
        // the default dialog look.
        if (Build.VERSION.SDK_INT > 10) {
            dialogBuilder = new AlertDialog.Builder(UploadSelfiePhoto.this,
                    R.style.dialog);
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
        }
        // 10001 is shown by PhotoClickListener and 10005 by TitleBarListener; their listeners call
        // removeDialog, so each showDialog builds a fresh dialog here. Any other id is passed to
        // the superclass.
        switch (id) {
        case 10001:
            dialogBuilder
                    .setTitle("请选择")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setItems(
                            new String[] { "从相册选取","拍照" },
                            new PhotoChoiceListener(this))
                    .setNegativeButton("取消", new ChoosePhotoCancelListener(this));
            dialog = dialogBuilder.create();
            break;
            case 10005:
                // Update confirmation: only the positive button goes on to startUpdateTask.
                dialogBuilder.setTitle("确认").setMessage("修改照片后，以前的分数会清零哦~")
                .setPositiveButton("确定", new ConfirmOkListener(this))
                .setNegativeButton("取消", new ConfirmCancelListener(this));
                dialog=dialogBuilder.create();
                break;
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }


    /**
     * Runs only once an account exists, either straight from onCreate or after login returns OK.
     * Missing extras default to target_id 0, publish true and selfie_id 0.
     */
    private void setupViews() {
        imageLoader = ProductImageLoader.getInstance(appContext);
        // 获得屏幕的宽度
        imageWidth = CommonUtils2.getScreenWidth(appContext);
        targetId = getIntent().getIntExtra("target_id", 0);
        publish = getIntent().getBooleanExtra("publish", true);
        selfieId = getIntent().getIntExtra("selfie_id", 0);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));
        if (publish) {
            titleBar.setRightTextButton("发布");
        } else {
            titleBar.setRightTextButton("更新");
        }
        bannerView = (ImageView) findViewById(R.id.banner);
        photoView = (ImageView) findViewById(R.id.photo);
        photoView.setOnClickListener(new PhotoClickListener());
        chosePhotoView = (TextView) findViewById(R.id.chose_photo);
        chosePhotoView.setOnClickListener(new PhotoClickListener());
        uploadLayout = findViewById(R.id.upload_layout);
        uploadStatusView = (TextView) findViewById(R.id.upload_status);
        uploadStatusView.setOnClickListener(new PhotoClickListener());
        uploadProgressBar = (ProgressBar) findViewById(R.id.upload_progressbar);
        // A rule model restored from saved state is shown without a request; otherwise
        // RuleLoadTask fetches it.
        if (ruleModel != null) {
            showRule(ruleModel);
            // The photo is redrawn only when the upload had finished before recreation, meaning
            // both the local path and the remote URL came back from the bundle.
            if (selfieUrl != null && photoPath != null) {
                showPhoto(photoPath);
            }
        } else {
            // One loading dialog is created lazily and reused by the rule, publish and update
            // tasks.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            new RuleLoadTask(appContext, progressDialog).execute();
        }

    }

    /**
     * Started for result with request 20002 so the caller receives the RESULT_OK that
     * PublishSelfieTask sets; selfie_id is 0 because nothing exists yet to replace.
     */
    public static void launchForPublish(Activity activity, int targetId) {
        Intent intent = new Intent(activity, UploadSelfiePhoto.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("selfie_id", 0);
        intent.putExtra("publish", true);
        activity.startActivityForResult(intent, 20002);
    }

    /**
     * Uses plain startActivity with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an Activity; no result comes back, and on success ResetSelfieTask opens
     * SelfieActivity instead.
     */
    public static void launchForUpdate(Context context, int targetId,
            int selfieId) {
        Intent intent = new Intent(context, UploadSelfiePhoto.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("target_id", targetId);
        intent.putExtra("selfie_id", selfieId);
        intent.putExtra("publish", false);
        context.startActivity(intent);
    }

    /**
     * 展示规则
     * 
     * @param model
     */
    private void showRule(RuleModel model) {
        // Does nothing when either the model or its picture URL is null. The banner height is set
        // from the URL before the image is loaded at screen width, and the choose-photo prompt
        // only becomes visible here.
        if (model != null) {
            String ruleURL = model.getRulePicURL();
            if (ruleURL != null) {
                CommonUtils2.setHeightByImageUrl(bannerView, ruleURL);
                chosePhotoView.setVisibility(View.VISIBLE);
                imageLoader.displayResized(bannerView, model.getRulePicURL(),
                        imageWidth);
            }
        }
    }

    /**
     * 发布美图：照片上传完成后才提交。
     */
    void startPublishTask() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        // No local photo means nothing was chosen. A photo without selfieUrl means the upload is
        // still running or failed, and only when both are set is the request sent.
        if (photoPath == null) {
            ToastUtil.showShortToast(appContext, "请上传照片~");
        } else if (selfieUrl == null) {
            ToastUtil.showShortToast(appContext, "正在上传照片~");
        } else {
            progressDialog.show();
            new PublishSelfieTask(appContext, progressDialog).execute();
        }
    }

    /**
     * 更新美图。
     */
    void startUpdateTask() {
        // No photo checks here; TitleBarListener makes them before it shows the confirmation
        // dialog.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        new ResetSelfieTask(appContext, progressDialog).execute();
    }

    /**
     * 上传照片要调用的函数。
     * 
     * @param url
     */
    private void uploadPhoto(String url) {
        // The parameter is the local file path. Nothing changes on screen when the network check
        // fails; otherwise the photo and the prompt are hidden and the progress layout is shown.
        selfieUrl = null;
        if (!CommonUtils2.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showShortToast(appContext, "网络状况不佳，图片无法上传");
        } else {
            uploadLayout.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            chosePhotoView.setVisibility(View.GONE);
            String orientation = ImageUtils.getImageExtension(url);
            String policy = UpYunImageHelper.buildImagePolicy(url, "selfie");
            // The stream can be read only once, which is why a retry goes back through this method
            // to open a new one instead of reusing the old task.
            InputStream fileStream = ImageUtils.compressToStream(url,
                    orientation);
            String sign = UpYunImageHelper.sign(policy);
            String bucket = "mocha-image";
            UpyunUploadTask uploadTask = new UpyunUploadTask(policy, sign,
                    bucket, fileStream);
            uploadTask.execute();
        }
    }

    /**
     * Both the photo and the prompt open the source chooser. The status text becomes a retry
     * button after a failure and uploads the same photoPath again.
     */
    private final class PhotoClickListener implements
            android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.chose_photo:
                showDialog(10001);
                break;
            case R.id.upload_status:
                // Removes the retry icon that onPostExecute set on failure.
                uploadStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                uploadPhoto(photoPath);
                break;
            case R.id.photo:
                showDialog(10001);
                break;
            }

        }
    }

    /**
     * An inner class, so its UI callbacks can write the activity's fields and views. Its result is
     * the remote URL, or null after any failure, because every error ends as a caught
     * UpYunException.
     */
    final class UpyunUploadTask extends AsyncTask<Object, Object, Object> {
        String policy;// 上传策略
        String signature;
        String sourceFile;
        String bucket;// 空间名
        InputStream fileStream;// 图片的输入流。
        /**
         * Total multipart size. UploadProgressListener divides by it, so it is set before the
         * entity is executed.
         */
        long contentLength;

        public UpyunUploadTask(String policy, String sign, String bucket,
                InputStream fileStream) {
            this.policy = policy;
            this.signature = sign;
            this.bucket = bucket;
            this.sourceFile = bucket;
            this.fileStream = fileStream;
        }

        /**
         * 供上传监听器回报进度。
         */
        void reportProgress(Integer[] values) {
            publishProgress(values);
        }

        /**
         * 上传操作
         */
        protected Object doInBackground(Object[] params) {
            String url = null;
            try {
                // Each empty field gets its own code from 10 to 13; the outer catch logs it and
                // the method returns null.
                if (bucket == null || bucket.equals("")) {
                    throw new UpYunException(10, "bucket can not be empty.");
                }
                if (sourceFile == null || sourceFile.equals("")) {
                    throw new UpYunException(11, "source file can not be empty.");
                }
                if (policy == null || policy.equals("")) {
                    throw new UpYunException(12, "policy can not be empty.");
                }
                if (signature == null || signature.equals("")) {
                    throw new UpYunException(13, "signature can not be empty.");
                }
             
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost postRequest = new HttpPost("https://v0.api.upyun.com/"+ bucket + "/");

                   try {
                    HttpResponse response;
                    MultipartFormBuilder formData = new MultipartFormBuilder();
                    formData.addPart("policy", policy);
                    formData.addPart("signature", signature);
                    // The image goes in the part named file, after the policy and signature
                    // fields.
                    formData.addFile("file", "test", fileStream);
                    contentLength = formData.getContentLength();
                    // Wrapping the form makes every byte written to the connection count toward
                    // the progress figure.
                    postRequest.setEntity(new ProgressHttpEntity(formData, new UploadProgressListener(this)));
                    response = httpClient.execute(postRequest);
                    int code = response.getStatusLine().getStatusCode();
                    String result = EntityUtils.toString(response.getEntity());
                    // On 200 the JSON body's url field is the stored image's address, and it
                    // becomes the task result.
                    if (code == 200) {
                        JSONObject json = new JSONObject(result);
                        url = json.getString("url");
                    } else {
                        // On other codes the error body is read for message, url, time and one of
                        // sign or non-sign; signed is true only when sign is present. A body that
                        // is not JSON raises JSONException, which the generic catch turns into
                        // code 32.
                        boolean isSigned = false;
                        String signString = "";
                        JSONObject json = new JSONObject(result);
                        String message = json.getString("message");
                        message = new String(message.getBytes("UTF-8"), "UTF-8");
                        String remoteUrl = json.getString("url");
                        long time = json.getLong("time");
                        if (!json.isNull("sign")) {
                            signString = json.getString("sign");
                            isSigned = true;
                        } else if (!json.isNull("non-sign")) {
                            signString = json.getString("non-sign");
                        }
                        UpYunException ue = new UpYunException(code, message);
                        ue.isSigned = isSigned;
                        ue.url = remoteUrl;
                        ue.time = time;
                        ue.signString = signString;
                        throw ue;// 抛出异常
                    }
                } catch (UpYunException e) {
                    throw e;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    throw new UpYunException(30, e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new UpYunException(31, e.getMessage());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    throw new UpYunException(33, e.getMessage());
                } catch (Exception e) {
                    throw new UpYunException(32, e.getMessage());
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (UpYunException e) {
                e.printStackTrace();
            }
            return url;
        }

        /**
         * Runs on the UI thread. Success stores selfieUrl, which unblocks publishing and updating,
         * and shows the local file rather than the remote copy; failure turns the status text into
         * a retry control.
         */
        protected void onPostExecute(Object result) {
            String fileUrl = (String) result;
            if (fileUrl != null) {
                uploadStatusView.setText("上传成功! " + fileUrl);
                selfieUrl=fileUrl;
                showPhoto(photoPath);
            } else {
                uploadStatusView.setText("重试");
                uploadStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_again, 0, 0, 0);
            }
        }

        protected void onPreExecute() {
            // Resets the display before any bytes are sent, so a retry starts again from 0.
            uploadStatusView.setText("上传 0%");
            uploadProgressBar.setProgress(0);
        }

        protected void onProgressUpdate(Object[] values) {
            // The cast holds because reportProgress hands its Integer[] straight to
            // publishProgress as the varargs array.
            int i= ((Integer[])values)[0];
            // Holds the bar at 99 once every byte is written, for example 100 becomes "上传 99%",
            // until onPostExecute reports the server's answer.
            if(i==100){
                i=99;
            }
            uploadStatusView.setText("上传 "+ i+"%");
            uploadProgressBar.setProgress(i);
        }
    }


    /**
     * 展示上传的图片
     * 
     * @param photoPath
     */
    private void showPhoto(String photoPath) {
        // The parameter shadows the field; callers pass the field itself.
        uploadLayout.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        // 本地文件展示需要 file:// 前缀。
        imageLoader.displayImage(photoView, "file://" + photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_selfie);
        appContext = getApplicationContext();
        prefs = AppPrefs.getInstance(appContext);
        // State is restored before the login check, so it is already in place if setupViews runs
        // later after the login screen returns.
        if (savedInstanceState != null) {
            ruleModel = (RuleModel) savedInstanceState
                    .getSerializable("model");
            photoPath = savedInstanceState
                    .getString("upload_url");
            selfieUrl = savedInstanceState.getString("selfie_url");
        }
        // Without an account the views are not set up at all until Login returns under request
        // 20001.
        if (!prefs.hasAccount()) {
            Login.startLoginPage(this, 20001);
        } else {
            setupViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result: OK continues setup, anything else closes the screen.
        if (requestCode == 20001) {
            // 登录返回
            if (resultCode == RESULT_OK) {
                setupViews();
            } else {
                finish();
            }
        } else if (resultCode == RESULT_OK) {
            photoView.setImageDrawable(null);
            if (requestCode == 1001 && data != null) {
                // The picker returns a list under this key and only the first entry is used; an
                // entry without a path shows an error instead of uploading.
                ArrayList photos = data.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
                if (photos != null && photos.size() > 0) {
                    String path = ((Photo) photos.get(0)).c;
                    if (path == null) {
                        ToastUtil.showShortToast(this, R.string.add_img_error);
                    } else {
                        photoPath = path;
                        uploadPhoto(photoPath);
                    }
                }
            }
            // The camera result carries no path; photoPath was set by PhotoChoiceListener before
            // launch. The upload goes ahead only if external storage is mounted.
            if (requestCode == 1002) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showShortToast(getApplicationContext(),
                            "SDCard不存在,相机功能暂时无法使用");
                } else {
                    uploadPhoto(photoPath);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ruleModel != null) {
            outState.putSerializable("model", ruleModel);
        }
        if (photoPath != null) {
            outState.putString("upload_url", photoPath);
        }
        if (selfieUrl != null) {
            outState.putString("selfie_url", selfieUrl);
        }
    }

    /**
     * Fetches the rule for targetId with the stored token, parses it as RuleModel and shows the
     * banner; error codes are ignored.
     */
    private final class RuleLoadTask extends JsonRequestTask {
        @Override
        protected void onErrorCode(int code) {

        }

        @Override
        protected Type getResultType() {
            return RuleModel.class;
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.getSelfieRule(prefs.getToken(), targetId);
        }

        @Override
        protected void onSuccess2(Object result) {
            ruleModel = (RuleModel) result;
            showRule(ruleModel);
        }

        protected RuleLoadTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

    }

    /**
     * Sends the account id, token, targetId and uploaded URL; success sets RESULT_OK for the
     * launchForPublish caller and closes the screen.
     */
    private final class PublishSelfieTask extends JsonRequestTask {
        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.publishSelfie(prefs.getString("accountId"), prefs.getToken(),
                    targetId, selfieUrl);
        }

        @Override
        protected Type getResultType() {
            return null;
        }

        @Override
        protected void onSuccess2(Object result) {
            setResult(RESULT_OK);
            finish();
        }

        protected PublishSelfieTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

    }

    /**
     * Addresses the existing selfie by selfieId rather than targetId. Success reopens
     * SelfieActivity with CLEAR_TOP, which drops the activities stacked above an existing
     * instance.
     */
    private final class ResetSelfieTask extends JsonRequestTask {

        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.updateSelfie(prefs.getString("accountId"), prefs.getToken(),
                    selfieId, selfieUrl);
        }

        @Override
        protected Type getResultType() {
            return null;
        }

        @Override
        protected void onSuccess2(Object result) {
            Intent intent = new Intent(context, SelfieActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        protected ResetSelfieTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

    }
}
