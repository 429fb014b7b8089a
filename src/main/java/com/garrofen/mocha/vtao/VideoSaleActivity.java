/*
 * Shows a label's video sale list, with an optional album chooser opened from the title bar.
 * Loading is chained: LoadAlbumTask fetches the album list without a dialog and sets up the title
 * and album grid. It then starts LoadVideoTask, which loads the first page for labelId.
 * LoadMoreVideoTask appends later pages, using the current list size as the offset. onCreate
 * starts the chain with reload true, and pull-to-refresh restarts it with refreshing true. The
 * destroyed flag stops the album callback from creating a dialog or starting the next request once
 * the activity is gone.
 */
package com.garrofen.mocha.vtao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.vtao.AlbumModel;
import com.garrofen.mocha.model.vtao.VideoSaleModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.AnimationHelper;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.vtao.storelist.StoreListView;

import java.lang.reflect.Type;
import java.util.List;

public class VideoSaleActivity extends BaseActivity
{
	StoreListView storeListView;

	protected View badNetworkView;
	private TitleBar titleBar;

	/**
	 * getParent is non-null only when this activity is embedded in a parent, which is cast to
	 * Home. When it runs alone, nothing is changed.
	 */
	final void setHomeTabVisible(boolean visible)
	{
		Activity activity = getParent();
		if (activity != null)
		{
			Home home = (Home) activity;
			home.setCoinVisible(visible);
		}
	}

	private boolean destroyed;

	@Override
	protected void onDestroy()
	{
		// Set before super, so an album response that arrives after this point sees it.
		destroyed = true;
		super.onDestroy();
	}

	final void loadAlbums(boolean reload, boolean refreshing)
	{
		new LoadAlbumTask(getApplicationContext(), reload, refreshing).execute();
	}

	/**
	 * A refresh reloads the albums too, then the first video page, with the dialog shown.
	 */
	void refreshVideos()
	{
		loadAlbums(false, true);
	}

	/* Shows or hides the album chooser together with the dimmed background */
	void toggleAlbumLayout()
	{
		// The dim background's visibility marks the chooser as open: if it is visible, the chooser
		// is closed.
		if (dimBackground != null && dimBackground.getVisibility() == View.VISIBLE)
		{
			AnimationHelper.fadeOut(dimBackground);
			AnimationHelper.fadeOutSlideTop(albumGrid, albumLayout);
		}
		else
		{
			// Opening hides the Home coin first and makes the layout visible before the slide-down
			// animation runs on it.
			setHomeTabVisible(false);
			albumLayout.setVisibility(View.VISIBLE);
			AnimationHelper.fadeInSlideTop(albumGrid, albumLayout);
			AnimationHelper.fadeIn(dimBackground);
		}
	}

	void loadMoreVideos()
	{
		new LoadMoreVideoTask(getApplicationContext()).execute();
	}

	final class LoadAlbumTask extends JsonRequestTask
	{
		final VideoSaleActivity activity = VideoSaleActivity.this;
		private boolean refreshing;
		private boolean reload;

		protected LoadAlbumTask(Context context, boolean reload, boolean refreshing)
		{
			super(context, null);
			this.reload = reload;
			this.refreshing = refreshing;
		}

		@Override
		protected final String fetchRawResponse(Object[] params)
		{
			return MochaApi.syncVtao(prefs.getUid());
		}

		@Override
		protected final boolean needsDialog()
		{
			return false;
		}

		@Override
		protected final Type getResultType()
		{
			return new AlbumListTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			albums = (List<AlbumModel>) result;
			// The title arrow and title click appear only with at least two albums. With 0 or 1
			// album there is nothing to choose, so any arrow is removed.
			if (albums != null && albums.size() > 1)
			{
				albumGrid.setAdapter(new AlbumGridAdapter(albums, getApplicationContext()));

				TextView caption = (TextView) titleBar.findViewById(R.id.page_title);
				caption.setCompoundDrawablesWithIntrinsicBounds(null, null, titleBar.rightDrawable, null);
				titleBar.setTitleOnClickListener(new VideoSaleReloadClickListener(this));
			}
			else
			{
				TextView caption = (TextView) titleBar.findViewById(R.id.page_title);
				caption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				titleBar.setTitleOnClickListener(null);
			}

			// Skips creating or showing a dialog for a destroyed activity, and no video request
			// follows.
			if (!destroyed)
			{
				if (VideoSaleActivity.this.progressDialog == null)
				{
					VideoSaleActivity.this.progressDialog = DialogUtils.createLoadingDialog(VideoSaleActivity.this);
				}

				// When refreshing, the dialog is shown for the video load that follows. Otherwise
				// it is dismissed, and the video task still receives it.
				if (refreshing)
				{
					VideoSaleActivity.this.progressDialog.show();
				}
				else
				{
					VideoSaleActivity.this.progressDialog.dismiss();
				}

				new LoadVideoTask(getApplicationContext(), VideoSaleActivity.this.progressDialog, reload).execute();
			}
		}

		@Override
		protected final void onErrorCode(int errorCode)
		{
			// The bad network view covers the screen only if no list has loaded yet, so a failed
			// refresh keeps the existing items.
			if (videoList == null)
			{
				badNetworkView.setVisibility(View.VISIBLE);
			}
		}
	}

	final class LoadVideoTask extends JsonRequestTask
	{
		private boolean reload;

		protected LoadVideoTask(Context context, Dialog progressDialog, boolean reload)
		{
			super(context, progressDialog);
			this.reload = reload;
		}

		@Override
		protected final void onPreUpdate()
		{
			if (listView != null)
			{
				listView.stopRefresh();
			}
			super.onPreUpdate();
		}

		@Override
		protected final String fetchRawResponse(Object[] params)
		{
			// Falls back to the task's own context when the activity's prefs is not set.
			if (prefs == null)
			{
				prefs = AppPrefs.getInstance(context);
			}

			return MochaApi.getVideoSalePage(labelId, 0,
					prefs.getUid());
		}

		@Override
		protected final Type getResultType()
		{
			return new VideoSaleDetailTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			// A successful load replaces the list and adapter, dropping earlier pages. Fewer than
			// 10 items marks the last page.
			videoList = (List<VideoSaleModel>) result;

			if (videoList.size() < 10)
			{
				listView.setCanLoadMore(false);
			}
			else
			{
				listView.setCanLoadMore(true);
			}

			adapter = new VideoSaleAdapter(videoList, getApplicationContext(), new ShopListLoadListener(VideoSaleActivity.this));
			listView.setAdapter(adapter);
		}

		@Override
		protected final void onErrorCode(int errorCode)
		{
			if (videoList == null)
			{
				badNetworkView.setVisibility(View.VISIBLE);
			}
		}
	}

	final class LoadMoreVideoTask extends JsonRequestTask
	{
		protected LoadMoreVideoTask(Context context)
		{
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
			// The offset is the number of items held. For example, it is 30 after three full
			// pages.
			int offset = videoList == null ? 0 : videoList.size();
			return MochaApi.getVideoSalePage(labelId, offset, prefs.getUid());
		}

		@Override
		protected final Type getResultType()
		{
			return new VideoSaleListTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			List<VideoSaleModel> tmpList = (List<VideoSaleModel>) result;
			// A null page, or no first page yet, is ignored without touching the footer.
			if (tmpList != null && videoList != null && adapter != null)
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

	private RefreshListView listView;
	private VideoSaleAdapter adapter;
	private List<VideoSaleModel> videoList;
	List<AlbumModel> albums;
	GridView albumGrid;
	View albumLayout;
	View dimBackground;
	/**
	 * The label sent with every video request; it is 0 until assigned.
	 */
	int labelId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_sale);
		prefs = AppPrefs.getInstance(this);

		storeListView = (StoreListView) findViewById(R.id.store_list_view);

		badNetworkView = findViewById(R.id.bad_network_layout);
		View retryButton = badNetworkView.findViewById(R.id.retry);
		retryButton.setOnClickListener(new VideoSaleHeaderCloseListener(this));

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new VideoSaleTitleBarListener(this));

		dimBackground = findViewById(R.id.dim_backgroud);
		dimBackground.setOnClickListener(new VideoSaleRetryClickListener(this));
		albumLayout = findViewById(R.id.album_layout);
		albumGrid = (GridView) findViewById(R.id.video_album);
		albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));

		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setListViewListener(new VideoSaleRefreshListener(this));

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_20dp, null));
		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));

		loadAlbums(true, false);
	}
}
