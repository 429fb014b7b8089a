/*
 * Shows one category page: a list header with a banner, the category name and count, and a row per
 * video, above a paged product list. setupContent wires the views and listeners, then either
 * rebinds a model restored from saved state or calls loadData. loadData runs one of two tasks,
 * chosen by the terminated flag, and their success path stores the model and calls bindData, which
 * fills the header and hands the product list to the adapter. Load-more tasks append further pages
 * to that same list. The tasks and the listener classes share state through the activity's
 * package-private fields.
 */
package com.garrofen.mocha.found.jiaren;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.TextViewHelper;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;
import com.garrofen.mocha.model.jiaren.JiarenModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ImageCache;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.FlipperView;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JiarenActivity extends BaseCoinActivity
{
	/**
	 * Formats seconds recursively, passing the remainder back through this method. Examples: 5
	 * gives 05", 75 gives 1'15", and 3725 gives 1:2'05" because the 125-second remainder becomes
	 * 2'05".
	 */
	private String formatDuration(int duration)
	{
		String ret = "";
		if (duration < 10)
			ret = "0" + duration + "\"";
		else if (duration < 60) // < 1min
			ret = duration + "\"";
		else if (duration < 3600) // min
			ret = duration / 60 + "'" + formatDuration(duration % 60);
		else
		// >= 1h
			ret = duration / 3600 + ":" + formatDuration(duration % 3600);

		return ret;
	}

	/**
	 * The flag chooses the endpoints used by loadData and by load-more; NEW_TASK lets a
	 * non-activity context start this screen.
	 */
	public static void start(Context context, boolean isTerminated)
	{
		Intent intent = new Intent(context, JiarenActivity.class);
		intent.putExtra("isTerminated", isTerminated);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Loads the page in terminated mode. It differs from JiarenTask only in its endpoint and in
	 * leaving loadedCount alone, because terminated load-more pages by the list size.
	 */
	private final class TerminatedJiarenTask extends JsonRequestTask
	{
		private boolean showLoadingDialog;

		protected TerminatedJiarenTask(Context context, Dialog progressDialog, boolean showLoadingDialog)
		{
			super(context, progressDialog);
			this.showLoadingDialog = showLoadingDialog;
		}

		@Override
		protected final Type getResultType()
		{
			return JiarenModel.class;
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			model = (JiarenModel) result;
			bindData();
		}

		@Override
		protected final String fetchRawResponse(Object... params)
		{
			// params[0] is the category id that loadData passes; prefs2 supplies the user id.
			Integer jiarenCategoryId = (Integer) params[0];
			return MochaApi.getTerminatedJiarenInfo(prefs2.getUid(), jiarenCategoryId);
		}

		@Override
		protected final boolean needsDialog()
		{
			return showLoadingDialog;
		}

		@Override
		protected final void onErrorCode(int errcode)
		{
			// Only a dialog-backed load swaps the list for the retry layout; a failed
			// pull-to-refresh keeps the current content on screen.
			if (showLoadingDialog)
			{
				badNetworkLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}

		@Override
		protected final void onPreUpdate()
		{
			// Ends the pull-to-refresh indicator started by ListLoadListener.onRefresh.
			listView.stopRefresh();
		}
	}

	private final class JiarenTask extends JsonRequestTask
	{
		private boolean showLoadingDialog;

		protected JiarenTask(Context context, Dialog progressDialog, boolean showLoadingDialog)
		{
			super(context, progressDialog);
			this.showLoadingDialog = showLoadingDialog;
		}

		@Override
		protected final Type getResultType()
		{
			return JiarenModel.class;
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			model = (JiarenModel) result;
			bindData();
			// Seeds the server offset for MoreProductsDedupTask with the size of the first page.
			// bindData has already run, and with a null model it returned without changing the
			// screen.
			if (null != model)
				if (null != model.getProductList())
					loadedCount = model.getProductList().size();
		}

		@Override
		protected final String fetchRawResponse(Object... params)
		{
			Integer jiarenCategoryId = (Integer) params[0];
			return MochaApi.getJiarenInfo(prefs2.getUid(), jiarenCategoryId);
		}

		@Override
		protected final boolean needsDialog()
		{
			return showLoadingDialog;
		}

		@Override
		protected final void onErrorCode(int errcode)
		{
			if (showLoadingDialog)
			{
				badNetworkLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}

		@Override
		protected final void onPreUpdate()
		{
			listView.stopRefresh();
		}
	}

	/**
	 * Chooses the terminated endpoints; it is read from the intent and overridden by saved state.
	 */
	boolean terminated;
	FlipperView banner;
	private LinearLayout videoContainer;
	/**
	 * Latest page data, null until the first load finishes or state is restored. Load-more tasks
	 * append to its product list in place.
	 */
	JiarenModel model;
	View badNetworkLayout;
	RefreshListView listView;
	private JiarenAdapter adapter;
	/**
	 * Set by bindData from the current category. Before the first bind it is 0, which is the value
	 * the first loadData sends.
	 */
	int categoryId;
	/**
	 * Built lazily by MoreClickListener and reused on later clicks; tagContainer holds its rows.
	 */
	PopupWindow popupWindow;
	LinearLayout tagContainer;

	private TitleBar titleBar;
	private TextView nameText;
	private TextView countText;

	Handler handler = new Handler(); // allow for post() back to UI thread
	ShareManager shareHelper;
	private CoinView coinView;

	/**
	 * Count of products received from the server in normal mode, duplicates included; it is used
	 * as the next page offset.
	 */
	int loadedCount;

	@Override
	protected final void setupContent(Bundle savedInstanceState)
	{
		prefs2 = AppPrefs.getInstance(this);
		terminated = getIntent().getBooleanExtra("isTerminated", false);
		setContentView(R.layout.jiaren_layout);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new TitleBarListener(this));

		listView = (RefreshListView) findViewById(R.id.list_view);

		View header = LayoutInflater.from(this).inflate(R.layout.jiaren_header, null);
		banner = (FlipperView) header.findViewById(R.id.flipper);
		nameText = (TextView) header.findViewById(R.id.name);
		countText = (TextView) header.findViewById(R.id.count);
		videoContainer = (LinearLayout) header.findViewById(R.id.video_container);

		// Terminated pages never show the count; bindData may also hide it when the category name
		// is empty.
		if (terminated)
			countText.setVisibility(View.GONE);
		else
			countText.setVisibility(View.VISIBLE);

		banner.setOnImageListener(new BannerSizeListener(this));
		View more = header.findViewById(R.id.more);
		more.setOnClickListener(new MoreClickListener(this));
		// Added as a non-selectable header, so list positions are offset by the header count,
		// which ProductItemClickListener subtracts.
		listView.addHeaderView(header, null, false);

		View footer = LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp, null);
		listView.addFooterView(footer, null, false);

		View loadMore = LayoutInflater.from(this).inflate(R.layout.listview_load_more, null);
		listView.setLoadMoreView(loadMore);
		listView.setListViewListener(new ListLoadListener(this));

		listView.setOnItemClickListener(new ProductItemClickListener(this));

		coinView = (CoinView) findViewById(R.id.coin_view);

		badNetworkLayout = findViewById(R.id.bad_network_layout);
		findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));

		final BackTop backToTop = (BackTop) findViewById(R.id.back_to_top);
		backToTop.setListView(listView);

		// A restored model and flag replace the intent values, so recreation rebinds without a
		// network call.
		if (savedInstanceState != null)
		{
			model = (JiarenModel) savedInstanceState.getSerializable("jiaren_info");
			terminated = savedInstanceState.getBoolean("jiaren_is_terminated", false);
			loadedCount = savedInstanceState.getInt("jiaren_loaded_count", 0);
		}

		if (model != null)
			bindData();
		else
			loadData(true);
	}

	/**
	 * showLoadingDialog is true for the first load and for retry, and false for pull-to-refresh.
	 * It controls both the dialog and whether an error shows the retry layout. An existing dialog
	 * is reused by calling show.
	 */
	void loadData(boolean showLoadingDialog)
	{
		if (terminated)
		{
			int jiarenCategoryId = categoryId;
			if (showLoadingDialog)
				if (progressDialog == null)
					progressDialog = DialogUtils.createLoadingDialog(this);
				else
					progressDialog.show();
			new TerminatedJiarenTask(this, progressDialog, showLoadingDialog).execute(jiarenCategoryId);
		}
		else
		{
			int jiarenCategoryId = categoryId;
			if (showLoadingDialog)
				if (progressDialog == null)
					progressDialog = DialogUtils.createLoadingDialog(this);
				else
					progressDialog.show();
			new JiarenTask(this, progressDialog, showLoadingDialog).execute(jiarenCategoryId);
		}
	}

	// binds one category tag of a popup row; returns false once the list is exhausted
	final boolean bindCategoryTag(int index, int tagId, int layoutId, List<JiarenCategoryModel> categoryList,
			View container, JiarenCategoryModel currentCategory)
	{
		// Fills one slot of a row. Example with 4 categories: row 1 binds index 3 in its first
		// slot, then index 4 returns false and the row stops.
		if (index >= categoryList.size())
			return false;

		RelativeLayout tagLayout = (RelativeLayout) container.findViewById(layoutId);
		TextView tagText = (TextView) container.findViewById(tagId);
		tagText.setText(categoryList.get(index).getCategoryName());
		tagText.setVisibility(View.VISIBLE);
		// Marks the tag whose id equals the current category's id; with no current category, none
		// is selected.
		if (currentCategory != null && categoryList.get(index).getId() == currentCategory.getId())
			tagText.setSelected(true);
		else
			tagText.setSelected(false);
		// Each layout carries its list index as its tag, alongside a CategoryTagClickListener.
		tagLayout.setTag(index);
		tagLayout.setOnClickListener(new CategoryClickListener(this));
		return true;
	}

	/**
	 * Rebuilds the header and the list from the model each time it runs, so it can run again after
	 * a refresh or a restore. It returns without change when model is null.
	 */
	private void bindData()
	{
		if (model == null)
			return;

		final String shareURL = model.getShareURL();
		// With no share URL, the right button gets resource 0 in place of the share icon.
		if (TextUtils.isEmpty(shareURL))
			titleBar.setRightButton(0);
		else
			titleBar.setRightButton(R.drawable.share_white);

		List<BannerListModel> bannerList = model.getBannerList();
		if ((bannerList != null) && (bannerList.size() > 0))
		{
			banner.setVisibility(View.VISIBLE);
			banner.setBanners(bannerList, new BannerClickListener(this));
		}
		else
			banner.setVisibility(View.GONE);

		JiarenCategoryModel categoryModel = model.getCategoryCurrent();
		if (categoryModel != null)
		{
			// Later loads and load-more requests use this id.
			categoryId = categoryModel.getId();
			// An empty name hides both the name and the count.
			if (TextUtils.isEmpty(categoryModel.getCategoryName()))
			{
				nameText.setVisibility(View.GONE);
				countText.setVisibility(View.GONE);
			}
			else
			{
				nameText.setText(categoryModel.getCategoryName());
				countText.setText(categoryModel.getProductCount() + getString(R.string.kuan));
			}
		}

		List<VideoListModel> videoList = model.getVideoList();
		if (videoList != null)
		{
			videoContainer.setVisibility(View.VISIBLE);
			// Cleared first so that a refresh replaces the video rows instead of adding a second
			// set.
			videoContainer.removeAllViews();
			final int vidListSize = videoList.size();
			for (int i = 0; i < vidListSize; ++i)
			{
				VideoListModel video = videoList.get(i);

				View vidItemView = LayoutInflater.from(this).inflate(R.layout.activity_selected_item_video, null);
				ImageView image = (ImageView) vidItemView.findViewById(R.id.image);
				TextView readNum = (TextView) vidItemView.findViewById(R.id.read_num);
				TextView replyNum = (TextView) vidItemView.findViewById(R.id.reply_num);
				TextView duration = (TextView) vidItemView.findViewById(R.id.duration);
				ImageView typeImage = (ImageView) vidItemView.findViewById(R.id.type_image);
				TextView title = (TextView) vidItemView.findViewById(R.id.title);
				TextView description = (TextView) vidItemView.findViewById(R.id.description);
				View divider = vidItemView.findViewById(R.id.divider);

				duration.setVisibility(View.VISIBLE);
				readNum.setVisibility(View.VISIBLE);
				replyNum.setVisibility(View.VISIBLE);
				ProductImageLoader.getInstance(this).displayFitWidth(image, video.getPicURL());

				duration.setText(formatDuration(video.getDuration()));

				final String sourceTypeURL = video.getSourceTypeURL();
				// A missing title hides the title, divider and type icon; the type-URL branch
				// below can show the divider and icon again.
				if (video.getTitle() == null || video.getTitle().equals(""))
				{
					divider.setVisibility(View.GONE);
					typeImage.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
				}
				else
				{
					title.setText(video.getTitle().trim());
					title.setVisibility(View.VISIBLE);
					typeImage.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				}

				TextViewHelper.apply(title);
				TextViewHelper.apply(description);

				int sourceType = video.getSourceType();

				// clear type image and description
				typeImage.setImageDrawable(null);
				description.setText("");

				// Source type 1 swaps the fields, putting the description in the title view and
				// the title in the description view. Types 1 and 2 set the view and reply counts;
				// other types leave those views as inflated.
				if (sourceType == 1)
				{
					title.setText(null != video.getDescription() ? video.getDescription().trim() : "");
					description.setText(null != video.getTitle() ? video.getTitle().trim() : "");
					readNum.setText(video.getViewCount());
					replyNum.setText(video.getReplyCount());
				}
				else if (sourceType == 2)
				{
					readNum.setText(video.getViewCount());
					replyNum.setText(video.getReplyCount());
				}

				// load type image
				if (!TextUtils.isEmpty(sourceTypeURL))
				{
					divider.setVisibility(View.VISIBLE);
					typeImage.setVisibility(View.VISIBLE);
					// The URL is stored as the tag so TagImageRunnable can drop a drawable that
					// arrives after the view's tag has changed.
					typeImage.setTag(sourceTypeURL);

					ImageCache.loadDrawable(sourceTypeURL, this, new TagImageCallback(this, sourceTypeURL, typeImage));
				}

				// VideoClickListener reads this id back from the tag.
				vidItemView.setTag(video.getId());
				vidItemView.setOnClickListener(new VideoClickListener(this));
				if (i == vidListSize - 1)
					vidItemView.setPadding(0, 0, 0, 0);
				videoContainer.addView(vidItemView);
			}
		}
		else
			videoContainer.setVisibility(View.GONE);

		// The adapter is created once and kept; later binds only swap its product list.
		if (adapter == null)
		{
			adapter = new JiarenAdapter(this, terminated);
			adapter.coinView = coinView;
			listView.setAdapter(adapter);
		}
		// The adapter shares the model's list object, so load-more tasks that append to it only
		// need notifyDataSetChanged.
		adapter.products = model.getProductList();
		// Voting positions are reset along with the list.
		adapter.votingPositions.clear();
		adapter.notifyDataSetChanged();
		// Load-more is enabled only when the adapter reports at least 20 items, the same threshold
		// the load-more tasks apply to each page.
		listView.setCanLoadMore(adapter.getCount() >= 20);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saves the model and mode so setupContent can rebind without a request; the model is
		// stored as a Serializable.
		super.onSaveInstanceState(outState);
		outState.putSerializable("jiaren_info", model);
		outState.putInt("jiaren_loaded_count", loadedCount);
		outState.putBoolean("jiaren_is_terminated", terminated);
	}

	/**
	 * Appends the next page in terminated mode. It passes no dialog to the base class, and
	 * needsDialog reports loading, which starts false.
	 */
	final class MoreProductsTask extends JsonRequestTask
	{
		private boolean loading = false;

		private int pageOffset;

		protected MoreProductsTask(Context context)
		{
			super(context, null);
		}

		@Override
		protected final Type getResultType()
		{
			return new CategoryProductListType(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			// The result type comes from MoreProductsTypeToken, so the parsed result is cast to a
			// product list.
			List<JiarenProductModel> products = (List<JiarenProductModel>) result;

			// Requires a model with a product list; appending in place also updates the adapter's
			// shared list.
			model.getProductList().addAll(products);
			adapter.notifyDataSetChanged();

			// A page shorter than 20 disables further load-more.
			listView.setCanLoadMore(products.size() >= 20);
		}

		@Override
		protected final String fetchRawResponse(Object... params)
		{
			pageOffset = (Integer) params[0];
			return MochaApi.getTerminatedJiarenProducts(prefs2.getUid(), categoryId, pageOffset);
		}

		@Override
		protected final boolean needsDialog()
		{
			return loading;
		}

		@Override
		protected final void onErrorCode(int errcode)
		{

		}

		@Override
		protected final void onPreUpdate()
		{
			// Ends the load-more indicator started by ListLoadListener.onLoadMore.
			listView.stopLoadMore();
		}
	}

	/**
	 * Appends the next page in normal mode, skipping products whose id is already in the list.
	 */
	final class MoreProductsDedupTask extends JsonRequestTask
	{
		private boolean loading = false;

		private int pageOffset;

		protected MoreProductsDedupTask(Context context)
		{
			super(context, null);
		}

		@Override
		protected final Type getResultType()
		{
			return new RankProductListType(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			List<JiarenProductModel> products = (List<JiarenProductModel>) result;
			// Counted before filtering, so the offset follows server pages. Example: with 20
			// loaded and a next page of 20 that holds 3 already listed, loadedCount becomes 40 and
			// the list 37, so the next request starts from 40.
			loadedCount += products.size();

			List<JiarenProductModel> toAdd = new ArrayList<JiarenProductModel>();
			for (JiarenProductModel product : products)
			{
				boolean nextProduct = true;
				// Linear scan for each new product, so the cost grows with page size times list
				// size.
				for (JiarenProductModel m : model.getProductList())
				{
					if (product.getId() == m.getId())
					{
						nextProduct = false;
						break;
					}
				}
				if (nextProduct)
					toAdd.add(product);
			}
			model.getProductList().addAll(toAdd);
			adapter.notifyDataSetChanged();

			// Uses the raw page size, so a page of 20 duplicates still keeps load-more on.
			listView.setCanLoadMore(products.size() >= 20);
		}

		@Override
		protected final String fetchRawResponse(Object... params)
		{
			pageOffset = (Integer) params[0];
			return MochaApi.getJiarenProducts(prefs2.getUid(), categoryId, pageOffset);
		}

		@Override
		protected final boolean needsDialog()
		{
			return loading;
		}

		@Override
		protected final void onErrorCode(int errcode)
		{

		}

		@Override
		protected final void onPreUpdate()
		{
			listView.stopLoadMore();
		}
	}
}
