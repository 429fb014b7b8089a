/*
 * Shows a pull-to-refresh, pageable list of VideoSaleModel items for one label, taken from the
 * launching intent. loadData runs LoadVideoSaleTask for the first page at offset 0, which replaces
 * videoList and the adapter. loadMoreVideos runs LoadMoreVideoSaleTask, which asks for the page
 * starting at the current list size and appends it to the same list. Both tasks switch the list's
 * load-more footer by page size, treating fewer than 10 items as the last page. refreshVideos and
 * loadMoreVideos are reached through the list listener set in onCreate.
 */
package com.garrofen.mocha.vtao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.vtao.VideoSaleModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.vtao.storelist.StoreListView;

import java.lang.reflect.Type;
import java.util.List;

public class SimpleVideoSaleActivity extends BaseActivity
{
	StoreListView storeListView;
	private int labelId;//标签id
	private RefreshListView listView;
	private VideoSaleAdapter adapter;
	private List<VideoSaleModel> videoList;

	/**
	 * When showing is true (first open) the loading dialog is shown; when false (refresh) it is
	 * cancelled. Either way the same dialog is passed to the task.
	 */
	final void loadData(boolean showing)
	{
		if (progressDialog == null)
		{
			progressDialog = DialogUtils.createLoadingDialog(this);
		}

		if (showing)
		{
			progressDialog.show();
		}
		else
		{
			progressDialog.cancel();
		}

		new LoadVideoSaleTask(this.getApplicationContext(), progressDialog).execute();
	}

	void refreshVideos()
	{
		loadData(false);
	}

	void loadMoreVideos()
	{
		new LoadMoreVideoSaleTask(getApplicationContext()).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_sale_simple);
		prefs = AppPrefs.getInstance(this);

		storeListView = (StoreListView) findViewById(R.id.store_list_view);

		// A missing extra gives label 0, which is still sent with every request.
		labelId = getIntent().getIntExtra("lable_id", 0);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setOnBtnClickListener(new SimpleTitleBarListener(this));

		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setListViewListener(new SimpleVideoSaleRefreshListener(this));

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_20dp, null));
		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));

		loadData(true);
	}

	final class LoadVideoSaleTask extends JsonRequestTask
	{
		protected LoadVideoSaleTask(Context context, Dialog dialog)
		{
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params)
		{
			return MochaApi.getVideoSalePage(labelId, 0,
					prefs.getUid());
		}

		@Override
		protected final Type getResultType()
		{
			return new SimpleSaleDetailTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			// Replaces the whole list, so a refresh drops any pages loaded earlier.
			videoList = (List<VideoSaleModel>) result;

			// A page of fewer than 10 items is taken as the end. For example, 7 items turn load
			// more off and 10 turn it on.
			if (videoList.size() < 10)
			{
				listView.setCanLoadMore(false);
			}
			else
			{
				listView.setCanLoadMore(true);
			}

			adapter = new VideoSaleAdapter(videoList, getApplicationContext(), new SimpleShopListListener(SimpleVideoSaleActivity.this));
			listView.setAdapter(adapter);
		}

		@Override
		protected final void onPreUpdate()
		{
			// Ends the pull-to-refresh state before the base class handles the result.
			if (listView != null)
			{
				listView.stopRefresh();
			}
			super.onPreUpdate();
		}

		@Override
		protected final void onErrorCode(int errorCode)
		{

		}
	}

	final class LoadMoreVideoSaleTask extends JsonRequestTask
	{
		protected LoadMoreVideoSaleTask(Context context)
		{
			// No dialog is passed, so paging runs only behind the load-more footer.
			super(context, null);
		}

		@Override
		protected final void onPreUpdate()
		{
			if (listView != null)
			{
				listView.stopLoadMore();
			}
			super.onPreUpdate();
		}

		@Override
		protected final boolean needsDialog()
		{
			return false;
		}

		@Override
		protected final String fetchRawResponse(Object[] params)
		{
			// The offset is the number of items already held. For example, after two full pages
			// the next request starts at 20.
			int offset = videoList == null ? 0 : videoList.size();
			return MochaApi.getVideoSalePage(labelId, offset,
					prefs.getUid());
		}

		@Override
		protected final Type getResultType()
		{
			return new SimpleSaleListTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			List<VideoSaleModel> tmpList = (List<VideoSaleModel>) result;
			// Appending needs a first page already loaded with its adapter; otherwise the new page
			// is dropped and the footer is left as it was.
			if (videoList != null && adapter != null)
			{
				if (tmpList.size() < 10)
				{
					listView.setCanLoadMore(false);
				}
				else
				{
					listView.setCanLoadMore(true);
				}

				videoList.addAll(tmpList);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onErrorCode(int errorCode)
		{

		}
	}
}
