/*
 * Screen for writing a reply to a source or editing an existing floor reply, with text, tags and
 * images collected by CommunityEditText. The static start methods put the source id, the source
 * type and either a preset image path or the FloorModel being edited into the intent. initData
 * reads these back, and a non-null FloorModel switches the screen into edit mode. The title bar's
 * right button asks the editor to assemble its content, then sends it through ApiManager as a new
 * reply or as an update. On success it returns the server's model to the caller under one of the
 * two RESULT keys.
 */
package com.garrofen.mocha.module.community.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.model.reply.UpdateFloorModel;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;
import com.garrofen.mocha.widget.communityedt.LocalImage;

import java.util.List;

/**
 * 发表楼中楼/回复界面
 */
public class PublishFloorActivity extends BaseInitActivity implements TitleBar.OnBtnClickListener, CommunityEditText.SetContentCallback {

    /**
     * Result extra holding the updated FloorModel after an edit succeeds.
     */
    public static final String RESULT_EDIT_FLOOR = "result_edit_floor";

    /**
     * Result extra holding the ReplySourceResultModel after a new reply is published; read it
     * through this constant, since its string differs from the constant's name.
     */
    public static final String RESULT_PUBLISH_FLOOR = "result_reply_result";

    /**
     * Opens the screen to publish a new reply with no preset image.
     */
    public static void start(IUIContainer container, int requestCode, int sourceID, int sourceType) {
        start(container, requestCode, sourceID, sourceType, null);
    }

    /**
     * @param presetPicPath 传入预置的图片
     */
    public static void start(IUIContainer container, int requestCode, int sourceID, int sourceType, String presetPicPath) {
        // A null presetPicPath is stored as null and read back as null, which leaves the editor
        // empty on open.
        Intent intent = new Intent(container.getContext(), PublishFloorActivity.class);
        intent.putExtra(EXTRA_SOURCE_ID, sourceID);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_PRESET_PIC_PATH, presetPicPath);
        container.startActivityForResult(intent, requestCode);
    }

    /**
     * Passing a FloorModel makes isEdit true, so the screen preloads that floor's content and
     * submits an update instead of a new reply.
     */
    public static void startEdit(IUIContainer container, int requestCode, int sourceID, int sourceType, FloorModel floorModel) {
        Intent intent = new Intent(container.getContext(), PublishFloorActivity.class);
        intent.putExtra(EXTRA_SOURCE_ID, sourceID);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_FLOOR, floorModel);
        container.startActivityForResult(intent, requestCode);
    }

    private static final String EXTRA_SOURCE_ID = "extra_source_id";
    private static final String EXTRA_SOURCE_TYPE = "extra_source_type";
    private static final String EXTRA_FLOOR = "extra_floor";
    private static final String EXTRA_PRESET_PIC_PATH = "extra_preset_pic_path";

    private static final int REQUEST_CODE_CHOOSE_PIC = 1; //选择图片

    @BindView(R.id.title)
    TitleBar mTitleBar;
    @BindView(R.id.publish_edt_content)
    CommunityEditText mContentEdt;
    @BindView(R.id.publish_img_add_pic)
    ImageView mAddPicImg;

    private int mSourceId;
    private int mSourceType;
    private FloorModel mFloorModel;
    private String mPresetPicPath; //预置的图片
    /**
     * Read in initData from the preference FloorPicCount, defaulting to 1 when none is stored;
     * onClickAddPic compares the editor's image count with it.
     */
    private int mPicLimitCount; //图片限制数量


    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_edit_floor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //梳理自身有什么数据
        mSourceId = getIntent().getIntExtra(EXTRA_SOURCE_ID, 0);
        // Like the id, a missing type extra reads as 0; the FloorModel and the preset path read as
        // null when they are absent.
        mSourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 0);
        mFloorModel = (FloorModel) getIntent().getSerializableExtra(EXTRA_FLOOR);
        mPresetPicPath = getIntent().getStringExtra(EXTRA_PRESET_PIC_PATH);

        mPicLimitCount = PreferenceUtils.getInt(getContext(), "FloorPicCount", 1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        hideLoadingLayout();
        //梳理UI
        mContentEdt.setMaxLength(801);

        // 来源类型为 6 时不显示添加图片按钮
        if (mSourceType == 6) {
            mAddPicImg.setVisibility(View.GONE);
        } else {
            mAddPicImg.setVisibility(View.VISIBLE);
        }

        if (isEdit()) {
            // In edit mode the loading layout stays up until setContent reports back through
            // onSetContentFinished, since filling the editor from the floor's data list finishes
            // through that callback.
            showLoadingLayout();
            mContentEdt.setContent(mFloorModel.dataList, this);
        } else if (!TextUtils.isEmpty(mPresetPicPath)) {
            // The preset image is inserted through post, so it runs on a later pass of the UI
            // message queue after initView returns. In edit mode any preset path is ignored,
            // because the edit branch is checked first.
            mContentEdt.post(new Runnable() {
                @Override
                public void run() {
                    mContentEdt.insertLocalImage(new LocalImage(mPresetPicPath));
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(this);
    }

    @Override
    public void onLeftBtnClick() {
        ViewUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void onRightBtnClick(View rightBtn) {
        // An empty editor is refused with a toast before any loading state is shown.
        if (mContentEdt.length() <= 0) {
            ToastUtils.showToast(rightBtn.getContext(), R.string.toast_null_content);
            return;
        }
        showLoadingLayout();
        // The editor hands back its content as ReplyDataModel items through this callback, and the
        // same list is used for both requests, with isEdit choosing between them.
        mContentEdt.applyPublishContent(new CommunityEditText.ApplyCallback() {
            @Override
            public void onPublish(List<ReplyDataModel> modelList) {
                if (isEdit()) {
                    editFloor(modelList);
                } else {
                    publishFloor(modelList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image request code is handled; cancelled picks and
        // other request codes go to super only.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
                handleChoosePicResult(data);
            }
        }
    }

    @OnClick(R.id.publish_img_add_pic)
    public void onClickAddPic() {
        // With the default limit of 1, the first tap opens the picker (0 < 1), and any tap once an
        // image is present shows the limit toast with 1 filled into the format string.
        if (mContentEdt.getImageCount() < mPicLimitCount) {
            MediaPicker.pickImage(PublishFloorActivity.this, REQUEST_CODE_CHOOSE_PIC);
        } else {
            ToastUtils.showToast(getContext(), String.format(getString(R.string.floor_format_limit_count), mPicLimitCount));
        }
    }

    @OnClick(R.id.publish_img_add_link)
    public void onClickAddLink() {
        mContentEdt.insertTag();
    }

    @Override
    public void onSetContentFinished() {
        hideLoadingLayout();
    }

    private boolean isEdit() {
        return mFloorModel != null;
    }

    private void handleChoosePicResult(Intent data) {
        // Only the first picked path is used; a null or empty path inserts nothing.
        final String picPath = MediaPicker.getFirstMediaPath(data);
        if (!TextUtils.isEmpty(picPath)) {
            mContentEdt.insertLocalImage(new LocalImage(picPath));
        }
    }

    private void publishFloor(List<ReplyDataModel> modelList) {
        ReplySourceContentModel replySourceContentModel = new ReplySourceContentModel();
        // The source id is held as an int here but sent as a string in the request model.
        replySourceContentModel.setSourceID(String.valueOf(mSourceId));
        replySourceContentModel.setSourceType(mSourceType);
        replySourceContentModel.setDataList(modelList);
        showLoadingLayout();
        ApiManager.getInstance(getContext()).sourceReply(new ApiManager.ResultCallBack() {
            // On success the cast result is returned to the caller and the screen closes. On
            // failure only a toast appears and the screen stays open for another try, while
            // onTaskFinish hides the loading layout in either case.
            @Override
            public void onTaskSuccess(Object result) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(RESULT_PUBLISH_FLOOR, (ReplySourceResultModel) result);
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                ToastUtils.showToast(getContext(), R.string.toast_operation_failed);
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, replySourceContentModel);
    }

    private void editFloor(List<ReplyDataModel> modelList) {
        // Besides the source fields, an update carries the edited floor's index and reply id,
        // taken from the FloorModel passed to startEdit.
        UpdateFloorModel floorModel = new UpdateFloorModel();
        floorModel.setSourceID(String.valueOf(mSourceId));
        floorModel.setSourceType(mSourceType);
        floorModel.setDataList(modelList);
        floorModel.setFloorIndex(mFloorModel.floorIndex);
        floorModel.setFloorReplyID(mFloorModel.id);
        showLoadingLayout();
        //修改楼中楼
        ApiManager.getInstance(getContext()).sourceFloorReplyUpdate(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                Intent resultIntent = new Intent();
                // Success returns the server's FloorModel under RESULT_EDIT_FLOOR; failure and
                // finish are handled as in publishFloor.
                resultIntent.putExtra(RESULT_EDIT_FLOOR, (FloorModel) result);
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                ToastUtils.showToast(getContext(), R.string.toast_operation_failed);
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, floorModel);

    }


}
