/*
 * Lets the user compose a post made of several photos, each with its own description and inner
 * tags, plus footer tag lists and share options, and then publish it as a new post or update an
 * existing one. initData picks the AllPostPhoto from saved state, an intent extra or the stored
 * draft, and setDataByPreSet builds the footer holder and PostPhotoAdapter from it. initView and
 * initListener use mPostPhotoAdapter, so initData must run before them. Publishing goes
 * onRightBtnClick → checkContent → uploadPhoto, which uploads local images, fills in their URLs
 * and then calls publishPostPhoto or updatePostPhoto depending on mIsEditStatus. onStop saves or
 * clears the stored draft according to mSaveDraft and isNeedSaveDraft.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.postphoto.AllPostPhoto;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.model.postphoto.PublishPostPhotoResult;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.module.freetry.CommitReportUtil;
import com.garrofen.mocha.module.postphoto.adapter.PostPhotoAdapter;
import com.garrofen.mocha.module.postphoto.adapter.viewholder.PublishPostPhotoFooterViewHolder;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.postphoto.publishitemtouch.PublishItemTouchHelperCallback;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.TagIntentUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.itemtouch.ItemTouchHelperAdapter;
import com.garrofen.mocha.utils.upload.IUploader;
import com.garrofen.mocha.utils.upload.UploadCallback;
import com.garrofen.mocha.utils.upload.UploaderFactory;
import com.garrofen.mocha.utils.upyun.UpyunModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.DividerItemDecoration;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布POS图页面
 *
 */
public class PublishPostPhotoActivity extends BaseInitActivity implements PublishPostPhotoFooterContainer, PostPhotoAdapter.PostPhotoOnClickListener, TitleBar.OnBtnClickListener {
    //保存数据
    private static final String SAVE_ALL_POSTPHOTO = "save_all_postphoto";
    /**
     * Bundle keys written in onSaveInstanceState and read in initData; initData restores from the
     * bundle only when the SAVE_ALL_POSTPHOTO entry is present.
     */
    private static final String SAVE_IS_EDIT = "save_is_edit";
    private static final String SAVE_PROCESS_PHOTO_POSITION = "save_process_photo_position";

    /**
     * Extra carrying an existing AllPostPhoto to edit; getInitedAllPostPhoto reads it first and
     * falls back to the stored draft only when it is absent.
     */
    public static final String EXTRA_ALLPOSTPHOTO = "intentkey_allpostphoto_edit";

    @BindView(R.id.publishpostphoto_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.publishpostphoto_recycler)
    RecyclerView mPostPhotoRecyclerView;
    /**
     * Created in setDataByPreSet rather than here, and each call to that method replaces it.
     */
    private PostPhotoAdapter mPostPhotoAdapter;

    /**
     * The post being composed; generateData writes the footer tag lists into this same object
     * before it is saved, drafted, published or updated.
     */
    private AllPostPhoto mAllPostPhoto;

    /**
     * Created once in setDataByPreSet (only while null) and reused; it supplies the tag layout,
     * product tag layout and share layout read throughout this class.
     */
    private PublishPostPhotoFooterViewHolder mPublishPostPhotoFooterViewHolder;

    /**
     * Set in initData from mAllPostPhoto.id > 0; it selects update over publish and makes
     * isNeedSaveDraft return false.
     */
    private boolean mIsEditStatus = false;//是否是编辑状态，已有串图
    /**
     * -1 means no photo; set by onClickPhoto and carried across state save and restore.
     */
    private int mProcessPhotoPosition = -1;//正在处理编辑的图片的position

    /**
     * Read in onStop: false makes onStop clear the stored draft instead of saving one; set false
     * after a successful publish or when the user declines the draft.
     */
    private boolean mSaveDraft=true;//是否保存草稿

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Created anew by each uploadPhoto that has local files to send, and stopped in onDestroy.
     */
    private IUploader mPhotoUploader;
    private boolean mHasDes = false;

    @Override
    protected int getContentViewId() {
        return R.layout.postphoto_activity_publish;
    }

    /**
     * Starts with no extras, so initData falls back to the stored draft, or to an empty post when
     * there is none.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PublishPostPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 添加需要重写图片时
     */
    public static void startActivity(Context context, PostPhoto postPhoto) {
        startActivity(context, postPhoto, null, 0);
    }

    /**
     * 添加需要指定标签时
     */
    public static void startActivity(Context context, Tag tagXY, int commodityID) {
        startActivity(context, null, tagXY, commodityID);
    }

    /**
     * 编辑POS图的过程
     */
    public static void startActivityForResult(Activity activity, AllPostPhoto allPostPhoto) {
        Intent intent = new Intent(activity, PublishPostPhotoActivity.class);
        intent.putExtra(EXTRA_ALLPOSTPHOTO, allPostPhoto);
        // The caller receives RESULT_OK with request code 2027 only after updatePostPhoto
        // succeeds.
        activity.startActivityForResult(intent, 2027);
    }

    public static void startActivity(Context context, PostPhoto postPhoto, Tag tag, int commodityID) {
        Intent intent = new Intent(context, PublishPostPhotoActivity.class);
        intent.putExtra("extra_post_photo", postPhoto);
        intent.putExtra("extra_init_tag", tag);
        intent.putExtra("extra_init_commodityid", commodityID);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SAVE_IS_EDIT, mIsEditStatus);
        outState.putInt(SAVE_PROCESS_PHOTO_POSITION, mProcessPhotoPosition);
        // generateData copies the current footer tags into mAllPostPhoto first, so tags added
        // since the last save survive a restore.
        outState.putSerializable(SAVE_ALL_POSTPHOTO, generateData());

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each OK branch reads its own extras: 213 and 811 add a tag to the footer's tag or
        // product tag layout, 1563 appends a new photo, 1564 sets a photo's description.
        if (Activity.RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                case 213:
                    Tag tag = TagIntentUtil.getTag(data);
                    // Duplicates are found with List.contains, so Tag equality decides; on a
                    // duplicate the early return also skips the share callback at the end.
                    if (mPublishPostPhotoFooterViewHolder.getTagsLayout().getListTag().contains(tag)) {
                        ToastUtils.show(this, R.string.addtag_repeattag);
                        return;
                    }
                    mPublishPostPhotoFooterViewHolder.getTagsLayout().setVisibility(View.VISIBLE);
                    mPublishPostPhotoFooterViewHolder.getTagsLayout().addTag(tag);
                    break;
                case 811:
                    Tag productTag = TagIntentUtil.getProductTag(data);
                    if (mPublishPostPhotoFooterViewHolder.getProductTagsLayout().getListTag().contains(productTag)) {
                        ToastUtils.show(this, R.string.addtag_repeattag);
                        return;
                    }
                    mPublishPostPhotoFooterViewHolder.getProductTagsLayout().setVisibility(View.VISIBLE);
                    mPublishPostPhotoFooterViewHolder.getProductTagsLayout().addTag(productTag);
                    break;
                case 1563:
                    PostPhoto postPhoto = (PostPhoto) data.getSerializableExtra("extra_post_photo");
                    mPostPhotoAdapter.addItem(postPhoto);
                    // Scrolls to position getItemCount() - 1 after the new photo is added.
                    mPostPhotoRecyclerView.smoothScrollToPosition(mPostPhotoAdapter.getItemCount() - 1);
                    break;
                case 1564:
                    int position = data.getIntExtra("result_position", -1);
                    String desc = data.getStringExtra("result_content");
                    // -1 is the default when result_position is missing, so no item is changed in
                    // that case.
                    if (position >= 0) {
                        mPostPhotoAdapter.getItem(position).setDes(desc);
                        mPostPhotoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (-1011 == resultCode && data != null) {
            int position = data.getIntExtra("result_position", -1);
            mPostPhotoAdapter.deleteItem(position);
        }
        //分享
        mPublishPostPhotoFooterViewHolder.getShareLayout().weiBoAuthorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also fires when a child screen such as EditPhotoActivity opens, so the draft is
        // written then as well, not only on exit.
        if (!mSaveDraft) {
            SearchHistoryManager.getInstance(this).saveDraftPostPhoto(null);
        } else {
            if (isNeedSaveDraft()) {
                saveDraft();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when uploadPhoto never reached the uploader, as happens when no photo needed
        // uploading.
        if (mPhotoUploader != null) {
            mPhotoUploader.stopUpload();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The loading layout is set up and hidden right away; uploadPhoto shows it during
        // publishing.
        initLoadingLayout(null, savedInstanceState);
        hideLoadingLayout();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Bundle.get returns null when the key is absent, so a bundle without the post falls
        // through to getInitedAllPostPhoto.
        if (savedInstanceState != null && null != savedInstanceState.get(SAVE_ALL_POSTPHOTO)) {
            //从保存的数据中获取草稿
            mIsEditStatus = savedInstanceState.getBoolean(SAVE_IS_EDIT);
            mProcessPhotoPosition = savedInstanceState.getInt(SAVE_PROCESS_PHOTO_POSITION);
            mAllPostPhoto = (AllPostPhoto) savedInstanceState.get(SAVE_ALL_POSTPHOTO);
        } else {
            mAllPostPhoto = getInitedAllPostPhoto();
        }

        // An id above 0 marks a post that already exists on the server; this overrides any edit
        // flag restored from the bundle.
        if (mAllPostPhoto != null && mAllPostPhoto.id > 0) {
            //已编辑有ID，说明是原有串图重新编辑
            mIsEditStatus = true;
            setDataByPreSet(mAllPostPhoto, true);
        } else {
            mIsEditStatus = false;
            // Null only when there was no saved state, no edit extra and no draft; the new post
            // takes the commodity id extra (default 0) and at most one photo from
            // extra_post_photo.
            if (mAllPostPhoto == null) {
                mAllPostPhoto = new AllPostPhoto();
                mAllPostPhoto.setCommodityID(getIntent().getIntExtra("extra_init_commodityid", 0));//指定商品
                List<PostPhoto> postPhotos = new ArrayList<>();
                if (getIntent().getSerializableExtra("extra_post_photo") != null) {
                    postPhotos.add((PostPhoto) getIntent().getSerializableExtra("extra_post_photo"));
                }
                mAllPostPhoto.setPhotoList(postPhotos);
            }
            setDataByPreSet(mAllPostPhoto, false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mPostPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPostPhotoRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1
                , R.drawable.community_publish_postphoto_divider));
        mPostPhotoRecyclerView.setAdapter(mPostPhotoAdapter);
        // Starts the list at its last position, getItemCount() - 1.
        mPostPhotoRecyclerView.smoothScrollToPosition(mPostPhotoAdapter.getItemCount() - 1);

        // Drag reordering acts on the adapter's list; the empty onItemDismiss means a dismiss
        // changes no data.
        PublishItemTouchHelperCallback callback = new PublishItemTouchHelperCallback(new ItemTouchHelperAdapter() {

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // ItemTouchHelper reports a drag as a series of adjacent moves, so swapping on
                // each step carries the item along: dragging from 0 to 2 gives swaps 0↔1 and then
                // 1↔2.
                Collections.swap(mPostPhotoAdapter.getList(), fromPosition, toPosition);
                mPostPhotoAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(int position) {

            }
        });
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mPostPhotoRecyclerView);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(this);
        mPostPhotoAdapter.setPostPhotoOnClickListener(this);
    }

    @Override
    public void onLeftBtnClick() {
        //点击返回
        if (isNeedSaveDraft()) {
            showDialogConfirmSaveDraft();
        } else {
            finish();
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        LogUtils2.debug("PublishPostPhotoActivity", "点击发布");
        // Nothing is uploaded unless checkContent passes; it shows its own toast when it fails.
        if (checkContent()) {
            uploadPhoto();
        }
    }

    @Override
    public void onBackPressed() {
        //点击返回
        if (isNeedSaveDraft()) {
            showDialogConfirmSaveDraft();
        } else {
            finish();
        }
    }

    @Override
    public FragmentActivity getFooterContainerActivity() {
        return this;
    }

    @Override
    public boolean isEditStatus() {
        return mIsEditStatus;
    }

    @Override
    public boolean isEmptyData() {
        // Uses getDataCount, not the getItemCount that isNeedSaveDraft compares with 1.
        return mPostPhotoAdapter.getDataCount() == 0;
    }

    @Override
    public List<Tag> getInitTagList() {
        // Creates the list on demand so the footer never receives null; the returned list is the
        // same object held in mAllPostPhoto.
        if (mAllPostPhoto.tagList == null) {
            mAllPostPhoto.setTagList(new ArrayList<Tag>());
        }
        return mAllPostPhoto.tagList;
    }

    @Override
    public List<Tag> getInitProductTagList() {
        if (mAllPostPhoto.productTagList == null) {
            mAllPostPhoto.setProductTagList(new ArrayList<Tag>());
        }
        return mAllPostPhoto.productTagList;
    }

    private boolean checkContent() {
        // Checks run in order and stop at the first failure: with photos but no tags, only the tag
        // toast appears even if every description is empty.
        if (mPostPhotoAdapter.getDataCount() == 0) {
            ToastUtils.show(this, R.string.toast_null_photo);
            return false;
        } else if (!haveTag()) {
            ToastUtils.show(this, R.string.toast_null_tag);
            return false;
        } else if (!haveDes()) {
            ToastUtils.show(this, R.string.toast_null_des);
            return false;
        }
        return true;
    }

    private boolean haveDes() {
        // Passes as soon as any one photo has a non-empty description; the other photos may have
        // none.
        for (PostPhoto postPhoto : mPostPhotoAdapter.getList()) {
            if (postPhoto.des != null && !postPhoto.des.isEmpty() && !postPhoto.des.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已经设置了标签
     */
    private boolean haveTag() {
        if (mPostPhotoAdapter.getDataCount() == 0) {
            return false;
        } else {
            // Any photo with an inner tag is enough; otherwise a non-empty footer product tag list
            // or footer tag list passes.
            for (PostPhoto postPhoto : mPostPhotoAdapter.getList()) {
                if (postPhoto.innerTagList != null && !postPhoto.innerTagList.isEmpty()) {
                    return true;
                }
            }
            if (!ListUtils.isEmpty(mPublishPostPhotoFooterViewHolder.getProductTagsLayout().getListTag()))
                return true;
            return !ListUtils.isEmpty(mPublishPostPhotoFooterViewHolder.getTagsLayout().getListTag());
        }
    }

    /**
     * 有没有明品牌
     */
    private boolean haveProductTag() {
        // True when some photo has an inner tag with dataType 2. The footer product-tag check sits
        // inside the loop and runs only for a photo with inner tags, so when no photo has inner
        // tags the result is false.
        if (mPostPhotoAdapter.getList().size() == 0)
            return false;
        for (PostPhoto postPhoto : mPostPhotoAdapter.getList()) {
            if (!ListUtils.isEmpty(postPhoto.innerTagList)) {
                for (Tag tag : postPhoto.innerTagList) {
                    if (tag.dataType == 2) {
                        return true;
                    }
                }
                if (!ListUtils.isEmpty(mPublishPostPhotoFooterViewHolder.getProductTagsLayout().getListTag())) {
                    return true;
                }
            }
        }
        return false;
    }

    private AllPostPhoto generateData() {
        // Changes mAllPostPhoto in place and returns that same object rather than a copy.
        mAllPostPhoto.setTagList(mPublishPostPhotoFooterViewHolder.getTagsLayout().getListTag());
        mAllPostPhoto.setProductTagList(mPublishPostPhotoFooterViewHolder.getProductTagsLayout().getListTag());

        return mAllPostPhoto;
    }

    /**
     * 上传串图
     */
    private void uploadPhoto() {
        showLoadingLayout();
        final List<PostPhoto> postPhotos;
        List<String> photoList = new ArrayList<>();
        postPhotos = mPostPhotoAdapter.getList();
        // Only photos without a picURL are uploaded, by their compoundPicPath: with three photos
        // of which one already has a URL, two paths are sent.
        for (PostPhoto postPhoto : postPhotos) {
            if (TextUtils.isEmpty(postPhoto.picURL)) {
                photoList.add(postPhoto.compoundPicPath);
            }
        }
        // With nothing to upload the request goes out directly while the loading layout stays
        // shown, and the request's onTaskFinish hides it.
        if (photoList.isEmpty()) {
            if (!mIsEditStatus) {
                publishPostPhoto();
            } else {
                updatePostPhoto();
            }
            return;
        }
        mPhotoUploader = UploaderFactory.createUploader(this);
        mPhotoUploader.startUpload("postphoto", photoList, new UploadCallback() {

            @Override
            public void onSuccess(List<UpyunModel> upyunModels) {
                // Each photo's compoundPicPath is matched to the returned model whose
                // getLocalPicUrl equals it, and the first match's URL becomes that item's picURL.
                // A null or empty result assigns no URLs, but the publish or update still runs.
                if (upyunModels != null && !upyunModels.isEmpty()) {
                    for (int i = 0; i < postPhotos.size(); i++) {
                        if (!TextUtils.isEmpty(postPhotos.get(i).compoundPicPath)) {
                            for (int j = 0; j < upyunModels.size(); j++) {
                                if (postPhotos.get(i).compoundPicPath.equals(upyunModels.get(j).getLocalPicUrl())) {
                                    mPostPhotoAdapter.getItem(i).setPicURL(upyunModels.get(j).getPicUrl());
                                    break;
                                }
                            }
                        }
                    }
                }
                // The loading layout is hidden here, before the request, and publishPostPhoto and
                // updatePostPhoto do not show it again.
                hideLoadingLayout();
                if (!mIsEditStatus) {
                    publishPostPhoto();
                } else {
                    updatePostPhoto();
                }
            }

            @Override
            public void onFailed() {
                // On failure the uploader is stopped and only the loading layout is hidden, on the
                // UI thread; the user stays on the screen with no message from this code.
                mPhotoUploader.stopUpload();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideLoadingLayout();
                    }
                });
            }

            @Override
            public void onProgress(double progress) {
            }
        });

    }

    /**
     * 发布串图
     */
    private void publishPostPhoto() {
        // If the Gson output cannot be parsed, jsonObject stays null and null is passed to the API
        // call.
        JSONObject jsonObject = null;
        AllPostPhoto allPostPhoto = generateData();
        allPostPhoto.setLocation(PreferenceStore.getInstance(this).getLocationInfo());

        // Analytics event whose value is the photo count as a string.
        TCAgent.onEvent(mContext, "po图添加照片数量", allPostPhoto.photoList.size() + "");
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(allPostPhoto));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiManager.getInstance(this).publishPostPhoto(new ApiManager.ResultCallBack() {

            @Override
            public void onTaskSuccess(Object data) {
                final PublishPostPhotoResult result = (PublishPostPhotoResult) data;
                //分享
                if (mPublishPostPhotoFooterViewHolder.getShareLayout().isNeedShare()) {
                    requestShareData(result.id);
                }
                // Cleared before finish() so the onStop that follows clears the stored draft
                // instead of saving this post.
                mSaveDraft = false;
                CommitReportUtil.getInstance().notifyCommitSuccess(result.id);
                finish();
                // Opens the new post's detail page; the flag decides whether that page shows its
                // share dialog.
                PostPhotoDetailActivity.showPostPhotoDetails(mContext, result.id, result.mochaBill, isShowShareDialogInDetail());
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, jsonObject);
    }

    private void updatePostPhoto() {
        JSONObject jsonObject = null;
        AllPostPhoto allPostPhoto = generateData();
        allPostPhoto.setLocation(PreferenceStore.getInstance(this).getLocationInfo());
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(allPostPhoto));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiManager.getInstance(this).updatePostPhoto(new ApiManager.ResultCallBack() {

            @Override
            public void onTaskSuccess(Object result) {
                // mSaveDraft is left unchanged, but in edit mode isNeedSaveDraft is false, so
                // onStop saves no draft.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, jsonObject);
    }

    /**
     * 是否在详情页展示分享框
     */
    private boolean isShowShareDialogInDetail() {
        // Only for a new post, when the footer share option is off and haveProductTag holds.
        return !mIsEditStatus && !mPublishPostPhotoFooterViewHolder.getShareLayout().isNeedShare()
                && haveProductTag();
    }

    /**
     * 请求分享数据
     */
    private void requestShareData(int postPhotoId) {
        // Asks the API for share content for the new post id; on success the footer's share layout
        // shares it with the default post text.
        ApiManager.getInstance(this).share("postphoto", String.valueOf(postPhotoId), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                AllShareModel allShareModel = (AllShareModel) result;
                mPublishPostPhotoFooterViewHolder.getShareLayout().share(allShareModel, getString(R.string.share_default_postphoto));
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * 是否需要保存草稿
     */
    private boolean isNeedSaveDraft() {
        // Edit mode never saves a draft. A new post saves when the item count is anything other
        // than 1; only at exactly 1 are the footer product tags and tags checked.
        if (!mIsEditStatus) {
            if (mPostPhotoAdapter.getItemCount() != 1)//不只是一张默认的空Item
                return true;
            else if (!ListUtils.isEmpty(mPublishPostPhotoFooterViewHolder.getProductTagsLayout().getListTag()))//底部明品牌
                return true;
            else if (!ListUtils.isEmpty(mPublishPostPhotoFooterViewHolder.getTagsLayout().getListTag()))//底部标签
                return true;
        }
        return false;
    }

    /**
     * 设置预设到页面
     */
    private void setDataByPreSet(AllPostPhoto allPostPhoto, boolean isExisting) {
        // For an existing post, each photo's current picURL is kept as originPicURL before the
        // adapter is built.
        if (isExisting && allPostPhoto.photoList != null) {
            //已存在的数据需要记录原始图片
            for (PostPhoto postPhoto : allPostPhoto.photoList) {
                postPhoto.setOriginPicURL(postPhoto.picURL);
            }
        }
        if (mPublishPostPhotoFooterViewHolder == null)
            mPublishPostPhotoFooterViewHolder = new PublishPostPhotoFooterViewHolder(this);
        // Builds a new adapter from the post's photo list on every call, reusing the footer
        // holder.
        mPostPhotoAdapter = new PostPhotoAdapter(allPostPhoto.photoList, mPublishPostPhotoFooterViewHolder);
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Stores mAllPostPhoto with the current footer tags through SearchHistoryManager, the same
        // store getInitedAllPostPhoto reads from.
        AllPostPhoto allPostPhoto = generateData();
        SearchHistoryManager.getInstance(this).saveDraftPostPhoto(allPostPhoto);
    }

    /**
     * 显示保存草稿对话框
     */
    private void showDialogConfirmSaveDraft() {
        // Yes sets mSaveDraft true and No sets it false, and both then finish so onStop saves or
        // clears the draft; the neutral button only dismisses.
        AlertDialog.Builder alertaertDialogBuilder = new AlertDialog.Builder(this);
        alertaertDialogBuilder.setTitle(R.string.hint);
        alertaertDialogBuilder.setMessage(R.string.publishpostphoto_save_draft);
        alertaertDialogBuilder
                .setPositiveButton(R.string.publishpostphoto_save_draft_yes, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        dialogInterface.dismiss();
                        mSaveDraft = true;
                        finish();
                    }
                });
        alertaertDialogBuilder
                .setNegativeButton(R.string.publishpostphoto_save_draft_no, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        dialogInterface.dismiss();
                        mSaveDraft = false;
                        finish();
                    }
                });
        alertaertDialogBuilder.setNeutralButton(R.string.publishpostphoto_save_draft_cancel, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });
        final AlertDialog dialog = alertaertDialogBuilder.create();
        // dialogFragment is typed DialogFragment, so the instanceof test is true whenever it is
        // non-null and the VdsAgent.showDialogFragment branch shows it.
        DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);
        FragmentManager fm = getSupportFragmentManager();
        if (!(dialogFragment instanceof DialogFragment)) {
            dialogFragment.show(fm, "DeleteTag");
        } else {
            VdsAgent.showDialogFragment(dialogFragment, fm, "DeleteTag");
        }
    }

    @Override
    public void onClickPhoto(int pos) {
        // Only records the position; nothing else in this class reads it besides state saving.
        mProcessPhotoPosition = pos;
    }

    @Override
    public void onClickDesc(int pos) {
        PostPhoto postPhoto = mPostPhotoAdapter.getItem(pos);
        // The position is passed along; onActivityResult's 1564 branch sets the description on the
        // item at result_position.
        EditPhotoActivity.startActivityForResult(PublishPostPhotoActivity.this, postPhoto.getShowUri(), postPhoto.des, pos);
    }

    private AllPostPhoto getInitedAllPostPhoto() {
        // The edit extra wins over the stored draft; both may be absent, and null is then
        // returned.
        AllPostPhoto allPostPhoto = (AllPostPhoto) getIntent().getSerializableExtra(EXTRA_ALLPOSTPHOTO);
        if (allPostPhoto == null)
            allPostPhoto = SearchHistoryManager.getInstance(this).getDraftPostPhoto();
        return allPostPhoto;
    }
}
