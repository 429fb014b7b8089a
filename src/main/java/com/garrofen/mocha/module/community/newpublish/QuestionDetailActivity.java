/*
 * Shows one question with its answers: a list header holds the question text, pictures, counts and
 * action buttons, and the list rows hold answers. init reads the question id, preferring a saved
 * one, sets up the title bar and list, then loadData asks ApiManager for the question with this
 * activity as callback. onTaskSuccess stores the model and updateRecyclerView creates or refills
 * the adapter and rebinds the header. Pull-to-refresh reloads the whole question, while load-more
 * appends answers after the ones already shown. Edit, login and reply results trigger a reload, an
 * update result closes the page, and achievement lists are shown after a delay through a Handler
 * cleared in onDestroy.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.model.question.QuestionListModel;
import com.garrofen.mocha.module.community.QuestionActionListener;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.reply.ReplyViews;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;
import com.lorvirex.mlink.annotation.MLinkRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题详情页面
 */
@MLinkRouter(keys = "question_details")
public class QuestionDetailActivity extends BaseNetActivity {

	/**
	 * Distinct codes let onActivityResult tell screens apart: EDIT, LOGIN and REPLY reload the
	 * question, UPDATE closes this page, and REPLY additionally shows returned achievements.
	 */
	public static final int REQUEST_CODE_ANSWER = 10011;
	public static final int REQUEST_CODE_REPLY = 10012; // 正常的回复请求
	public static final int REQUEST_CODE_EDIT = 10013; // 编辑的回复或者提问
	public final static int REQUEST_CODE_UPDATE = 10014;// 修改问题
	public static final int REQUEST_CODE_LOGIN = 10015; //登录

	/**
	 * EXTRA_ACHIEVE_LIST is read both from the starting intent and from the reply screen's result
	 * data.
	 */
	public static final String EXTRA_QUESTION_IDS = "question_id";
	public static final String EXTRA_ANSER = "is_answer";
	public static final String EXTRA_ACHIEVE_LIST = "achieve_list";

	@BindView(R.id.question_title_bar) TitleBar mQuestionTitleBar;
	@BindView(R.id.question_recycler) CZRefreshRecyclerView mQuestionRecycler;

	/**
	 * Set from the intent, replaced by a saved value after recreation, then by the id of each
	 * loaded model.
	 */
	private int mQuesID;
	private QuestionInfoModel mInfoModel;
	/**
	 * Lets addDataView choose collapsed or full content height only on the first load; later
	 * reloads keep whatever height the container already has.
	 */
	private boolean mIsFirstLoad = true;
	/**
	 * True only for a fresh start that asked to answer; cleared once the publish screen has been
	 * opened.
	 */
	private boolean mIsAnswer ;

	public QuestionDetailAdapter mAdapter;

	private View mHeader;

	private HeadViewHolder mHeadHolder;

	/**
	 * Maps a picture item's id to its index in mImgs so a tapped picture opens the preview at the
	 * right place; both are rebuilt on every addDataView.
	 */
	private Map<Integer, Integer> mImgPosition = new HashMap<>();
	private ArrayList<String> mImgs = new ArrayList<>();
	/**
	 * Created lazily by showAchieve and emptied in onDestroy.
	 */
	private Handler mHandler;

	/**
	 * 直接显示问题
	 */
	public static void showQuestionDetails(Context context, int id,boolean isAnswer) {
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as an
		// application context.
		Intent intent = new Intent(context, QuestionDetailActivity.class);
		intent.putExtra(EXTRA_QUESTION_IDS, id);
		intent.putExtra(EXTRA_ANSER, isAnswer);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showQuestionDetails(Context context,int id) {
		showQuestionDetails(context,id,false);
	}

	/**
	 * 显示成就跳转问题详情
	 */
	public static void showQuestionDetails(IUIContainer container,List<AchieveModel> achieveModels, int id,int requestCode) {
		// Started for a result through the container; no answer flag is set, so the publish screen
		// is not opened automatically.
		Intent intent = new Intent(container.getContext(), QuestionDetailActivity.class);
		intent.putExtra(EXTRA_QUESTION_IDS, id);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ACHIEVE_LIST, (Serializable) achieveModels);
		intent.putExtras(bundle);
		container.startActivityForResult(intent,requestCode);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.question_detail_activity;
	}


	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under "id" so init can restore the question after the activity is recreated.
		outState.putInt("id", mQuesID);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mQuesID = getIntentDataId(EXTRA_QUESTION_IDS);
		// Requiring no saved state keeps the publish screen from reopening each time the activity
		// is recreated.
		mIsAnswer = savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_ANSER,false);//需要回答フラグ
		List<AchieveModel> achieveModels = (List<AchieveModel>) getIntent().getExtras().getSerializable(EXTRA_ACHIEVE_LIST);
		if (achieveModels != null){
			showAchieve(achieveModels);
		}

		// A saved id takes precedence over the one from the intent.
		if (savedInstanceState != null) {
			mQuesID = savedInstanceState.getInt("id", 0);
		}

		initTitileBar();
		initRecyclerView();
		// The question request starts before the publish screen is opened, so this page has data
		// when the user returns.
		loadData();

		if (mIsAnswer){
			mIsAnswer =  false;
			PublishQuestionActivity.showPublishForResult(this,mQuesID,2,REQUEST_CODE_REPLY);
		}
	}

	/**
	 * 响应编辑回复（问题和回复）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK) return;

		if (requestCode == REQUEST_CODE_UPDATE){ // 编辑回复或者问题返回
			// After the question itself is updated this page closes rather than reloading.
			finish();
			return;
		}
		if (requestCode == REQUEST_CODE_REPLY) {
			List<AchieveModel> achieveModels = (List<AchieveModel>) data.getExtras().getSerializable(EXTRA_ACHIEVE_LIST);
			if (achieveModels != null){
				showAchieve(achieveModels);
			}
		}

		// Shows the loading layout first, then fetches the question again so edits, a new login
		// state or a new answer appear.
		if (requestCode == REQUEST_CODE_EDIT || requestCode == REQUEST_CODE_LOGIN || requestCode == REQUEST_CODE_REPLY) {
			showLoadingLayout();
			loadData();
		}
	}

	/**
	 * 初始化titleBar
	 */
	private void initTitileBar() {
		mQuestionTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				// Both the left button and the back key report RESULT_OK to the caller.
				setResult(Activity.RESULT_OK);
				QuestionDetailActivity.this.finish();
			}

			@Override public void onRightBtnClick(View v) {
				if (mInfoModel != null) {
					// A missing user falls back to uid 0 for sharing.
					int userId = mInfoModel.userInfo == null ? 0 : mInfoModel.userInfo.uid;
					new ShareManager(QuestionDetailActivity.this).shareQuestion(mInfoModel.id, userId,
							new QuestionActionListener(mInfoModel.id,mInfoModel,QuestionDetailActivity.this,QuestionDetailActivity.this));
				}
			}
		});

		mQuestionTitleBar.getRightButtonView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View view) {
				if (mInfoModel != null) {
					// A long press is consumed only for users with the VIP privilege and only once
					// a question is loaded; otherwise false leaves the event unhandled.
					if (PreferenceStore.getInstance(view.getContext()).isVipPrivilege()) {
						ManageActivity.manageQuestion(view.getContext(), mInfoModel);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mQuestionRecycler.setLayoutManager(layoutManager);
		mQuestionRecycler.addItemDecoration(
				new LinearItemDecoration(mContext, R.color.page_bg, R.dimen.selected_divider_common));
	}


	/**
	 * 更新列表
	 */
	private void updateRecyclerView(final QuestionInfoModel model) {
		// The adapter is created on the first successful load; later loads replace its list.
		if (mAdapter == null) {
			mAdapter = new QuestionDetailAdapter(model.answerList);
			mQuestionRecycler.setAdapter(mAdapter);
		} else {
			mAdapter.setList(model.answerList);
		}

		// The header is inflated and added only once; later loads just rebind its data.
		if (mHeader == null) {
			mHeader = LayoutInflater.from(this).inflate(R.layout.question_detail_header, null);
			mAdapter.addHeaderView(mHeader);
		}

		updateHeadData(mHeader, model);

		// The load-more, refresh and item-click listeners are set again on every load, each
		// replacing the previous one.
		mQuestionRecycler.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadMore();
			}
		});

		mQuestionRecycler.setPtrHandler(new RefreshCheckHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData();
			}
		});

		mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				QuestionDetailActivity.this.clickItem(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});



	}

	private void updateHeadData(View mHeader, final QuestionInfoModel infoModel) {
		// A new holder binds the same header view each time, so fields always point at the current
		// header's views.
		mHeadHolder = new HeadViewHolder(mHeader);

		if (mHeadHolder != null) {
			// Follow handling is wired only when the question has user info.
			if (infoModel.userInfo != null) {
				mHeadHolder.mFollowBtn.setSelected(getFollowText(infoModel.isFollowed), !infoModel.isFollowed);
				mHeadHolder.mFollowBtn.setOnFollowListener(new FollowView.OnFollowClickListener() {
					@Override
					public void onClick(boolean isSelected) {
						TCAgent.onEvent(mContext, "社区-问题详情页-关注问题点击（次数）");

						// Only a follow, not an unfollow, shows the success dialog.
						if (isSelected) {
							MessageDialogFragment fragment = new DialogFactory(mContext)
									.newMessageDialog(getResources().getString(R.string.follow_success),
											getResources().getString(R.string.follow_success_hint));
							FragmentManager fragmentManager = getSupportFragmentManager();
							VdsAgent.showDialogFragment(fragment, fragmentManager, "question_hint");

						}

						String text = getFollowText(isSelected);
						mHeadHolder.mFollowBtn.setSelected(text, !isSelected);
						// The new follow state is sent with a null callback, so the button changes
						// without waiting for the server.
						ApiManager.getInstance(mContext).doQuestionFollow(mInfoModel.id, isSelected, null);
					}
				});

			}

			addDataView(mHeadHolder.mContentContainer, infoModel);
			// Counts are concatenated directly with their label strings.
			mHeadHolder.mFollowNum.setText(infoModel.followCount + getResources().getString(R.string.follow_text));
			mHeadHolder.mReplyNum.setText(infoModel.answerCount + getResources().getString(R.string.answer_txt));
			mHeadHolder.mQuestionTitle.setText(infoModel.getShowTitle(getContext()));
			mHeadHolder.mInviteAsk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(mContext, "社区-问题详情页-邀请回答点击（次数）");
					if (!mAuthManager.isLoggedIn()) {
						Login.startLoginPage(QuestionDetailActivity.this, REQUEST_CODE_LOGIN);
						return;
					}

					InviteAnswerActivity.showInvite(mContext, mQuesID);

				}
			});

			// A myAnswerID of 0 means the user has not answered: the button reads "add answer"
			// with an icon and opens the publish screen; otherwise it reads "my answer", has no
			// icon and opens that answer.
			boolean isEdit = infoModel.myAnswerID == 0 ? false : true;
			mHeadHolder.mAddReplyTxt.setText(
					infoModel.myAnswerID == 0 ? getResources().getString(R.string.add_answer) : getResources().getString(R.string.my_answer));
			mHeadHolder.mAddReplyTxt.setCompoundDrawablesWithIntrinsicBounds(isEdit ? 0 : R.drawable.invite_answer_icon, 0, 0, 0);
			mHeadHolder.mAddAsk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(mContext, "社区-问题详情页-添加回答点击（次数）");
					if (!mAuthManager.isLoggedIn()) {
						Login.startLoginPage(QuestionDetailActivity.this, REQUEST_CODE_LOGIN);
						return;
					}
					if (infoModel.myAnswerID != 0) {
						AnswerDetailActivity.showAnswerDetails(mContext, infoModel.myAnswerID);
					} else {
						PublishQuestionActivity.showPublishForResult(QuestionDetailActivity.this, mQuesID, 2, REQUEST_CODE_REPLY);
					}
				}
			});

			// Tapping the mask expands the content to its full height and hides the mask.
			mHeadHolder.mMoreMask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setContainerHeight(mHeadHolder.mContentContainer);
				}
			});

			// The no-data view is shown only when the answer list is empty.
			if (ListUtils.isEmpty(infoModel.answerList)) {
				mHeadHolder.mNoData.setVisibility(View.VISIBLE);
			} else {
				mHeadHolder.mNoData.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * 是否关注提示
	 */
	private String getFollowText(boolean select) {
		return select ? getResources().getString(R.string.followed) : getResources().getString(R.string.follow);
	}

	/**
	 * Height 0 selects the full, wrap-content height.
	 */
	private void setContainerHeight(LinearLayout view) {
		setContainerHeight(view, 0);
	}

	/**
	 * 设置特殊的高度或者全显示原有高度
	 */
	private void setContainerHeight(LinearLayout view, int height) {
		// The cast requires the container to sit inside a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// A nonzero height fixes the container at that size and shows the mask; 0 switches to wrap
		// content and hides the mask.
		if (height != 0) {
			mHeadHolder.mMoreMask.setVisibility(View.VISIBLE);
			params.height = height;
		} else {
			mHeadHolder.mMoreMask.setVisibility(View.GONE);
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}

		view.setLayoutParams(params);
	}

	/**
	 * 添加问题数据
	 */
	private void addDataView(LinearLayout container, QuestionInfoModel infoModel) {
		if (infoModel == null)
			return;

		// Views and image lists are cleared first so a reload does not duplicate content.
		container.removeAllViews();
		mImgPosition.clear();
		mImgs.clear();

		List<ReplyDataModel> lists = infoModel.questionDataList;
		if (!ListUtils.isEmpty(lists)) {
			int index = 0;
			for (int i = 0; i < lists.size(); i++) {
				final ReplyDataModel model = lists.get(i);
				// Type 0 adds a text view through ReplyViews, type 1 adds nothing, type 2 adds a
				// picture; for types [0,2,2] the two pictures map to indices 0 and 1.
				if (model.dataType == 0) {
					ReplyViews.addReply(container, model);
				} else if (model.dataType == 1) {

				} else if (model.dataType == 2) {
					mImgPosition.put(model.id, index);
					mImgs.add(model.dataPic.picURL);
					index++;
					addPicDataView(container, model.dataPic, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The index is looked up at click time from the map filled above.
							imageBrowser(mImgPosition.get(model.id), mImgs);
						}
					}, container.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_padding_16));
				}
			}
		}

		// 高度准备
		int queConterHeight = getResources().getDimensionPixelOffset(R.dimen.question_conainer_height);
		// MeasureSpec.getMode(0) yields 0, the UNSPECIFIED mode, so both dimensions are measured
		// unconstrained.
		container.measure(View.MeasureSpec.getMode(0), View.MeasureSpec.getMode(0));
		int count = container.getChildCount();

		// Collapse rules on the first load: two or more children, a single text longer than 150
		// characters, or a single picture get the fixed height; a shorter single text or no
		// children get full height; any other single view is left unchanged. For example, one
		// 200-character text collapses with the mask shown.
		if (mIsFirstLoad) {
			mIsFirstLoad = false;
			if (count >= 2) {
				setContainerHeight(container, queConterHeight);
			} else if (container.getChildCount() > 0) {
				View view = container.getChildAt(0);
				if (view instanceof TextView) {
					if (((TextView) view).getText().toString().length() > 150) {
						setContainerHeight(container, queConterHeight);
					} else {
						setContainerHeight(container);
					}
				} else if (view instanceof SimpleDraweeView) {
					setContainerHeight(container, queConterHeight);
				}
			} else {
				setContainerHeight(container);
			}

		}
	}

	/**
	 * 添加view
	 */
	public void addPicDataView(ViewGroup container, PicDataModel picDataModel,
	                                  View.OnClickListener clickListener, int topMargin) {
		// A null picture model adds nothing.
		if (picDataModel != null) {
			SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(container.getContext()).inflate(R.layout.data_pic_view, container, false);
			draweeView.setOnClickListener(clickListener);
			// The view is added only when loadImage accepts the URL.
			if (loadImage(picDataModel.picURL, draweeView, topMargin)) {
				container.addView(draweeView);
			}
		}
	}

	/**
	 * 根据url加载图片
	 *
	 * @param imagePath    图片
	 */
	public static boolean loadImage(String imagePath, SimpleDraweeView draweeView, int topMargin) {
		// Only paths containing "http" are loaded; others return false and no layout params are
		// set. The display width is the screen width minus 32dp, e.g. 1080 px minus 96 px at
		// density 3 gives 984 px, and the height is derived from the URL for that width, then
		// converted through ViewUtil.floatToPx.
		if (imagePath != null && imagePath.contains("http")) {
			Context context = draweeView.getContext();
			int showWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, 32);
			int height = ImageUrlUtils.getHeightForWidth(imagePath, showWidth);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewUtil.floatToPx(context, height));
			params.topMargin = topMargin;
			draweeView.setLayoutParams(params);

			MyImageLoader.getInstance(context).loadResizedWithScaleType(draweeView, imagePath, showWidth, ScalingUtils.ScaleType.FIT_XY);
			return true;
		}

		return false;
	}

	private void showAchieve(final List<AchieveModel> achieveModels) {
		if (mHandler == null){
			mHandler = new Handler();
		}
		// The achievement flow appears 1500 ms later; pending posts are removed in onDestroy.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new AchieveFlowHelper().showAchieves(QuestionDetailActivity.this,achieveModels,true);
			}
		},1500);

	}

	/**
	 * Passes all picture URLs and the start index so the preview can page through every picture of
	 * the question.
	 */
	private void imageBrowser(int position, ArrayList<String> urls) {
		Intent intent = new Intent(this, ImagePreviewActivity.class);
		intent.putStringArrayListExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * 具体某个点击
	 */
	private void clickItem(int position) {
		// Items without a model are ignored; mInfoModel is set by then because the adapter exists
		// only after a successful load.
		if (mAdapter != null && mAdapter.getItem(position) != null) {
			AnswerDetailActivity.showAnswerDetails(this, mAdapter.getItem(position).id, mInfoModel.title,REQUEST_CODE_ANSWER);
		}
	}

	@Override
	protected void loadData() {
		// This activity is the callback, so results arrive in onTaskSuccess and onTaskFinish.
		ApiManager.getInstance(mContext).getQuestionInfo(mQuesID, this);
	}

	private void loadMore(){
		// The offset is the number of answers already listed, e.g. 20 shown means the next page
		// starts at 20.
		int loadNumber = 0;
		if (mAdapter != null && mAdapter.getList() != null){
			loadNumber = mAdapter.getList().size();
		}
		// mInfoModel is non-null here because the load-more listener is only installed after a
		// question has loaded.
		ApiManager.getInstance(mContext).getAnswerListData(mInfoModel.id, mInfoModel.getGroupID(), loadNumber, new ApiManager.ResultCallBack() {

			@Override
			public void onTaskSuccess(Object result) {
				// A null page is ignored and failures do nothing, but onTaskFinish always stops
				// the load-more indicator.
				List<QuestionListModel> listModels = (List<QuestionListModel>) result;
				if (listModels != null){
					mAdapter.addList(listModels);
				}
			}

			@Override
			public void onTaskFailed(GsonModel model) {

			}

			@Override
			public void onTaskFinish() {
				mQuestionRecycler.stopLoadMore();
			}
		});
		
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
		// Ends the pull-to-refresh indicator whenever the question request finishes.
		if (mQuestionRecycler != null)
			mQuestionRecycler.refreshComplete();
	}

	@Override
	public void onTaskSuccess(Object data) {
		super.onTaskSuccess(data);

		QuestionInfoModel tmpModel = (QuestionInfoModel) data;
		// A null result keeps the previously shown question.
		if (tmpModel != null) {
			mInfoModel = tmpModel;
			// The id from the server replaces the current one, so later loads use it.
			mQuesID = mInfoModel.id;
			updateRecyclerView(mInfoModel);

		}
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (mHandler != null) {
			// Drops any pending achievement popup so it cannot run after the activity is gone.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Fields are filled by the ButterKnife binding class from the header view passed to the
	 * constructor.
	 */
	static class HeadViewHolder {
		@BindView(R.id.circle_text) TextView mCircleText;
		@BindView(R.id.question_title) EmojiconTextView mQuestionTitle;
		@BindView(R.id.content_container) LinearLayout mContentContainer;
		@BindView(R.id.follow_num) TextView mFollowNum;
		@BindView(R.id.reply_num) TextView mReplyNum;
		@BindView(R.id.invite_ask) RelativeLayout mInviteAsk;
		@BindView(R.id.add_ask) RelativeLayout mAddAsk;
		@BindView(R.id.follow_btn) FollowView mFollowBtn;
		@BindView(R.id.more_mask) View mMoreMask;
		@BindView(R.id.add_reply) TextView mAddReplyTxt;
		@BindView(R.id.no_data_txt) View mNoData;

		HeadViewHolder(View header) {
			ButterKnife.bind(this, header);
		}
	}
}
