/*
 * Screen for managing one piece of content or a user. It shows a header of action buttons from
 * ManageOperationsController, followed by a paged list of past operations on that target. The
 * static manage* helpers build a ManageTargetModel with a type code and source id and pass it
 * through start as an Intent extra; initData reads it back, so callers must go through start.
 * loadData requests history from mBeginIndex. onTaskSuccess replaces the list when that index is 0
 * and appends otherwise, then moves the index forward by the count received. Pull-to-refresh
 * resets the index to 0, while load-more keeps it.
 */
package com.garrofen.mocha.module.community.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.manager.ManageTargetModel;
import com.garrofen.mocha.model.manager.OperationHistoryListModel;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * Desc:帖子,问题等管理
 */
public class ManageActivity extends BaseInitActivity {

	/**
	 * Key for the Serializable ManageTargetModel extra, written by start and read in initData.
	 */
	public static final String EXTRA_MANAGE_TARGET = "extra_manage_target";

	//内容管理目标
	private ManageTargetModel mManageTarget;

	@BindView(R.id.manage_title_bar)
	TitleBar mTitleBar;

	@BindView(R.id.manage_recycler_records)
	CZRefreshRecyclerView mRecyclerView;

	private OperationHistoryAdapter mAdapter;

	/**
	 * Offset of the next history page, counting the rows received so far. After a first page of 20
	 * and a second of 15 it is 35. Zero means the next result replaces the list.
	 */
	private int mBeginIndex = 0;

	private ManageOperationsController mManageOperationsController;

	//管理入口
	public static void start(Context context, ManageTargetModel manageTarget) {
		Intent intent = new Intent(context, ManageActivity.class);
		intent.putExtra(EXTRA_MANAGE_TARGET, manageTarget);
		context.startActivity(intent);
	}

	/**
	 * Each helper fills a ManageTargetModel with a type code and the item's id, plus the item
	 * itself where there is one. The codes set here (1, 2, 3, 8, 9, 10, 251) are the ones
	 * ManageOperationsController switches on.
	 */
	public static void managePost(Context context, PostArticleModel post){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(1);
		manageTargetModel.setSourceId(post.id);
		manageTargetModel.setPostArticle(post);
		start(context, manageTargetModel);
	}

	public static void manageVideo(Context context, VideoInfoModel videoInfoModel){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(2);
		manageTargetModel.setSourceId(videoInfoModel.id);
		manageTargetModel.setVideoInfoModel(videoInfoModel);
		start(context, manageTargetModel);
	}

	public static void managePostPhoto(Context context, PostPhotoDetail photoDetail){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(3);
		manageTargetModel.setSourceId(photoDetail.id);
		manageTargetModel.setPostPhotoDetail(photoDetail);
		start(context, manageTargetModel);
	}

	public static void manageQuestion(Context context, QuestionInfoModel questionInfoModel){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(8);
		manageTargetModel.setSourceId(questionInfoModel.id);
		manageTargetModel.setQuestionInfo(questionInfoModel);
		start(context, manageTargetModel);
	}

	public static void manageAnswer(Context context, AnswerInfoModel answerInfoModel){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(9);
		// The source id for an answer comes from its nested dataAnswer, not from the
		// AnswerInfoModel itself.
		manageTargetModel.setSourceId(answerInfoModel.dataAnswer.id);
		manageTargetModel.setAnswerInfo(answerInfoModel);
		start(context, manageTargetModel);
	}

	/**
	 * A user target carries only the id, with no model object stored.
	 */
	public static void manageUser(Context context, int userId){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(10);
		manageTargetModel.setSourceId(userId);
		start(context, manageTargetModel);
	}

	/**
	 * Floor targets use type 251 with the group id as the source id. The dataType argument is kept
	 * as floorSourceType and is only turned into a request type by getRequestDataType.
	 */
	public static void manageFloor(Context context, int groupId, int dataType, FloorModel floor, GroupInfoModel groupInfo){
		ManageTargetModel manageTargetModel = new ManageTargetModel();
		manageTargetModel.setDataType(251);
		manageTargetModel.setSourceId(groupId);
		manageTargetModel.setFloorSourceType(dataType);
		manageTargetModel.setFloor(floor, groupInfo);

		start(context, manageTargetModel);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.manager_activity_manage;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// loadData reads mManageTarget, which initData sets, so the target must already be in
		// place when this runs.
		loadData();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mManageTarget = (ManageTargetModel) getIntent().getSerializableExtra(EXTRA_MANAGE_TARGET);
		// The adapter starts empty, and the first onTaskSuccess fills it with setList.
		mAdapter = new OperationHistoryAdapter(new ArrayList<>());
		mAdapter.setFromHistoryPage(false);
	}

	@Override
	public void initView(View root) {
		super.initView(root);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);

		//头部是管理的业务操作
		mManageOperationsController = new ManageOperationsController(this, this, mManageTarget);
		mRecyclerView.getRecyclerView().addHeaderView(mManageOperationsController.getRootView());
	}

	@Override
	public void initListener() {
		super.initListener();
		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}

			@Override
			public void onRightBtnClick(View rightView) {

			}
		});

		mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Refresh restarts from offset 0 so that onTaskSuccess replaces the list instead
				// of appending.
				mBeginIndex = 0;
				loadData();
			}
		});

		mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more keeps mBeginIndex, which onTaskSuccess has already advanced past the
				// rows shown.
				loadData();
			}
		});
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Targets without a floor send floor index 0.
		int floorIndex = 0;
		if(mManageTarget.floor != null){
			floorIndex = mManageTarget.floor.floorIndex;
		}

		// The source id is sent as a string, and the request type comes from getRequestDataType
		// instead of straight from dataType.
		ApiManager.getInstance(this).getOperationHistory(mBeginIndex, getRequestDataType(),
				floorIndex, mManageTarget.subFloorId, String.valueOf(mManageTarget.sourceId), this);
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
		// Both the refresh and load-more indicators are stopped after every request, since either
		// one could have started it.
		mRecyclerView.refreshComplete();
		mRecyclerView.stopLoadMore();
	}

	@Override
	public void onTaskSuccess(Object object) {
		super.onTaskSuccess(object);
		OperationHistoryListModel operationHistoryListModel = (OperationHistoryListModel) object;
		if(mBeginIndex == 0){
			mAdapter.setList(operationHistoryListModel.historyList);
		}else{
			mAdapter.addList(operationHistoryListModel.historyList);
		}
		// The offset advances by the number of rows received, so an empty page leaves it
		// unchanged.
		mBeginIndex += ListUtils.sizeOf(operationHistoryListModel.historyList);

	}

	/**
	 * Floor targets (251) are sent with a type derived from floorSourceType by
	 * ManageDataType.toDataType. Every other target sends its own dataType; for example, a target
	 * made by manageVideo requests type 2.
	 */
	private int getRequestDataType(){
		if(mManageTarget.dataType == 251){
			return ManageDataType.toDataType(mManageTarget.floorSourceType);
		}else{
			return mManageTarget.dataType;
		}
	}

}
