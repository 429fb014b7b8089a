/*
 * Shows one product's detail screen. It reads the product id from the launching intent, then
 * either restores the product model from saved state or fetches it, and setupHeader builds a list
 * header with shops, image, rating, description, tabs and bottom counters. One ListView serves
 * both comments and posts by swapping adapters. Four comment lists, one per CommentFilter, collect
 * pages, and JsonRequestTask subclasses append further pages of comments or posts in the
 * background. setupHeader must run before any loading or tab switching, because it creates the
 * list, footer and tip views those paths touch.
 */
package com.garrofen.mocha.product.details;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.forum.PostListAdapter;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.ProductInfoModel;
import com.garrofen.mocha.model.forum.PostAttachmentModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.vtao.ShopModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.vtao.storelist.StoreListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BaseCoinActivity {
	/**
	 * 头部数据
	 */
	ProductInfoModel productInfo;

	/**
	 * 帖子列表数据
	 */
	List<PostListModel> postList;

	/**
	 * 当前列表是否为空,在列表切换时使用
	 */
	boolean listEmpty;

	/**
	 * Created on the first post display and then kept, so later post pages update its postList in
	 * place instead of building a new adapter.
	 */
	PostListAdapter postAdapter;

	private Type postListType;

	/**
	 * Each value maps to a server comment type in loadMoreComments: SIMILAR to "recommend", LATEST
	 * to "last", GOOD to "favorable" and BAD to "poor".
	 */
	enum CommentFilter {
		SIMILAR, LATEST, GOOD, BAD
	}

	/**
	 * LATEST is the starting filter, which matches setupHeader showing latestComments first.
	 */
	CommentFilter commentFilter = CommentFilter.LATEST;

	private Type commentListType;
	private boolean fromPush;

	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Calling equals on the literal means a missing "type" extra gives false instead of
		// throwing; when true, onBackPressed routes to Home.
		fromPush = "push".equals(intent.getStringExtra("type"));
		setContentView(R.layout.activity_product_details);
		context = getApplicationContext();
		session = AppPrefs.getInstance(context);
		// Falls back to 0 when the launching intent carries no "productID".
		productId = intent.getIntExtra("productID", 0);
		intent.toUri(Intent.URI_INTENT_SCHEME);
		// The generic list types are built once here so the comment and post tasks can parse their
		// responses into typed lists.
		commentListType = new CommentListToken(this).getType();
		postListType = new PostListToken(this).getType();
		final TitleBar titleBar = (TitleBar) this
				.findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new ShareTitleBarListener(this));
		// On recreation the model saved by onSaveInstanceState rebuilds the header without a
		// network call; if the bundle holds no model, the product is fetched as on a fresh start.
		if (savedInstanceState != null && savedInstanceState.getSerializable("model") != null) {
			ProductInfoModel productInfo = (ProductInfoModel) savedInstanceState
					.getSerializable("model");
			if (productInfo != null) {
				this.productInfo = productInfo;
				postList = productInfo.getPostList();
				setupHeader();
			}
		} else {
			// On a fresh start a loading dialog is shown and the header is built later, in
			// ProductInfoTask.onSuccess2.
			progressDialog = DialogUtils.createLoadingDialog(this);
			new ProductInfoTask(context, progressDialog).execute();
		}
	}

	/**
	 * 加载下一页列表
	 */
	final protected void loadMoreComments() {
		// The current list size is the start offset for the next page, so 20 latest comments
		// request "last" from 20. isFullPage only scrolls and shows the spinner when the size is a
		// multiple of 10, but the request is sent in every case.
		switch (commentFilter) {
		case SIMILAR:
			this.isFullPage(similarComments);
			this.loadComments("recommend", similarComments.size());
			break;
		case LATEST:
			this.isFullPage(latestComments);
			this.loadComments("last", latestComments.size());
			break;
		case GOOD:
			this.isFullPage(goodComments);
			this.loadComments("favorable", goodComments.size());
			break;
		case BAD:
			this.isFullPage(badComments);
			this.loadComments("poor", badComments.size());
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches one page of comments without a dialog; execute must be given a type string and an
	 * Integer start, in that order, as loadComments does.
	 */
	final class CommentLoadTask extends JsonRequestTask {
		private final CommentFilter filter = commentFilter;

		protected CommentLoadTask(Context context) {
			super(context, null);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// Hides the spinner on error so the footer does not keep loading.
			loadMoreFooter.setLoadingVisible(false);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// 装载评论
			String type = (String) params[0];
			int start = ((Integer) params[1]).intValue();
			return MochaApi.getCommentPage(productId,
					session.getUid(), start, type,
					"normal");
		}

		@Override
		protected final Type getResultType() {
			return commentListType;
		}

		@Override
		protected final void onSuccess2(Object entry) {
			loadMoreFooter.setLoadingVisible(false);
			List<CommentModel> entities = (List<CommentModel>) entry;
			// add data
			if (entities == null || entities.size() == 0) {
				return;
			}
			// Chooses the target list from the filter the request was made for, then redisplays
			// that whole list if that filter is still selected.
			switch (filter) {
			case SIMILAR:
				similarComments.addAll(entities);
				if (filter == commentFilter) showCommentList(similarComments);
				break;
			case LATEST:
				latestComments.addAll(entities);
				if (filter == commentFilter) showCommentList(latestComments);
				break;
			case GOOD:
				goodComments.addAll(entities);
				if (filter == commentFilter) showCommentList(goodComments);
				break;
			case BAD:
				badComments.addAll(entities);
				if (filter == commentFilter) showCommentList(badComments);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The footer shows only when the list is empty, and the tip shows only for a non-empty SIMILAR
	 * list. A null list changes nothing.
	 */
	final void showCommentList(List<CommentModel> entities) {
		if (entities == null) {
			return;
		}
		listEmpty = entities.size() == 0;
		loadMoreFooter.setFooterVisible(listEmpty);
		if (commentFilter == CommentFilter.SIMILAR && !listEmpty) {
			listTypeTip.setVisibility(View.VISIBLE);
		} else {
			listTypeTip.setVisibility(View.INVISIBLE);
		}

		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(entities, this.context,
					new OptionSelectListener(this));
			commentList.setAdapter(commentAdapter);
		} else {
			// Swapping the data reference and notifying keeps the existing adapter rather than
			// calling setAdapter again.
			commentAdapter.comments = entities;
			commentAdapter.notifyDataSetChanged();
		}
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~ DATA ~~~~~~~~~~~~~~~~~~~~~~~~~
	int productId;
	Context context;
	AppPrefs session;

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~ VIEWS ~~~~~~~~~~~~~~~~~~~~~~~~~
	ListView commentList;

	TextView listTypeTip;

	ListFooter loadMoreFooter;
	ListView storeList;
	CommentAdapter commentAdapter;
	View commentTab;
	/**
	 * 头部正文
	 */
	private TextView contentText;
	/**
	 * 正文滚动容器
	 */
	View contentScroll;

	/**
	 * Requires productInfo to be set. It builds the header, wires every listener, creates
	 * loadMoreFooter and commentList, and finally shows the latest comments.
	 */
	private void setupHeader() {
		final LayoutInflater inflater = LayoutInflater.from(this.context);
		View header = inflater.inflate(R.layout.activity_product_details_list_header,
				null);
		storeList = (ListView) header.findViewById(R.id.store_list);
		List<ShopModel> shopModels = productInfo.getShopList();

		// The nested store list gets an explicit height so all rows fit inside the outer list's
		// header. The adapter count includes the added header row, so 3 shops give a count of 4
		// and a height of 4 × 33dp + 20dp = 152dp.
		if (shopModels != null && shopModels.size() > 0) {
			storeList.setVisibility(View.VISIBLE);
			View storeHead = inflater.inflate(
					R.layout.view_store_list_header_inside, storeList, false);
			storeHead.setBackgroundColor(Color.WHITE);
			ViewGroup.LayoutParams layoutParams = storeHead.getLayoutParams();
			layoutParams.height = CommonUtils2.dipToPx(context, 28);
			storeHead.setLayoutParams(layoutParams);
			storeList.addHeaderView(storeHead);
			storeList
					.setAdapter(new StoreListAdapter(shopModels, context, false));
			layoutParams = storeList.getLayoutParams();
			layoutParams.height = storeList.getAdapter().getCount()
					* CommonUtils2.dipToPx(context, 33)
					+ CommonUtils2.dipToPx(context, 20);
			storeList.setLayoutParams(layoutParams);
			storeList
					.setOnItemClickListener(new ShopItemClickListener(this, shopModels));
		} else {
			storeList.setVisibility(View.GONE);

		}
		final TextView productNameText = (TextView) header
				.findViewById(R.id.product_name);
		productNameText.setText(productInfo.getProductName());
		final ImageView productImage = (ImageView) header
				.findViewById(R.id.product_img);
		ProductImageLoader.getInstance(getApplicationContext()).displayImage(
				productImage, productInfo.getPicUrl());
		productImage.setOnClickListener(new PhotoClickListener(this));

		final TextView productFeedbackText = (TextView) header
				.findViewById(R.id.product_feedback);
		// The favourable rate is rounded to a whole number and suffixed with "%好评".
		productFeedbackText.setText(CommonUtils2.parseRoundedInt(productInfo
				.getFavourateRate()) + "%好评");

		final TextView productUsedNumText = (TextView) header
				.findViewById(R.id.product_used_num);
		productUsedNumText.setText(Html.fromHtml(productInfo
				.getUsedAdvisorCount() + "用过"));

		final TextView productPriceText = (TextView) header
				.findViewById(R.id.product_price);
		productPriceText.setText("¥ " + productInfo.getPrice());

		// These two views belong to the activity layout, not the header, so they are looked up on
		// the activity.
		contentText = (TextView) this.findViewById(R.id.fullscreen_content);
		contentScroll = this.findViewById(R.id.content_scroll);

		// add product description
		final TextView desText = (TextView) header.findViewById(R.id.product_des);
		String des = productInfo.getContent();
		// A null or empty description shows the placeholder and sets neither the full-screen text
		// nor the click listeners, so the zoom view is never offered.
		if (des == null || des.equals("")) {
			desText.setText("暂无妆品介绍");
		} else {
			desText.setText("妆品介绍: " + des.trim());
			contentText.setText(des.trim());
			contentText.setOnClickListener(new BuyClickListener(this));
			header.findViewById(R.id.product_des_layout).setOnClickListener(
					new ZoomInClickListener(this));
		}

		// add post tabs
		new ProductTabSwitcher(header).callback = new TabChangeCallback(this);

		// going to show reviews
		listTypeTip = (TextView) header.findViewById(R.id.list_type_tip);

		commentTab = header.findViewById(R.id.product_comment_tab);
		// setup filter
		CommentFilterSwitcher commentSwitcher = new CommentFilterSwitcher(
				context,
				commentTab);
		// The good and bad filter buttons are labelled with the getStar45num and getStar12Num
		// counts from the model.
		int starData = productInfo.getStar45num();
		commentSwitcher.goodButton.setText("好评" + starData);
		int bad = productInfo.getStar12Num();
		commentSwitcher.badButton.setText("差评" + bad);
		commentSwitcher.callback = new TabSwitchListener(this);

		// The bottom tabs show their counts and start selected when the model reports that the
		// user already wanted or used the product.
		wantTab = (DetailsBottomTab) this
				.findViewById(R.id.details_bottom_tab_want);
		wantTab.setNumber(String.valueOf(productInfo.getWantNum()));
		if (productInfo.isiWanted()) {
			wantTab.setOptionSelected(true);
		}
		wantTab.setOnOptionSelectListener(new WantToggleListener(this));

		usedTab = (DetailsBottomTab) this
				.findViewById(R.id.details_bottom_tab_used);
		usedTab.setNumber(String.valueOf(productInfo.getUsedNum()));
		if (productInfo.isiUsed()) {
			usedTab.setOptionSelected(true);
		}
		usedTab.setOnOptionSelectListener(new UsedToggleListener(this));
		postTab = (DetailsBottomTab) this
				.findViewById(R.id.details_bottom_tab_post);
		postTab.setNumber(String.valueOf(productInfo.getPostCount()));
		postTab.setOnOptionSelectListener(new WantTabListener(this));

		commentList = (ListView) this.findViewById(R.id.product_comment_list);
		// The header and footer are added before any adapter is set on commentList, which older
		// Android versions require.
		commentList.addHeaderView(header);

		// add load more
		loadMoreFooter = new ListFooter();
		commentList.addFooterView(loadMoreFooter.createFooterView(context));
		commentList.setOnScrollListener(new LoadMoreScrollListener(this));
		// register on commentList item click listener
		commentList.setOnItemClickListener(new PostItemClickListener(this));
		// show latest comment
		latestComments = productInfo.getLatestComments();
		showCommentList(latestComments);
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~ TASKS ~~~~~~~~~~~~~~~~~~~~~
	final class ProductInfoTask extends JsonRequestTask {

		protected ProductInfoTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Builds the detail URL from the product id, the session uid and the stored
			// "accountId".
			return MochaApi.getProductDetail(productId,
					session.getUid(), session.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			return ProductInfoModel.class;
		}

		/**
		 * An error code leaves the header unbuilt, so the list stays empty.
		 */
		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object result) {
			productInfo = (ProductInfoModel) result;
			postList = productInfo.getPostList();
			setupHeader();
		}

	}

	/**
	 * Id of the comment to block. ProductActionTask reads it when it builds its URL, so it must be
	 * set before blockPendingComment runs.
	 */
	protected int pendingId;

	private final class ProductActionTask extends JsonRequestTask {

		protected ProductActionTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.blockComment(pendingId,
					session.getUid(), session.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			// A null result type means the response is not parsed, and both callbacks ignore the
			// outcome.
			return null;
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object result) {

		}

	}

	/**
	 * 屏蔽 pendingId 对应的评论
	 */
	static void blockPendingComment(ProductDetailsActivity activity) {
		// Reuses the activity's loading dialog if one exists, otherwise creates it, and then shows
		// it while the block request runs.
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils.createLoadingDialog(activity);
		}
		activity.progressDialog.show();
		activity.new ProductActionTask(activity.context, activity.progressDialog).execute();
	}

	static void openPostDetails(ProductDetailsActivity activity, int postId) {
		Intent intent = new Intent(activity.context, PostDetailsActivity.class);
		intent.putExtra("postID", postId);
		intent.putExtra("floorIndex", 0);
		activity.startActivityForResult(intent, 2017);
	}

	static void previewImages(ProductDetailsActivity activity, ArrayList<String> urls) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		intent.putStringArrayListExtra("image_urls", urls);
		intent.putExtra("image_index", 0);
		activity.startActivity(intent);
	}

	/**
	 * 加载下一页帖子,起始位置为当前帖子数
	 */
	static void loadMorePosts(ProductDetailsActivity activity, List<PostListModel> posts) {
		// posts must not be null, since its size is read for the request in every case. The scroll
		// and spinner happen only on a full multiple of 10, and the next page starts at
		// posts.size().
		if (posts != null && posts.size() != 0 && posts.size() % 10 == 0) {
			activity.commentList.setSelection(posts.size());
			activity.loadMoreFooter.setLoadingVisible(true);
		}
		activity.new MoreCommentsTask(activity.context).execute(Integer.valueOf(posts.size()));
	}

	static void shareProduct(ProductDetailsActivity activity) {
		if (activity.shareHelper == null) {
			activity.shareHelper = new ShareManager(activity);
		}
		activity.shareHelper.shareProduct(activity.productId);
	}

	/**
	 * A null or empty list shows the footer. The adapter is built once from the first list passed
	 * in, and later calls reattach that same adapter.
	 */
	static void showPostTab(ProductDetailsActivity activity, List<PostListModel> posts) {
		if (posts != null) {
			activity.listEmpty = posts.size() == 0;
			activity.loadMoreFooter.setFooterVisible(activity.listEmpty);
		} else {
			activity.loadMoreFooter.setFooterVisible(true);
		}
		if (activity.postAdapter == null) {
			activity.postAdapter = new PostListAdapter(posts, activity.context);
		}
		activity.commentList.setAdapter(activity.postAdapter);
	}

	/**
	 * Works like showPostTab for comments: the adapter is built only when none exists yet, so
	 * later calls just reattach it.
	 */
	static void showCommentTab(ProductDetailsActivity activity, List<CommentModel> comments) {
		if (comments != null) {
			activity.listEmpty = comments.size() == 0;
			activity.loadMoreFooter.setFooterVisible(activity.listEmpty);
		} else {
			activity.loadMoreFooter.setFooterVisible(true);
		}
		if (activity.commentAdapter == null) {
			activity.commentAdapter = new CommentAdapter(comments, activity.context,
					new OptionSelectListener(activity));
		}
		activity.commentList.setAdapter(activity.commentAdapter);
	}

	static void startLogin(ProductDetailsActivity activity) {
		activity.startActivity(new Intent(activity.context, Login.class));
	}

	static void makePost(ProductDetailsActivity activity) {
		// Does nothing until the product has loaded. It then passes the product id and picture,
		// with type 1, to MakePostActivity.
		if (activity.productInfo != null) {
			PostAttachmentModel model = new PostAttachmentModel();
			model.setPid(activity.productInfo.getId());
			model.setPicUrl(activity.productInfo.getPicUrl());
			model.setType(1);
			Intent intent = new Intent();
			intent.setClass(activity.context, MakePostActivity.class);
			intent.putExtra("model", model);
			activity.startActivity(intent);
		}
	}

	/**
	 * 收起全屏正文
	 */
	static void zoomOutContent(ProductDetailsActivity activity) {
		// The exit animation is started on the scroll view, and then the view is marked GONE
		// straight away.
		Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.zoom_exit);
		activity.contentScroll.startAnimation(animation);
		activity.contentScroll.setVisibility(View.GONE);
	}

	/**
	 * 当前筛选条件对应的评论列表
	 */
	static List<CommentModel> currentComments(ProductDetailsActivity activity) {
		List<CommentModel> comments = null;
		switch (activity.commentFilter) {
		case SIMILAR:
			comments = activity.similarComments;
			break;
		case LATEST:
			comments = activity.latestComments;
			break;
		case GOOD:
			comments = activity.goodComments;
			break;
		case BAD:
			comments = activity.badComments;
			break;
		default:
			break;
		}
		return comments;
	}

	@Override
	public void onBackPressed() {
		// When opened from a push, Home is started with CLEAR_TOP so that back leads into the app
		// and not out of it.
		if (fromPush) {
			Intent intent = new Intent(getApplicationContext(), Home.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		super.onBackPressed();
	}

	ShareManager shareHelper;

	DetailsBottomTab wantTab;

	DetailsBottomTab usedTab;

	DetailsBottomTab postTab;

	int pageIndex = 1;

	/**
	 * Fetches one page of posts without a dialog; execute must be given an Integer start offset.
	 */
	final class MoreCommentsTask extends JsonRequestTask {
		protected MoreCommentsTask(Context context) {
			super(context, null);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// 装载帖子
			int start = ((Integer) params[0]).intValue();
			return MochaApi.getPostPage(productId,
					session.getUid(), start);
		}

		@Override
		protected final Type getResultType() {
			return postListType;
		}

		@Override
		final protected void onErrorCode(int errorCode) {
			// The footer exists only after setupHeader, hence the null checks in both callbacks.
			if (loadMoreFooter != null) {
				loadMoreFooter.setLoadingVisible(false);
			}
		}

		@Override
		protected final void onSuccess2(Object entry) {
			if (loadMoreFooter != null) {
				loadMoreFooter.setLoadingVisible(false);
			}
			List<PostListModel> entities = (List<PostListModel>) entry;
			// 装载初始数据后，装载更多 到postlist
			if (entities == null || entities.size() == 0) {
				return;
			}
			// New posts are appended to the postList taken from the product model, and the adapter
			// is created or refreshed to match.
			postList.addAll(entities);
			if (postList != null) {
				listEmpty = postList.size() == 0;
				loadMoreFooter.setFooterVisible(listEmpty);
				if (postAdapter == null) {
					postAdapter = new PostListAdapter(postList,
							context);
					commentList.setAdapter(postAdapter);
				} else {
					postAdapter.postList = postList;
					postAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The model is saved only once it has loaded, which pairs with the restore branch in
		// setupContent.
		if (productInfo != null) {
			outState.putSerializable("model", productInfo);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 10000 builds the confirmation dialog for blocking a comment; its positive button is
		// handled by DeleteDialogClickListener.
		if (id == 10000) {
			final AlertDialog.Builder builder;
			// The themed two-argument Builder constructor exists only from API 11, so older
			// devices use the plain one.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				builder = new AlertDialog.Builder(this,
						R.style.dialog);
			} else {
				builder = new AlertDialog.Builder(this);
			}

			builder.setTitle("屏蔽妆品评论")
					.setMessage("确定屏蔽该评论？")
					.setPositiveButton(
							"确定",
							new DeleteDialogClickListener(this));
			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Releases the share helper only if shareProduct ever created it.
		if (shareHelper != null) {
			shareHelper.release();
		}
		super.onDestroy();
	}

	/**
	 * 相似评论
	 */
	protected List<CommentModel> similarComments;
	protected List<CommentModel> badComments;
	protected List<CommentModel> goodComments;
	protected List<CommentModel> latestComments;

	/**
	 * Starts an asynchronous page request, and the start value is boxed to an Integer for
	 * CommentLoadTask.
	 */
	private void loadComments(String type, int start) {
		new CommentLoadTask(context).execute(type, start);
	}

	/**
	 * 根据每页请求的个数判断当前是否已经装载完整
	 */
	private boolean isFullPage(List<CommentModel> comments) {
		if (comments == null || comments.size() == 0
				|| comments.size() % 10 != 0) {
			return false;
		} else {
			commentList.setSelection(comments.size());
			loadMoreFooter.setLoadingVisible(true);
			return true;

		}
	}
}
