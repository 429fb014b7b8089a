/*
 * Final step of writing a post: the user picks a cover from the post's own images and, when the
 * post has no theme, a board, and then the post is sent as new or as an edit. The PublishPostModel
 * arrives through the intent built by startWhenPost, or from saved state. Its image items fill a
 * three-column grid through ChooseCoverAdapter, and the board dialog writes the chosen tag id into
 * groupID. The title bar's right button runs handlePost, which copies the selected cover URL and
 * groupID into the model and calls PublishHelper. When the detail screen opened on success
 * returns, onActivityResult closes this screen with RESULT_OK.
 */
package com.garrofen.mocha.module.community.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.community.newpublish.PublishHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择封面和板块的页面
 */
public class ChooseCoverActivity extends BaseInitActivity {
    /**
     * Default for mStatus when the intent carries no status extra. It equals PAGE_TYPE_POST, so a
     * missing status makes handlePost publish rather than update.
     */
    public static int POST_TYPE_NORMAL = 1;
    /**
     * Page modes passed as the status extra. handlePost only separates PAGE_UPDATE_POST (update)
     * from every other value (publish new).
     */
    public static int PAGE_TYPE_POST = 1, PAGE_TYPE_QUESTION = 2, PAGE_UPDATE_POST = 3, PAGE_UPDATE_QUESTION = 4;
    /**
     * Request codes PublishHelper uses when opening a detail screen. onActivityResult treats
     * either one as the signal to close this screen.
     */
    public static int REQUEST_QUESTION = 290, REQUEST_POST = 300;
    /**
     * Intent extra keys. Of these, this class reads only EXTRA_STATUS and EXTRA_POST.
     */
    public static String EXTRA_STATUS = "status", EXTRA_QUESTION = "question", EXTRA_POST = "post",
            EXTRA_GROUP_ID = "group_id";
    @BindView(R.id.cover_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.choose_plate_txt)
    TextView choosePlateTxt;
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar titleBar;
    private int mStatus = 0;
    private int mLastPosition = -1;
    private int mBeginIndex = 0;
    ChooseCoverAdapter mAdapter = null;
    PublishPostModel mPostModel = null;
    List<GroupListModel> mGroupList = null;
    /**
     * Board tag id chosen in the dialog; 0 means none has been chosen yet. handlePost refuses to
     * send a post that has no theme while this is still 0.
     */
    int groupID = 0;

    /**
     * Opens this screen for a result. The status goes in as an int extra, and the model goes in as
     * a Serializable in a bundle under EXTRA_POST; init reads both back. requestCode is returned
     * to the caller's onActivityResult.
     */
    public static void startWhenPost(IUIContainer container, PublishPostModel model, int status, int requestCode) {
        Intent intent = new Intent(container.getContext(), ChooseCoverActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_POST, model);
        intent.putExtras(bundle);
        container.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_choose_cover;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // loadData does nothing here, so the loading layout is hidden straight away. PublishHelper
        // shows it again only while a request is running.
        hideLoadingLayout();
        mStatus = getIntent().getIntExtra(EXTRA_STATUS, POST_TYPE_NORMAL);
        // Relies on the intent having extras, which startWhenPost always provides because it adds
        // a bundle.
        mPostModel = (PublishPostModel) getIntent().getExtras().getSerializable(EXTRA_POST);
        if (mPostModel == null && savedInstanceState != null) {
            // Fallback for a recreated activity: reads the "model" key that onSaveInstanceState
            // writes from savedInstanceState.
            mPostModel = (PublishPostModel) savedInstanceState.getSerializable("model");
        }

        mGroupList = createGroupList();
        initTitleListener();
        // Only the post's image entries feed the cover grid; a null model gives a null list.
        initRecycler(getPicData(mPostModel));
    }

    @Override
    protected void loadData() {
    }

    /**
     * Wires the title bar (left closes, right publishes) and the board picker. The picker is
     * hidden when the post already has a theme, because handlePost then needs no board. This reads
     * mPostModel, so init must set the model before calling it.
     */
    private void initTitleListener() {
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                handlePost();
            }
        });
        choosePlateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A new dialog is built on each tap from the fixed mGroupList. Picking again
                // overwrites both groupID and the label with the latest choice.
                BaseDialogFragment dialogFragment =
                        new PublishChooseDialogFragment().buildDialogFragment("选择板块", mGroupList,
                                new BaseRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The position indexes mGroupList, the same list handed to
                                        // the dialog, so it maps straight to a board.
                                        GroupListModel listModel = mGroupList.get(position);
                                        if (listModel != null) {
                                            groupID = listModel.groupTagID;
                                            choosePlateTxt.setText(listModel.groupTagName);
                                        }
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                }).setCanceledOnTouchOutside(true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // When the result is a support DialogFragment it is shown through
                // VdsAgent.showDialogFragment; otherwise it is shown through its own show(). Both
                // paths use the same tag.
                if (!(dialogFragment instanceof DialogFragment)) {
                    dialogFragment.show(fragmentManager, "choose_tag_dialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fragmentManager,
                            "choose_tag_dialog");
                }
            }
        });
        if (mPostModel.themeID != 0) choosePlateTxt.setVisibility(View.GONE);
    }

    /**
     * Fixed list of six boards with ids 1 to 6 and their display names. The id picked here becomes
     * groupID and then the post's groupTagID.
     */
    private List<GroupListModel> createGroupList() {
        List<GroupListModel> groupList = new ArrayList<>();
        groupList.add(new GroupListModel(1, "彩妆"));
        groupList.add(new GroupListModel(2, "穿搭"));
        groupList.add(new GroupListModel(3, "护肤"));
        groupList.add(new GroupListModel(4, "美体"));
        groupList.add(new GroupListModel(5, "医美"));
        groupList.add(new GroupListModel(6, "生活"));

        return groupList;
    }

    /**
     * Collects the picture of every item whose dataType is 2, in post order. Example: items of
     * types 1, 2, 1, 2 give a list holding the second and fourth items' pictures.
     */
    private List<PicDataModel> getPicData(PublishPostModel model) {
        if (model == null) {
            return null;
        }
        List<PicDataModel> dataModels = new ArrayList<>();
        if (model != null) {
            for (ReplyDataModel replyDataModel : model.dataList) {
                // 只收集图片类型的内容
                if (replyDataModel.dataType == 2) {
                    dataModels.add(replyDataModel.dataPic);
                }
            }
        }
        return dataModels;
    }

    private void initRecycler(List<PicDataModel> list) {
        // Three columns, matching the position % 3 row check in ChooseCoverDivider.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChooseCoverAdapter(list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new ChooseCoverDivider(this));
    }

    /**
     * If several pictures are marked selected, the last one in list order becomes the cover. If
     * none is selected, infoPicURL keeps the value the model arrived with.
     */
    private void handlePost() {
        if (mAdapter.mListData != null) {
            for (PicDataModel model : mAdapter.mListData) {
                if (model.isSelected) {
                    mPostModel.infoPicURL = model.picURL;
                }
            }
        }

        // A post with no theme must carry a board. With themeID 0 and groupID 0 the user is warned
        // and nothing is sent.
        if (mPostModel != null && mPostModel.themeID == 0 && groupID == 0) {
            ToastUtils.showWarning(mContext, "请选择板块");
            return;
        }
        //发布话题
        if (mStatus == PAGE_UPDATE_POST && mPostModel != null) {
            //编辑话题
            mPostModel.groupTagID = groupID;
            // The activity serves as both the UI container and the loading flow for PublishHelper.
            PublishHelper.updatePost2(this, this, mPostModel);
        } else if (mPostModel != null) {
            mPostModel.groupTagID = groupID;
            PublishHelper.publishPost2(this, this, mPostModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("===", "===cover" + requestCode);
        // Either code means a detail screen opened after a successful send has returned. This
        // screen then closes with RESULT_OK and passes the theme id under "t_id" when a model
        // exists. Other codes are left to the superclass.
        if (requestCode == REQUEST_QUESTION || requestCode == REQUEST_POST) {
            Intent intent = new Intent();
            if (mPostModel != null) {
                intent.putExtra("t_id", mPostModel.themeID);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", mPostModel);
    }
}
