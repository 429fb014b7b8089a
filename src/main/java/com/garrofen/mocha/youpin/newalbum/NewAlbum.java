/*
 * Shows a topic detail screen: a header built from typed content blocks (text, product, picture,
 * post, video, vote) plus recommended topics, followed by a paged list of reply floors in a
 * RefreshListView. setupContent reads the album and floor ids from the intent, then either binds a
 * SubjectInfoModel restored from saved state or runs LoadAlbumTask, whose onSuccess2 stores
 * albumInfo and calls bindAlbumInfo to build the adapter and header. Each user action (vote, coin
 * change, like change, report, delete or hide, reply, load more) starts a JsonRequestTask inner
 * class. Its fetchRawResponse calls MochaApi, and its onSuccess2 patches floorList or albumInfo in
 * place and refreshes the adapter. The tasks read shared fields such as targetFloorId, position,
 * floorIndex, dialogType, replyContent and pendingReply, so those must be set before the task
 * runs. The bill input fields exist only after dialog 2011 or 2020 has been built.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinFragmentActivity;
import com.garrofen.mocha.forum.buylist.BuyStoreListView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.AddZanStatus;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.model.subject.SubjectInfoModel;
import com.garrofen.mocha.model.subject.SubjectPropertyModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.data.SubjectDataPicModel;
import com.garrofen.mocha.model.subject.data.SubjectDataProductModel;
import com.garrofen.mocha.model.subject.data.SubjectDataTextModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorRequestModel;
import com.garrofen.mocha.model.subject.reply.SubjectReplyFloorModel;
import com.garrofen.mocha.model.subject.reply.SubjectReplyReturnModel;
import com.garrofen.mocha.model.subject.vote.SubjectVoteWriteModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新专题详情 页面
 */
@SuppressWarnings("deprecation")
public class NewAlbum extends BaseCoinFragmentActivity implements
		EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Floor id 0 means no target floor, because bindAlbumInfo only schedules a scroll when
	 * scrollToFloorId is non-zero.
	 */
	public static void startAlbum(Context context, int albumId) {
		startAlbumAtFloor(context, albumId, 0);
	}

	/**
	 * The album_id and floor_id extras are read back in setupContent. FLAG_ACTIVITY_NEW_TASK lets
	 * callers pass a non-Activity context, such as the application context.
	 */
	public static void startAlbumAtFloor(Context context, int albumId,
			int floorId) {
		Intent intent = new Intent(context, NewAlbum.class);
		intent.putExtra("album_id", albumId);
		intent.putExtra("floor_id", floorId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private TitleBar titleBar;
	// 楼层详情
	RefreshListView listView;
	// 专题id
	int albumId;
	// 需要滚动到的楼层id
	int scrollToFloorId;
	// 专题详情
	SubjectInfoModel albumInfo;
	private BuyStoreListView storeListView;
	// 头部
	View headerView;
	// 加载图片
	private ProductImageLoader imageLoader;
	// 楼层适配器
	PostFloorAdapter adapter;

	ShareManager shareHelper;

	/**
	 * This is the same list object assigned to adapter.floorList, so replies inserted here and
	 * pages appended here show up after notifyDataSetChanged. It stays null until the album is
	 * bound or loadMoreFloors creates it.
	 */
	List<SubjectFloorPropertyModel> floorList;

	/**
	 * Comes from the extra_mocha_bill intent extra. onResume hands it to handleShareBill once and
	 * then clears it. setupContent also clears it when restoring state, so it is not shown again
	 * after recreation.
	 */
	private MochaBillModel mochaBill;

	/**
	 * Floor that AddZanTask, HideFloorTask and runFloorAction act on. It must be assigned before
	 * those run.
	 */
	public int targetFloorId;

	/**
	 * When non-null, SubmitVoteTask rebinds this view in place with the vote returned by the
	 * server.
	 */
	View voteView;

	/**
	 * Adapter index of the floor being replied to or edited. FloorReplyTask and the 2024 activity
	 * result use it as the index, and it survives recreation through onSaveInstanceState.
	 */
	int position;

	/**
	 * Reply input panel. It receives emoji and backspace clicks and is cleared after every
	 * successful reply.
	 */
	ReplyInputPanel albumController;

	private boolean refreshFlag;

	Context appContext;

	BackTop backTop;

	/**
	 * Created during field initialisation on the thread that builds the activity, so delayed tasks
	 * posted through it run on that thread's looper.
	 */
	Handler handler = new Handler();

	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	/**
	 * 绑定投票view
	 * 
	 * @param model
	 *            投票model
	 * @param context
	 *            上下文
	 * @param view
	 *            view
	 * @return 绑定好的view
	 */
	private View bindVoteView(VoteModel model, Context context, View view) {
		// A null return lets bindAlbumHeader skip the block, because it only adds non-null views.
		if (model == null) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// A view passed in (voteView from SubmitVoteTask) is reused; otherwise a fresh one is
		// inflated.
		if (view == null) {

			view = inflater.inflate(R.layout.view_subject_vote_radio, null);
		}

		TextView message = (TextView) view.findViewById(R.id.vote_message);
		TextView count = (TextView) view.findViewById(R.id.vote_count);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView voteBtn = (TextView) view.findViewById(R.id.vote_button);
		LinearLayout checkContainer = (LinearLayout) view
				.findViewById(R.id.checkbox_container);
		RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.radio_group);

		String voteLabel = "";
		int type = 0;
		voteBtn.setVisibility(View.VISIBLE);
		// The display mode is chosen here. If iVoteInfo is null or empty, the user can still vote:
		// VoteType 1 gives type 1 (radio buttons) and any other VoteType gives type 2
		// (checkboxes). Otherwise type 3 shows results, hides the vote button and appends
		// iVoteInfo in parentheses to the label.
		if (model.getiVoteInfo() == null || model.getiVoteInfo().equals("")) {
			if (model.getVoteType() == 1) {// 单选
				voteLabel = appContext.getResources().getString(R.string.vote_single);
				type = 1;
			} else {
				voteLabel = appContext.getResources().getString(R.string.vote_more);
				type = 2;
			}
		} else {
			type = 3;
			voteBtn.setVisibility(View.GONE);
			voteLabel = appContext.getResources().getString(R.string.vote) + "("
					+ model.getiVoteInfo() + ")";
		}
		// The listener gets the mode and both containers so it can read the selection through
		// getCheckedVoteIds.
		voteBtn.setOnClickListener(new VoteSubmitListener(this, type,
				radioGroup, checkContainer, model, view));
		message.setText(voteLabel);
		count.setText(model.getVoteCount()
				+ appContext.getResources().getString(R.string.vote_count));
		title.setText(model.getTitle() + "");
		List<VoteChooseModel> items = model.getItemList();
		// Both containers are emptied first because a reused view would otherwise end up with its
		// options duplicated.
		radioGroup.removeAllViews();
		checkContainer.removeAllViews();
		if (items != null) {
			for (int j = 0; j < items.size(); j++) {
				switch (type) {
				case 1:// 单选
					radioGroup.setVisibility(View.VISIBLE);
					checkContainer.setVisibility(View.GONE);
					VoteChooseModel chooseModel = items.get(j);
					RadioButton radioButton = (RadioButton) inflater.inflate(
							R.layout.view_vote_radio_item, null);
					// Options are added in item order, so child index j equals both the view id
					// and the item index that getCheckedVoteIds maps back to.
					radioButton.setId(j);
					// The integer addition runs before string concatenation. For j = 0 and name
					// "A", this gives 1 and then "1.A".
					radioButton.setText(j + 1 + "." + chooseModel.getName());
					radioGroup.addView(radioButton);
					break;
				case 2:// 多选
					radioGroup.setVisibility(View.GONE);
					checkContainer.setVisibility(View.VISIBLE);
					chooseModel = items.get(j);
					CheckBox checkbox = (CheckBox) inflater.inflate(
							R.layout.view_vote_checkbox, null);
					checkbox.setText(j + 1 + "." + chooseModel.getName());
					checkbox.setId(j);
					checkContainer.addView(checkbox);
					break;
				case 3:// 投票结果
					radioGroup.setVisibility(View.GONE);
					checkContainer.setVisibility(View.VISIBLE);
					chooseModel = items.get(j);
					View res = inflater.inflate(R.layout.view_vote_result, null);
					TextView resTitle = (TextView) res
							.findViewById(R.id.vote_title);
					ProgressBar progressBar = (ProgressBar) res
							.findViewById(R.id.vote_progress);
					TextView progressText = (TextView) res
							.findViewById(R.id.vote_percent);
					TextView resCount = (TextView) res
							.findViewById(R.id.vote_result_count);
					// The percent text has its "%" removed and is parsed as the bar progress; for
					// example, "35%" gives progress 35.
					progressBar.setProgress(Integer.parseInt(chooseModel
							.getVotePercent().replace("%", "")));
					progressText.setText(chooseModel.getVotePercent());
					resCount.setText(chooseModel.getVoteCount()
							+ appContext.getResources()
									.getString(R.string.people));
					resTitle.setText((j + 1 + "." + chooseModel.getName()));
					checkContainer.addView(res);
					break;
				}
			}
		}
		return view;
	}

	/**
	 * 取出已选中的投票选项id
	 */
	static List<Integer> getCheckedVoteIds(int type, RadioGroup radioGroup,
			LinearLayout checkContainer, VoteModel model) {
		// Maps each checked child index j to the id of item j, which relies on bindVoteView's
		// item-order layout. Type 3, or any other type, returns an empty list.
		List<Integer> ids = new ArrayList<Integer>();
		if (type == 1) {
			for (int j = 0; j < radioGroup.getChildCount(); j++) {
				if (((RadioButton) radioGroup.getChildAt(j)).isChecked()) {
					ids.add(model.getItemList().get(j).getId());
				}
			}
		} else if (type == 2) {
			for (int j = 0; j < checkContainer.getChildCount(); j++) {
				if (((CheckBox) checkContainer.getChildAt(j)).isChecked()) {
					ids.add(model.getItemList().get(j).getId());
				}
			}
		}
		return ids;
	}

	/**
	 * Stores the radio buttons and inputs in fields that SubmitBillTask, AddZanTask and
	 * isInputFilled read later. Each call overwrites them, so they always refer to the dialog
	 * built most recently.
	 */
	private View bindBillView(final AlertDialog dialog) {
		View view = dialog.getLayoutInflater().inflate(
				R.layout.dialog_add_remove_bill, null);
		addMochaRadio = (RadioButton) view.findViewById(R.id.add_mocha_bill);
		removeMochaRadio = (RadioButton) view
				.findViewById(R.id.remove_mocha_bill);
		billValueInput = (EditText) view.findViewById(R.id.bill_value);

		billReasonInput = (EditText) view.findViewById(R.id.bill_reason);
		return view;
	}

	private EditText billValueInput;

	private EditText billReasonInput;

	/**
	 * 提交到服务器完成本次抹茶币操作
	 */
	protected final void submitBill() {
		// One loading dialog is created lazily and shared by every request started from this
		// activity.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(NewAlbum.this);
		}
		progressDialog.show();
		new SubmitBillTask(appContext, progressDialog).execute();
	}

	/**
	 * 提交加减赞操作
	 */
	void submitZanChange() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new AddZanTask(appContext, progressDialog).execute();
	}

	/**
	 * 根据产品id加载产品
	 */
	void loadProduct(int productId) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new LoadProductTask(appContext, progressDialog).execute(productId);
	}

	/**
	 * 举报
	 */
	void reportFloor(int targetId, int operation, String reason,
			int reportType) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new ReportFloorTask(appContext, progressDialog).execute(operation,
				targetId, reason, reportType);
	}

	/**
	 * 提交投票
	 */
	void submitVote(SubjectVoteWriteModel voteModel) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new SubmitVoteTask(appContext, progressDialog).execute(voteModel);
	}

	/**
	 * 显示或隐藏回到顶部按钮
	 */
	void showBackTop(boolean show) {
		if (backTop != null) {
			if (show) {
				backTop.setVisibility(View.VISIBLE);
			} else {
				backTop.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 加载更多楼层
	 */
	void loadMoreFloors() {
		// Records a load-more event and makes sure floorList exists, because LoadMoreRepliesTask
		// appends into it.
		TCAgent.onEvent(appContext, "专题评论加载更多次数");
		if (floorList == null) {
			floorList = new ArrayList<SubjectFloorPropertyModel>();
		}
		new LoadMoreRepliesTask(appContext).execute();
	}

	void scheduleDelayedTask() {
		// ScrollToBottomTask runs 500 ms later.
		handler.postDelayed(new ScrollToBottomTask(this), 500);
	}

	final class SubmitBillTask extends JsonRequestTask {
		final NewAlbum album = NewAlbum.this;
		protected SubmitBillTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			// No result model type is requested; onSuccess2 only shows a toast.
			return null;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Builds a signed amount. With the add radio checked the text is sent as typed;
			// otherwise it gets a "-" prefix, so "5" becomes "-5".
			String value = addMochaRadio.isChecked() ? billValueInput.getText()
					.toString() : "-"
					+ billValueInput.getText().toString();
			// Sends floorIndex and albumId along with the amount and the reason text.
			return MochaApi.encourageFloorWithVideo(prefs
					.getString("accountId"), prefs.getUid(), value,
					billReasonInput.getText().toString(), floorIndex, 0, 0,
					albumId);
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "抹茶币操作成功");
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// After the base pre-update step, ReplyKeyboardTask is posted with a 300 ms delay.
			handler.postDelayed(new ReplyKeyboardTask(this), 300);
		}
	}

	private RadioButton addMochaRadio;

	private RadioButton removeMochaRadio;

	/**
	 * 加载专题
	 * 
	 * @param isProtectDlg
	 *            是否显示对话框
	 */
	void loadAlbum(boolean isProtectDlg) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(NewAlbum.this);
		}
		// true shows the loading dialog; false dismisses it. The task receives the dialog in both
		// cases.
		if (isProtectDlg) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new LoadAlbumTask(appContext, progressDialog).execute();
	}

	final class LoadAlbumTask extends
			JsonRequestTask {
		protected LoadAlbumTask(Context context, Dialog dlg) {
			super(context, dlg);
		}

		@Override
		protected final Type getResultType() {
			return SubjectInfoModel.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Sends scrollToFloorId with the album id, so a request made for a target floor
			// carries that floor id.
			return MochaApi.getSubjectInfo(prefs.getUid(), prefs.getString("accountId"),
					albumId, scrollToFloorId);
		}

		@Override
		protected final void onSuccess2(Object result) {
			albumInfo = (SubjectInfoModel) result;
			// 绑定数据
			bindAlbumInfo();
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// Ends the pull-to-refresh state when the load fails.
			if (listView != null) {
				listView.stopRefresh();
			}
		}
	}

	/**
	 * 绑定专题内容数据
	 */
	private void bindAlbumInfo() {
		// A new adapter replaces any earlier one on every bind. floorList is a copy of albumInfo's
		// floors in the album's own floor model.
		adapter = new PostFloorAdapter(appContext,
				new PostPageSelectListener(this));
		floorList = JsonUtil.fromJson(JsonUtil.toJson(albumInfo.getFloorList()), new TypeToken<List<SubjectFloorPropertyModel>>() {}.getType());
		// Re-enables paging after a fresh bind.
		listView.setCanLoadMore(true);
		adapter.floorList = floorList;
		adapter.listener = new FloorMenuListener(this);
		// The header is inflated and added only once; later binds rebind its content so no
		// duplicate header appears. It is added before setAdapter, which older ListView versions
		// require.
		if (headerView == null) {
			headerView = LayoutInflater.from(appContext).inflate(
					R.layout.activity_new_album_header, listView, false);
			// 绑定专题头部文章详情
			bindAlbumHeader();
			listView.addHeaderView(headerView);
		} else {
			bindAlbumHeader();
		}

		// 设置成专属adapter
		listView.setAdapter(adapter);
		// 自动滚到特定位置
		if (scrollToFloorId != 0) {

			// The list cannot scroll to the floor until the header has been laid out, so the
			// scroll waits for a global layout pass through LayoutReadyListener.
			headerView.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutReadyListener(this));
		}

		// AlbumRefreshTask runs 200 ms after the adapter is set.
		handler.postDelayed(new AlbumRefreshTask(this), 200);

	}

	/**
	 * 绑定专题头内容
	 */
	private void bindAlbumHeader() {
		// Returns early when nothing is loaded, because every step below reads albumInfo.
		if (albumInfo == null) {
			return;
		}
		View albumHeaderView = headerView;
		albumHeaderView
				.setOnClickListener(new ActionClickListener(this));
		LinearLayout container = (LinearLayout) albumHeaderView
				.findViewById(R.id.container);
		List<SubjectDataListModel> dataModels = albumInfo.getSubjectDataList();
		// The header is reused across reloads, so old blocks are removed before new ones are
		// added.
		container.removeAllViews();
		if (dataModels != null && dataModels.size() > 0) {
			// Data types 0 to 6 map to text, product, picture, post, widescreen video, square
			// video and vote. Other types leave addView null and add nothing.
			for (SubjectDataListModel item : dataModels) {
				View addView = null;
				// 文字
				if (item.getDataType() == 0) {
					SubjectDataTextModel textModel = item.getDataText();
					if (textModel != null) {
						addView = LayoutInflater.from(appContext).inflate(
								R.layout.view_subject_text, null);
						String contentStr = textModel.getTextData();
						AlbumViewFactory.setContent(contentStr, addView);
					}
				}
				// 产品
				else if (item.getDataType() == 1) {
					SubjectDataProductModel productModel = JsonUtil.fromJson(JsonUtil.toJson(item
							.getDataProduct()), SubjectDataProductModel.class);
					if (productModel !=null) {
						addView = LayoutInflater.from(appContext).inflate(
								R.layout.activity_album_attach_product, null);

						// 产品图片
						ImageView avarta = (ImageView) addView
								.findViewById(R.id.image);

						imageLoader.displayThumbnail100(avarta, productModel.getPicURL());

						// 产品名称
						TextView title = (TextView) addView
								.findViewById(R.id.title);
						title.setText(productModel.getProductName());
						View.OnClickListener clickListener = new ProductDetailClickListener(
								this, productModel);

						addView.setOnClickListener(clickListener);
						TextView price = (TextView) addView
								.findViewById(R.id.price);
						price.setText(productModel.getPrice());
						price.setTextColor(appContext.getResources().getColor(
								R.color.mocha));
						View buyView = addView.findViewById(R.id.shopping_icon);
						// The buy icon and its listener appear only when getIsMatchDanpin() is 1.
						if (productModel.getIsMatchDanpin() == 1) {
							buyView.setVisibility(View.VISIBLE);
							buyView.setOnClickListener(new ProductBuyClickListener(
									this, productModel));
						} else {
							buyView.setVisibility(View.GONE);
						}
					}
				}
				// 图片
				else if (item.getDataType() == 2) {
					SubjectDataPicModel picModel = item.getDataPic();
					if (picModel == null) {
						// A picture block with no picture model is skipped without inflating
						// anything.
						continue;
					}
					addView = LayoutInflater.from(appContext).inflate(
							R.layout.activity_album_attach_pic, null);
					ImageView picView = (ImageView) addView
							.findViewById(R.id.image);
					picView
							.setOnClickListener(new NoopClickListener(
									this));
					// If the image cannot be loaded at scaled size, the inflated view is
					// discarded.
					if (!AlbumViewFactory.loadScaledImage(
							picModel.getPicURL(), picView)) {
						addView = null;
					}
				} else if (item.getDataType() == 3) {
					addView = AlbumViewFactory.createPostView(item,
							appContext);
				} else if (item.getDataType() == 4) {
					addView = AlbumViewFactory.createWidescreenVideoView(item.getDataInsideVideo(), appContext);
				} else if (item.getDataType() == 5) { // 方形视频
					addView = AlbumViewFactory.createSquareVideoView(item.getDataInsideVideo(), appContext);
				} else if (item.getDataType() == 6) {// 投票
					// A new vote view is inflated each time, and it is not stored in voteView
					// here.
					addView = bindVoteView(item.getDataVote(), appContext, null);
				}
				if (addView != null) {
					container.addView(addView);
				}
			}
		}

		LinearLayout moreContainer = (LinearLayout) albumHeaderView
				.findViewById(R.id.recommend_container);
		moreContainer.removeAllViews();
		// The recommendations section is hidden when the list is null or empty.
		if (this.albumInfo.getSubjectRecommendList() == null
				|| this.albumInfo.getSubjectRecommendList().size() == 0) {
			albumHeaderView.findViewById(R.id.more_recommend).setVisibility(
					View.GONE);
		} else {
			albumHeaderView.findViewById(R.id.more_recommend).setVisibility(
					View.VISIBLE);
			List<SubjectPropertyModel> moreAlbumModels = JsonUtil.fromJson(JsonUtil.toJson(albumInfo
					.getSubjectRecommendList()), new TypeToken<List<SubjectPropertyModel>>() {}.getType());
			if (moreAlbumModels != null && moreAlbumModels.size() > 0) {
				for (SubjectPropertyModel item : moreAlbumModels) {
					View addView = LayoutInflater.from(appContext).inflate(
							R.layout.activity_album_more_album, null);
					View.OnClickListener clickListener = new PropertyClickListener(
							this, item);
					ImageView picView = (ImageView) addView
							.findViewById(R.id.image);
					picView
							.setOnClickListener(clickListener);
					// Recommendations whose image fails to load are left out.
					if (!AlbumViewFactory
							.loadImageWithMargin(item.getPicURL(), picView)) {
						addView = null;
					}
					if (addView != null) {
						moreContainer.addView(addView);
					}
				}
			}
		}
		TextView commentTitle = (TextView) albumHeaderView
				.findViewById(R.id.comment_title);
		// Produces the comment label, a space and the reply count; a count of 12 ends in " 12".
		commentTitle.setText(appContext.getResources().getString(
				R.string.comment)
				+ " " + albumInfo.getReplyCount());
		titleBar.setTitle(albumInfo.getTitle());
	}

	@Override
	public final void onEmojiconClicked(Emojicon emojicon) {
		// Emoji and backspace events from the emoji fragments are forwarded to the reply panel.
		albumController.insertEmojicon(emojicon);

	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		albumController.onBackspace();
	}

	/**
	 * 点赞异步任务
	 * 
	 */
	final class AddZanTask extends JsonRequestTask {
		protected AddZanTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return AddZanStatus.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Uses the same signed-amount rule as SubmitBillTask and reads the bill dialog fields
			// that dialog 2020 relabels for likes. For example, remove plus "3" sends "-3".
			String value = addMochaRadio.isChecked() ? billValueInput.getText()
					.toString() : "-"
					+ billValueInput.getText().toString();
			return MochaApi.likeSubjectFloor(prefs.getUid(), prefs
					.getString("accountId"), targetFloorId, value);
		}

		@Override
		protected final void onSuccess2(Object result) {

			ToastUtil.showShortToast(context, "加赞成功");
			AddZanStatus status = (AddZanStatus) result;
			// Updates the like count locally on every floor whose id matches targetFloorId, then
			// refreshes the list instead of reloading it.
			if (floorList != null && status != null) {
				for (int i = 0; i < floorList.size(); i++) {
					if (floorList.get(i).getId() == targetFloorId) {
						floorList.get(i).setLikeCount(status.getLikeCount());
					}
				}
			}

			// 刷新列表
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			ToastUtil.showShortToast(context, "加赞失败");
		}
	}

	final class HideFloorTask extends JsonRequestTask {
		protected HideFloorTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Acts on targetFloorId. On success only a toast is shown and the list is left
			// unchanged; the message asks the user to refresh by hand.
			return MochaApi.blockSubjectFloorReply(prefs.getUid(), prefs
					.getString("accountId"), targetFloorId);
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "屏蔽成功，请手动刷新帖子");
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			ToastUtil.showLongToast(context, "屏蔽失败，请重新操作");
		}
	}

	final class DeleteFloorTask extends JsonRequestTask {
		protected DeleteFloorTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The floor id comes from execute's first parameter, not from targetFloorId.
			int floorId = (Integer) params[0];
			return MochaApi.blockSubjectFloor(prefs.getUid(), prefs
					.getString("accountId"), floorId);
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "删除成功，请手动刷新帖子");
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			ToastUtil.showLongToast(context, "删除失败，请重新操作");
		}
	}

	/**
	 * 处理举报功能异步任务
	 * 
	 */
	final class ReportFloorTask extends JsonRequestTask {
		protected ReportFloorTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The parameters are read in the order operation, targetId, reason, reportType, which
			// must match the execute call in reportFloor.
			int operation = (Integer) params[0];
			int targetId = (Integer) params[1];
			String reason = (String) params[2];
			int reportType = (Integer) params[3];
			return MochaApi.reportUser(prefs.getUid(), operation, targetId,
					reason, prefs.getString("accountId"), reportType);
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "举报成功");
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}
	}

	/**
	 * 根据产品id加载产品
	 */
	final class LoadProductTask extends JsonRequestTask {
		protected LoadProductTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return ProductItemModel.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int productId = (Integer) params[0];
			// Reads preferences through AppPrefs.getInstance instead of the inherited prefs.
			AppPrefs mPrefs = AppPrefs.getInstance(context);
			return MochaApi.getBuyGuide(mPrefs.getString("accountId"), mPrefs
					.getUid(), productId);
		}

		@Override
		protected final void onSuccess2(Object result) {
			ProductItemModel product = (ProductItemModel) result;
			// A null product is ignored. Otherwise the store list is filled and tagged with this
			// page as its source.
			if (product == null) {
				return;
			} else {
				if (storeListView != null) {
					storeListView.bindData(product, NewAlbum.this, "专题详情页");
				}
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}
	}

	/**
	 * 提交投票异步任务
	 */
	final class SubmitVoteTask extends JsonRequestTask {
		protected SubmitVoteTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return VoteModel.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			SubjectVoteWriteModel voteModel = (SubjectVoteWriteModel) params[0];
			// The vote model is serialised to JSON and posted as the request body.
			return MochaApi.postEncoded("http://api.service.example/youpin/subject/vote", JsonUtil.toJson(voteModel));
		}

		@Override
		protected final void onSuccess2(Object result) {
			VoteModel returnModel = (VoteModel) result;
			if (returnModel == null) {
				return;
			}
			// Rebinds the on-screen vote view in place, which switches it to results mode once the
			// returned iVoteInfo is set.
			if (voteView != null) {
				bindVoteView(returnModel, context, voteView);
			}
			// Replaces the matching vote, found by id, inside albumInfo so that later header
			// rebinds show the new result.
			if (albumInfo != null) {
				List<SubjectDataListModel> dataModels = albumInfo
						.getSubjectDataList();
				if (dataModels != null) {
					for (SubjectDataListModel item : dataModels) {
						if (item.getDataVote() != null
								&& item.getDataVote().getId() == returnModel
										.getId()) {
							item.setDataVote(returnModel);
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}
	}

	/**
	 * 提交回复
	 */
	final class SubmitReplyTask extends JsonRequestTask {
		private SubjectReplyReturnModel returnModel;

		protected SubmitReplyTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return SubjectReplyReturnModel.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Builds the request from replyContent, which must be assigned before execute.
			SubjectFloorRequestModel floorRequestModel = new SubjectFloorRequestModel();
			floorRequestModel.setAccountId(prefs.getString("accountId"));
			floorRequestModel.setCur_uid(prefs.getUid());
			floorRequestModel.setContent(replyContent);
			floorRequestModel.setSubjectId(albumId);
			return MochaApi.replySubject(floorRequestModel);
		}

		@Override
		protected final void onSuccess2(Object result) {
			returnModel = (SubjectReplyReturnModel) result;
			if (returnModel != null) {
				onReplySuccess(returnModel);
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}
	}

	private void onReplySuccess(SubjectReplyReturnModel returnModel) {
		// Returns early if nothing has been bound yet. This method is also the target of the 2023
		// activity result.
		if (returnModel == null || adapter == null || albumInfo == null) {
			return;
		}
		if (floorList == null) {
			floorList = new ArrayList<SubjectFloorPropertyModel>();
		}
		albumController.clearReply();
		// The new floor is inserted at index 0, so the latest reply appears first.
		floorList.add(0, returnModel.getFloorPropertyModel());
		adapter.floorList = floorList;

		// 刷新列表
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		ToastUtil.showShortToast(appContext, "回复成功");
		// SelectHeaderTask runs 800 ms later. A ShowBillTask is scheduled as well only when the
		// reply returned a coin bill.
		handler.postDelayed(new SelectHeaderTask(this), 800);
		MochaBillModel coinModel = returnModel.getMochaBill();
		if (coinModel != null) {
			handler.postDelayed(new ShowBillTask(
					this, coinModel), 800);
		}
	}

	/**
	 * Request body for FloorReplyTask; it must be set before that task runs.
	 */
	SubjectReplyFloorModel pendingReply;

	String replyContent;

	/**
	 * 提交专题二级回复的异步任务
	 */
	final class FloorReplyTask extends JsonRequestTask {
		private SubjectFloorReplyModel reply;

		protected FloorReplyTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final Type getResultType() {
			return SubjectFloorReplyModel.class;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Posts pendingReply as JSON.
			return MochaApi.postEncoded("http://api.service.example/youpin/subject/floor/reply",
					JsonUtil.toJson(pendingReply));
		}

		@Override
		protected final void onSuccess2(Object result) {
			reply = (SubjectFloorReplyModel) result;
			if (floorList != null) {
				// Appends the returned reply to the floor at adapter index position. If that floor
				// has no reply list yet, a new list is created and set back on it.
				List<SubjectFloorReplyModel> list = ((SubjectFloorPropertyModel) adapter
						.getItem(position)).getReplyList();
				if (list == null) {
					list = new ArrayList<SubjectFloorReplyModel>();
				}
				list.add(reply);
				((SubjectFloorPropertyModel) adapter.getItem(position))
						.setReplyList(list);
			}

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			albumController.clearReply();
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}
	}

	@SuppressLint("NewApi")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder;
		// The themed AlertDialog.Builder constructor exists only above SDK 10, so older versions
		// use the plain builder.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		// 管理员操作对话框
		if (id == 2008) {
			builder.setTitle("管理员功能，请慎重").setItems(R.array.oprations,
					new DialogOptionListener(this))
					.setNegativeButton("取消", null);
			return builder.create();
		} else if (id == 2010) {
			// 2010 confirms a block; its message comes from the "opration" entry in args.
			builder.setTitle("屏蔽楼层／回复").setMessage(args.getString("opration"))
					.setPositiveButton("确定", new ClearAndDismissListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this));
			return builder.create();
		}else if (id == 2019) {
			// 2019 offers to block or copy a reply and passes args to its listener.
			builder.setTitle("请选择要进行的操作").setItems(
					new String[] { "屏蔽回复", "复制回复" }, new CopyOrBlockListener(
							this, args)).setNegativeButton("取消",
							new Dismiss2019Listener(this));
			return builder.create();
		} else if (id == 2011) {
			// The dialog is created first so bindBillView can use its inflater. The coin inputs
			// are then bound into the shared fields.
			AlertDialog productDialog = builder.setPositiveButton("确定",
					new CoinInputDialogListener(this)).setNegativeButton("取消",
					new DismissAndRetryListener(this)).create();
			View billView = bindBillView(productDialog);
			productDialog.setView(billView);
			productDialog.setTitle("抹茶币操作");
			return productDialog;
		} else if (id == 2012) {
			// 2012 is the admin menu for a floor: block, change coins or change likes.
			builder.setTitle("管理员功能，请慎重").setItems(
					new String[] { "屏蔽楼层", "加减抹茶币", "加减赞" },
					new ChoiceDialogListener(this, args)).setNegativeButton(
					"取消", new Dialog2012CancelListener(this));
			return builder.create();
		} else if (id == 2014) {
			// 2014 lists the report categories; 2016 confirms the report.
			builder.setTitle("举报").setItems(
					new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪",
							"其它" }, new WhichDialogListener(this, args))
					.setNegativeButton("取消", new Dialog2014CancelListener(this));
			return builder.create();
		} else if (id == 2016) {
			builder.setTitle("举报").setMessage("确认举报？").setPositiveButton("确定",
					new ReportConfirmListener(this, args)).setNegativeButton(
					"取消", new Dialog2016CancelListener(this));
			return builder.create();
		} else if (id == 2015) {
			// 2015 asks for a report reason through floorValueInput.
			AlertDialog directDialog = builder.setPositiveButton("确定",
					new ReportReasonListener(this, args)).setNegativeButton(
					"取消", new DeleteConfirmListener(this)).create();
			View view = directDialog.getLayoutInflater().inflate(
					R.layout.view_direct_floor_dialog, null);
			floorValueInput = (EditText) view.findViewById(R.id.floor_value);
			directDialog.setView(view);
			directDialog.setTitle("举报理由");
			return directDialog;
		} else if (id == 2017) {
			builder.setTitle("提示").setMessage("升级到Lv6后才能使用此功能喔~")
					.setPositiveButton("确定", new Dismiss2017Listener(this));
			return builder.create();
		} else if (id == 2018) {
			// isMainPost chooses between the delete-post and delete-reply message.
			String message = isMainPost ? "确认删除本帖？" : "确认删除本回复?";
			builder.setTitle("提示").setMessage(message).setPositiveButton(
					"确定", new FloorBlockConfirmListener(this, args))
					.setNegativeButton("取消", new Dismiss2018Listener(
							this));
			return builder.create();
		} else if (id == 2020) {
			AlertDialog pointsDialog = builder.setPositiveButton("确定",
					new PointsConfirmListener(this)).setNegativeButton("取消",
					new Dismiss2020Listener(this)).create();
			View pointBillView = bindBillView(pointsDialog);
			// 2020 reuses the bill layout relabelled for likes. The reason input is hidden because
			// AddZanTask only reads the value.
			addMochaRadio.setText(appContext.getResources().getString(
					R.string.add_zan));
			removeMochaRadio.setText(appContext.getResources().getString(
					R.string.remove_zan));
			billValueInput.setHint(appContext.getResources().getString(
					R.string.zan_value_hint));
			billReasonInput.setVisibility(View.GONE);
			pointsDialog.setView(pointBillView);
			pointsDialog.setTitle("加减赞操作");
			return pointsDialog;
		}

		// Any other id goes to the single-argument super method, so args are not passed on.
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		// For 2010, 2011, 2012, 2019 and 2020, the cached dialog is dropped so the next showDialog
		// with that id runs onCreateDialog again with its new args and rebinds the bill inputs.
		if (id == 2010) {
			removeDialog(id);
		} else if (id == 2012) {
			removeDialog(id);
		} else if (id == 2019 || id == 2011 || id == 2020) {
			removeDialog(id);
		}
	}

	protected final boolean isInputFilled() {
		// Returns true only when the amount field holds non-empty text.
		String value = billValueInput.getText().toString();

		return value != null && !value.equals("");
	}

	/**
	 * Sent with the coin change in SubmitBillTask.
	 */
	int floorIndex;

	/**
	 * runFloorAction deletes when this is 2010 and hides in every other case.
	 */
	protected int dialogType;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving albumInfo lets a recreated activity bind without a network load, because
		// setupContent checks the restored value.
		outState.putSerializable("subjectInfo", albumInfo);
		outState.putBoolean("refresh_flag", refreshFlag);
		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
	}

	EditText floorValueInput;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after setupContent has already bound the restored albumInfo; the new value
		// here is position.
		refreshFlag = savedInstanceState.getBoolean("refresh_flag");
		albumInfo = (SubjectInfoModel) savedInstanceState
				.getSerializable("subjectInfo");
		position = savedInstanceState.getInt("position");
	}

	// 判断是否是楼主
	boolean isMainPost;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 商品列表可见时先将其收起
	 */
	@Override
	public void finish() {
		// While the store list is visible, finishing first animates it closed and keeps the
		// activity open.
		if (storeListView != null && storeListView.getVisibility() == View.VISIBLE) {
			storeListView.startAnimation();
		}else {
			super.finish();
		}
	}

	protected final void deleteFloor(int floorId) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		// The floor id goes into execute's parameters, which DeleteFloorTask reads as params[0].
		new DeleteFloorTask(appContext, progressDialog).execute(floorId);
	}

	/**
	 * 删除或屏蔽楼层
	 */
	protected final void runFloorAction() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(NewAlbum.this);
		}
		progressDialog.show();
		// Chooses delete for dialog 2010 and hide for anything else; both act on targetFloorId.
		if (dialogType == 2010) {

			new DeleteFloorTask(appContext, progressDialog)
					.execute(targetFloorId);
		} else {
			new HideFloorTask(appContext, progressDialog).execute();
		}
	}

	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		// 设置ContentView
		setContentView(R.layout.activity_new_album_details_legacy);

		// 得到app上下文
		appContext = getApplicationContext();

		// Records an analytics event each time the page is created.
		TCAgent.onEvent(appContext, "专题展现次数");

		// 商品购买页根据产品id加载内容
		storeListView = (BuyStoreListView) findViewById(R.id.store_list_view);

		listView = (RefreshListView) findViewById(R.id.listview);
		// 回到顶部
		backTop = (BackTop) findViewById(R.id.back_to_top);
		backTop
				.setListener(new AlbumBackTopListener(
						this));

		// 刷新监听
		listView
				.setListViewListener(new NewAlbumRefreshListener(this));
		// 点击监听
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnScrollListener(scrollListener);
		// listView 加载更多布局
		LayoutInflater mPoolLayoutInflater = LayoutInflater.from(appContext);
		View layout = mPoolLayoutInflater.inflate( R.layout.listview_big_footer,null);

		// The big footer is added before the separate load-more view is registered.
		listView.addFooterView(layout);
		listView.setLoadMoreView(mPoolLayoutInflater.inflate(
				R.layout.listview_load_more, null));

		imageLoader = ProductImageLoader.getInstance(appContext);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("");
		titleBar
				.setOnBtnClickListener(new TitleBarActionListener(this));
		Intent postIntent = getIntent();
		// A missing extra defaults to 0, which means no target floor.
		albumId = postIntent.getIntExtra("album_id", 0);
		scrollToFloorId = postIntent.getIntExtra("floor_id", 0);
		mochaBill = (MochaBillModel) postIntent
				.getSerializableExtra("extra_mocha_bill");
		albumController = new ReplyInputPanel(this, albumId, listView);
		albumController.setReplyCallback(new AlbumReplyCallback(this));
		// On recreation, the saved album and flag are restored. mochaBill is cleared so onResume
		// does not show it again.
		if (savedInstanceState != null) {
			refreshFlag = savedInstanceState.getBoolean("refresh_flag");
			albumInfo = (SubjectInfoModel) savedInstanceState
					.getSerializable("subjectInfo");
			mochaBill = null;
		}
		// A network load happens only when no saved album exists.
		if (albumInfo == null) {
			loadAlbum(true);
		} else {
			bindAlbumInfo();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		new StringBuilder("onActivityResult() ").append(requestCode).append(
				" resultCode = ").append(resultCode);
		// Forwards every result to CallbackContext before handling this activity's own request
		// codes.
		CallbackContext.onActivityResult(requestCode, resultCode, data);

		// 回复专题成功
		if (resultCode == RESULT_OK && requestCode == 2023) {
			// Request 2023 returns a posted reply, which goes through the same path as an in-page
			// reply.
			SubjectReplyReturnModel returnModel = (SubjectReplyReturnModel) data.getSerializableExtra("data");
			onReplySuccess(returnModel);
		} // 更新楼层内容
		else if (resultCode == RESULT_OK && requestCode == 2024 ) {
			// Request 2024 returns an edited floor. If position is in range, its content, data
			// list and @user list are copied into the cached model.
			int floorPosition = position;
			SubjectFloorPropertyModel targetModel = (SubjectFloorPropertyModel) data.getSerializableExtra("data");
			if (targetModel != null) {
				if (floorPosition >= 0 && adapter != null && floorPosition < adapter.getCount()) {
					SubjectFloorPropertyModel cacheModel = (SubjectFloorPropertyModel) adapter.getItem(position);
					cacheModel.setContent(targetModel.getContent());
					cacheModel.setDataList(targetModel.getDataList());
					cacheModel.setAtUserList(targetModel.getAtUserList());
					adapter.notifyDataSetInvalidated();
					// ListView positions include headers, so with one header, position 3 selects
					// row 4.
					listView.setSelection(position + listView.getHeaderViewsCount());
				}

			}
		}
	}

	/**
	 * 加载更多楼层
	 * 
	 */
	final class LoadMoreRepliesTask extends
			JsonRequestTask {

		protected LoadMoreRepliesTask(Context context) {
			// Passes no dialog, and needsDialog returns false, so paging runs without the loading
			// dialog.
			super(context, null);
		}

		@Override
		protected final Type getResultType() {
			// FloorListTypeToken supplies the generic List type needed to parse a page of floors.
			return new FloorListTypeToken(this).getType();
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The cursor is the floorIndex of the last loaded floor, or 0 when none are loaded.
			int targetIndex = 0;
			if (floorList != null && floorList.size() > 0) {
				targetIndex = floorList.get(floorList.size() - 1)
						.getFloorIndex();
			}
			return MochaApi.getSubjectFloorList(prefs.getUid(), albumId, targetIndex);
		}

		@Override
		protected final void onSuccess2(Object result) {
			List<SubjectFloorPropertyModel> data = (List<SubjectFloorPropertyModel>) result;
			if (data != null && data.size() > 0) {
				// The page is appended to the same list the adapter shows. An empty page only
				// triggers the "no more" toast, and paging is re-enabled either way.
				floorList.addAll(data);
			} else {
				ToastUtil.showShortToast(context, "没有更多了~");
			}

			// 刷新列表
			if (listView != null) {
				listView.stopLoadMore();
				listView.setCanLoadMore(true);
				adapter.floorList = floorList;
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			if (listView != null) {
				listView.stopLoadMore();
			}
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Shows the coin bill passed in the launch intent once, then clears it.
		if (mochaBill != null) {
			handleShareBill(getIntent());
			mochaBill = null;
		}
	}

}
