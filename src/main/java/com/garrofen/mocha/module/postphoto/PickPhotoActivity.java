/*
 * Hosts a photo and video picker that lists device albums in a popup and shows the chosen album's
 * media in a fragment, then routes a pick to cropping, video publishing, or the camera. Launch
 * extras, or saved state after recreation, set whether the result goes back to the caller, the
 * initial tag and the commodity id. mFileTemp is shared across the camera, crop and result steps:
 * each step points it at a new temp file, and onActivityResult reads it when the crop returns.
 * Before a photo or video flow starts, any saved draft is offered for continuation through a
 * dialog.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.album.Album;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.module.video.DraftDialogHelper;
import com.garrofen.mocha.module.video.publish.PublishVideoActivity;
import com.garrofen.mocha.utils.CameraUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.FileUtils;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickPhotoActivity extends BaseInitActivity implements View.OnClickListener,
        AlbumFragment.PickPhotoListener, PickAlbum.PickAlbumListener, PickAlbum.ShowListener
{
    /**
     * Request code under which startActivityForResult launches the picker, so the caller can match
     * the returned photo.
     */
    public static final int REQUEST_CODE_PICKPHOTO = 1563;
    public static final int REQUEST_CODE_MAKE_VIDEO = 1564;
    private static final String SAVE_PATH = "save_path";
    private static final String SAVE_IS_NEED_RESULT = "save_is_need_result";
    private static final String SAVE_IS_FIRST_PHOTO = "save_is_first_photo";
    private static final String SAVE_TAG_INIT = "save_tag_init";
    private static final String SAVE_COMMODITY_ID = "save_commodity_id";

    @BindView(R.id.pickphoto_frame_content) FrameLayout mFrameContent;
    @BindView(R.id.pickphoto_txt_title) TextView mTxtTitle;
    @BindView(R.id.pickphoto_img_open) ImageView mImgOpen;

    // 保存后各种状态
    private File mFileTemp;
    private boolean mIsNeedResult = false;
    private boolean mIsFirstPhoto = true;
    private Tag mTagInit;
    private int mCommodityId;

    /**
     * Album popup, created in initView and toggled by the title and arrow; its listeners feed
     * onPickAlbum, onShow and onDismiss.
     */
    private PickAlbum mPickAlbum;
    /**
     * Albums loaded in initData: images only when mIsShowPostOnly is set, otherwise all media.
     */
    private List<Album> mListAlbum = new ArrayList<>();
    /**
     * Set by onClickMakeVideo and cleared by onBackPressed, which then returns to the first album
     * instead of leaving.
     */
    private boolean mIsPostVideoClicked = false;
    public boolean mIsShowPostOnly = false;

    /**
     * Sets extra_return_result to true, so the cropped photo goes back through setResult instead
     * of opening the publish screen.
     */
    public static void startActivityForResult(Activity activity, boolean isFirstPicture)
    {
        Intent intent = new Intent(activity, PickPhotoActivity.class);
        intent.putExtra("extra_return_result", true);
        intent.putExtra("extra_first_photo", isFirstPicture);
        activity.startActivityForResult(intent, REQUEST_CODE_PICKPHOTO);
    }

    public static void startActivity(Context context)
    {
        // A null literal cannot bind to the primitive boolean parameter, so this resolves to the
        // Tag overload and sends a null initial tag with commodity id 0.
        startActivity(context, null);
    }

    public static void startActivity(Context context, boolean mIsShowPostOnly)
    {
        Intent intent = new Intent(context, PickPhotoActivity.class);
        intent.putExtra("from_commit",mIsShowPostOnly);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Tag tag)
    {
        startActivity(context, tag, 0);
    }

    public static void startActivity(Context context, Tag tag, int commodityId)
    {
        Intent intent = new Intent(context, PickPhotoActivity.class);
        intent.putExtra("extra_init_tag", tag);
        intent.putExtra("extra_init_commodityid", commodityId);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        TCAgent.onEvent(context,"相机按钮点击次数");
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        // Keeps the temp file path across recreation, since the camera or crop app writes to that
        // file while this activity may be destroyed.
        outState.putString(SAVE_PATH, mFileTemp.getAbsolutePath());
        outState.putBoolean(SAVE_IS_NEED_RESULT, mIsNeedResult);
        outState.putBoolean(SAVE_IS_FIRST_PHOTO, mIsFirstPhoto);
        outState.putSerializable(SAVE_TAG_INIT, mTagInit);
        outState.putInt(SAVE_COMMODITY_ID, mCommodityId);
        super.onSaveInstanceState(outState);
    }

    @Override protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        // State is restored only when a saved path exists; otherwise the values read from the
        // Intent in initData stand.
        if(savedInstanceState != null && savedInstanceState.get(SAVE_PATH) != null)
        {
            mFileTemp = new File(savedInstanceState.getString(SAVE_PATH));
            mIsNeedResult = savedInstanceState.getBoolean(SAVE_IS_NEED_RESULT);
            mIsFirstPhoto = savedInstanceState.getBoolean(SAVE_IS_FIRST_PHOTO);
            mTagInit = (Tag)savedInstanceState.getSerializable(SAVE_TAG_INIT);
            mCommodityId = savedInstanceState.getInt(SAVE_COMMODITY_ID);
        }
    }

    @Override protected int getContentViewId()
    {
        return R.layout.postphoto_activity_pickphoto;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {
                // 拍照返回
                case 11121:
                {
                    if(!CameraUtils.needsContentUri())
                    {
                        // The captured photo in the old mFileTemp becomes the crop input. The Uri
                        // is built before mFileTemp is replaced, or the crop would read from the
                        // new, empty file.
                        Uri inputUri = Uri.fromFile(mFileTemp);
                        mFileTemp = FileUtils.ensureParentDir(StoragePaths.PHOTO_TEMP_PATH + System.currentTimeMillis());
                        CameraUtils.startCrop(this, inputUri, Uri.fromFile(mFileTemp), false, 1, 1);
                    }
                    else
                    {
                        // Same as the branch above, but the input Uri comes from
                        // ViewUtil.getFileUri when CameraUtils.needsContentUri reports that a
                        // plain file Uri will not do, and startCrop is told so through its
                        // boolean.
                        Uri inputUri = ViewUtil.getFileUri(this, mFileTemp);
                        mFileTemp = FileUtils.ensureParentDir(StoragePaths.PHOTO_TEMP_PATH + System.currentTimeMillis());
                        CameraUtils.startCrop(this, inputUri, Uri.fromFile(mFileTemp), true, 1, 1);
                    }
                    break;
                }
                // 裁剪返回
                case 11123:
                {
                    // Crop result. mFileTemp now points at the crop output set when the crop was
                    // started. The photo goes back to a caller that wants a result, otherwise on
                    // to a new photo post; the picker closes either way.
                    PostPhoto postPhoto = new PostPhoto();

                    Uri outputUri = Uri.fromFile(mFileTemp);
                    // The crop output file is resolved back to a path, which becomes the post's
                    // original picture path.
                    String path = FileUtils.getPathFromUri(this, outputUri);
                    postPhoto.setOriginPicPath(path);
                    if(mIsNeedResult)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("extra_post_photo", postPhoto);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    else
                        PublishPostPhotoActivity.startActivity(this, postPhoto, mTagInit, mCommodityId);
                    finish();
                    break;
                }
            }
        }
    }

    @Override public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        // Defaults when launched without extras: no result is returned, first photo is true, the
        // tag is null and the commodity id is 0.
        mIsNeedResult = getIntent().getBooleanExtra("extra_return_result", false);
        mIsFirstPhoto = getIntent().getBooleanExtra("extra_first_photo", true);
        mTagInit = (Tag)getIntent().getSerializableExtra("extra_init_tag");
        mCommodityId = getIntent().getIntExtra("extra_init_commodityid", 0);

        mIsShowPostOnly = getIntent().getBooleanExtra("from_commit", false);
        if (mIsShowPostOnly) {
            mListAlbum = MediaPicker.getImageAlbums(this);
        }else {
            mListAlbum = MediaPicker.getAllAlbums(this);
        }

        // 提前准备好临时储存文件路径。
        mFileTemp = FileUtils.ensureParentDir(StoragePaths.PHOTO_TEMP_PATH + System.currentTimeMillis());
    }

    @Override public void initView(View contextView)
    {
        super.initView(contextView);

        // Built even with an empty list, because initListener and onBackPressed use mPickAlbum
        // without a null check.
        mPickAlbum = new PickAlbum(this, mListAlbum);
        if(mListAlbum != null && mListAlbum.size() > 0)
        {
            mImgOpen.setVisibility(View.VISIBLE);
            onPickAlbum(mListAlbum.get(0));  // 第一次进入默认显示第一个相册
        }
        else
        {
            // 没有相册时显示空相册
            mTxtTitle.setText("");
            mImgOpen.setVisibility(View.GONE);
            // An Album with null path and title stands in as the empty album, so the fragment area
            // still gets a fragment.
            showAlbumFragment(new Album(0, null, null, null, 0));
        }

        hideLoadingLayout();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Relies on mPickAlbum already existing from initView.
        mPickAlbum.setPickAlbumListener(this);
        mPickAlbum.setShowListener(this);
    }

    @Override public void onBackPressed()
    {
        // Back first closes an open album popup; only with the popup closed does it leave the
        // video screen or the activity.
        if(!mPickAlbum.getDismissed())
            mPickAlbum.dismiss();
        else
        {
            if(mIsPostVideoClicked)
            {
                if(mListAlbum != null)
                {
                    // After the make-video button, back returns to the first album, or to an empty
                    // album when there is none, instead of closing the picker. With a null list
                    // the flag stays set.
                    showAlbumFragment(mListAlbum.size() > 0 ? mListAlbum.get(0) : new Album(0, null, null, null, 0));
                    mIsPostVideoClicked = false;
                }
            }
            else
                super.onBackPressed();
        }
    }

    @OnClick(R.id.pickphoto_img_back) @Override @Instrumented public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The only id routed here is the back button, which closes the picker without a result.
        switch(v.getId())
        {
            case R.id.pickphoto_img_back:
                finish();
                break;
        }
    }

    @OnClick({R.id.pickphoto_txt_title, R.id.pickphoto_img_open}) public void onClickTitle()
    {
        // The title and the arrow both toggle the popup, which is anchored to the content frame.
        if(mPickAlbum.getDismissed())
            mPickAlbum.show(mFrameContent);
        else
            mPickAlbum.dismiss();
    }

    @Override public void onPickAlbum(Album album)
    {
        mTxtTitle.setText(album.title);
        showAlbumFragment(album);
    }

    @Override public void onPickMedia(MediaItem item)
    {
        // type 2 为视频
        if(item.type == 2) {
            TCAgent.onEvent(this,"选择视频次数");
            pickVideo(item);
        }
        else {
            TCAgent.onEvent(this,"选择照片次数");
            pickPhoto(item); // 跳入裁剪图片框框
        }
    }

    @Override public void onClickCamera()
    {
        TCAgent.onEvent(this,"拍照按钮点击次数");
        // The draft prompt is skipped when the caller wants a result or no photo-post draft is
        // saved. Otherwise giving up clears the draft before the camera opens, and continuing
        // opens the draft instead.
        if(mIsNeedResult || SearchHistoryManager.getInstance(this).getDraftPostPhoto() == null)
            CameraUtils.startCamera(this, mFileTemp);
        else
        {
            showDialogContinuePostPhotoDraft(new DialogInterface.OnClickListener()
            {
                @Override @Instrumented public void onClick(DialogInterface dialog, int which)
                {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    SearchHistoryManager.getInstance(PickPhotoActivity.this).saveDraftPostPhoto(null);
                    CameraUtils.startCamera(PickPhotoActivity.this, mFileTemp);
                }
            });
        }
    }

    @Override public void onClickMakePost()
    {
        // Only records the event; nothing else happens here.
        TCAgent.onEvent(this,"写帖按钮点击次数");
    }

    @Override public void onClickMakeVideo() {
        TCAgent.onEvent(this,"拍视频按钮点击次数");
        // Only sets the flag read by onBackPressed; the screen change itself happens elsewhere.
        mIsPostVideoClicked = true;
    }

    @Override public void onClickPostPhoto()
    {
        // Opens the publish screen with the initial tag and commodity id but no photo, and closes
        // the picker.
        PublishPostPhotoActivity.startActivity(this, mTagInit, mCommodityId);
        finish();
    }

    @Override public void onShow()
    {
        mImgOpen.setImageResource(R.drawable.po_up_icon);
    }

    @Override public void onDismiss()
    {
        mImgOpen.setImageResource(R.drawable.po_down_icon);
    }

    private void pickPhoto(MediaItem item)
    {
        // Copied into a final local so the dialog's anonymous listener can use it.
        final String uri = item.uri;

        // Same draft rule as onClickCamera, but the path leads to cropping the picked image.
        if(mIsNeedResult || SearchHistoryManager.getInstance(this).getDraftPostPhoto() == null)
            cropPickPhoto(uri);
        else
        {
            showDialogContinuePostPhotoDraft(new DialogInterface.OnClickListener()
            {
                @Override @Instrumented public void onClick(DialogInterface dialog, int which)
                {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    SearchHistoryManager.getInstance(PickPhotoActivity.this).saveDraftPostPhoto(null);
                    cropPickPhoto(uri);
                }
            });
        }
    }

    private void pickVideo(final MediaItem item) {
        final DraftDialogHelper draftHelper = new DraftDialogHelper(this);
        // A pending video draft must be continued or discarded before a new video is published;
        // discarding clears it, then publishes the picked item.
        if(draftHelper.hasDraft()) {
            showDialogContinueVideoDraft(new DialogInterface.OnClickListener()
            {
                @Override @Instrumented public void onClick(DialogInterface dialog, int which)
                {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    draftHelper.clearDraft();
                    pickVideoToPublishVideo(item);
                }
            });
        }
        else
            pickVideoToPublishVideo(item);
    }

    private void pickVideoToPublishVideo(MediaItem item)
    {
        // The picked item is passed to PublishVideoTask along with the initial tag.
        new PublishVideoTask(this, mTagInit).execute(item);
    }

    private void showAlbumFragment(Album album)
    {
        FragmentManager manager = getSupportFragmentManager();

        // Looks for an existing fragment under the album path as tag; a new one with arguments is
        // built only when none is found.
        AlbumFragment fragment =
                (AlbumFragment)manager.findFragmentByTag(album.albumPath);

        if(fragment == null)
        {
            fragment = new AlbumFragment();

            Bundle args = new Bundle();
            args.putParcelable("bundlekey_album", album);
            // The make-post entry is hidden in post-only mode and when returning a result. For
            // example, mIsShowPostOnly false and mIsNeedResult true passes false.
            args.putBoolean("extra_make_post_showable",
                    mIsShowPostOnly ? false: !mIsNeedResult);
            args.putBoolean("pic_only",mIsShowPostOnly);
            fragment.setArguments(args);
        }

        // The listener is set on every call, found or new, because it is not carried by the
        // fragment arguments.
        fragment.setPickPhotoListener(this);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.pickphoto_frame_content, fragment);
        transaction.commit();
    }

    private void showDialogContinuePostPhotoDraft(
            DialogInterface.OnClickListener onNegativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.hint);
        builder.setMessage(R.string.pickphoto_continue);
        // Continue resumes the saved photo-post draft in the publish screen and closes the picker;
        // the give-up action comes from the caller.
        builder.setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener()
        {
            @Override @Instrumented public void onClick(DialogInterface dialog, int which)
            {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                PublishPostPhotoActivity.startActivity(PickPhotoActivity.this);
                finish();
            }
        });
        builder.setNegativeButton(R.string.give_up, onNegativeListener);

        // 通过 DialogFragment 显示对话框
        final AlertDialog dialog = builder.create();
        // Touching outside does not dismiss it, so the user must choose continue or give up.
        dialog.setCanceledOnTouchOutside(false);
        // Wrapped in a DialogFragment so the fragment manager shows the dialog.
        DialogFragment df = WrapDialogFragment.newDialogFragment().setDialog(dialog);

        FragmentManager fm = getSupportFragmentManager();
        VdsAgent.showDialogFragment(df,fm,"CotinueDraft");

    }

    private void showDialogContinueVideoDraft(
            DialogInterface.OnClickListener onNegativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.hint);
        builder.setMessage(R.string.pickphoto_continue);
        // Continue opens the video publish screen for the saved draft and closes the picker.
        builder.setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener()
        {
            @Override @Instrumented public void onClick(DialogInterface dialog, int which)
            {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                PublishVideoActivity.startActivity(PickPhotoActivity.this);
                finish();
            }
        });
        builder.setNegativeButton(R.string.give_up, onNegativeListener);

        // 通过 DialogFragment 显示对话框
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        DialogFragment df = WrapDialogFragment.newDialogFragment().setDialog(dialog);

        FragmentManager fm = getSupportFragmentManager();
        VdsAgent.showDialogFragment(df,fm,"ContinueDraft");
    }

    private void cropPickPhoto(String uri)
    {
        // 提前准备好临时储存文件路径。
        mFileTemp = FileUtils.ensureParentDir(StoragePaths.PHOTO_TEMP_PATH + System.currentTimeMillis());
        CameraUtils.startCropFromPath(this, uri, mFileTemp.getAbsolutePath());
    }
}
