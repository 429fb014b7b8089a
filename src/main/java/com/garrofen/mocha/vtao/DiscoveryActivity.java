/*
 * Builds the discovery screen: a pinned-header list whose header is a banner flipper, filled by
 * one background JSON request. onCreate sets up the views and shows a loading dialog, then starts
 * LoadDiscoveryTask. The task fetches a DiscoveryModel and puts a DiscoverySectionAdapter over its
 * sections. It then either gives the banners to the flipper and starts their auto-slide, or hides
 * the flipper when there are no banners. The isPaused flag, written by onPause and onResume, keeps
 * a late response from starting the slide while the activity is in the background.
 */
package com.garrofen.mocha.vtao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.post.PinnedHeaderListView;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.vtao.DiscoveryBannerModel;
import com.garrofen.mocha.model.vtao.DiscoveryModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.ClickRouter;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.FlipperView;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseActivity
{
	private PinnedHeaderListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery);
		prefs = AppPrefs.getInstance(this.getApplicationContext());

		TitleBar bar = (TitleBar) findViewById(R.id.title_bar);
		bar.setOnBtnClickListener(new DiscoveryBackListener(this));

		listView = (PinnedHeaderListView) findViewById(R.id.list_view);
		LayoutInflater inflater = LayoutInflater.from(this);
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_20dp, null));

		RelativeLayout container = (RelativeLayout) getLayoutInflater().inflate(R.layout.flipper_container, null);
		flipperView = (FlipperView) container.findViewById(R.id.flipper);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) flipperView.getLayoutParams();
		int width = CommonUtils2.getScreenWidth(this);
		// Banner height is 5/18 of the screen width. For example, a 1080 px wide screen gives
		// round(300.0) = 300 px.
		rl.height = (int)(Math.round(width * (5 / 18.0)));
		flipperView.setLayoutParams(rl);
		listView.addHeaderView(container);

		if (progressDialog == null)
		{
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();

		new LoadDiscoveryTask(this.getApplicationContext(), progressDialog).execute();
	}

	private DiscoveryModel discoveryModel;

	final class LoadDiscoveryTask extends JsonRequestTask
	{
		protected LoadDiscoveryTask(Context context, Dialog dialog)
		{
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params)
		{
			// Asks for the discovery data with the user id stored in prefs, which onCreate assigns
			// before starting the task.
			return MochaApi.getResponseCode(prefs.getUid());
		}

		@Override
		protected final Type getResultType()
		{
			return DiscoveryModel.class;
		}

		@Override
		protected final void onSuccess2(Object result)
		{
			discoveryModel = (DiscoveryModel)result;
			listView.setAdapter(new DiscoverySectionAdapter(discoveryModel.getDiscoveryList(), getApplicationContext()));

			List<DiscoveryBannerModel> bannerList = discoveryModel.getBannerList();
			// A null or empty banner list sets the flipper to GONE rather than leaving an empty
			// header of the computed height.
			if (bannerList != null && bannerList.size() > 0)
			{
				// Each banner goes to the flipper as its picture with its post, which a tap opens.
				final List<BannerListModel> banners = new ArrayList<BannerListModel>();
				for (DiscoveryBannerModel discoveryBanner : bannerList)
				{
					BannerListModel banner = new BannerListModel();
					banner.picURL = discoveryBanner.getPicUrl();
					banner.id = discoveryBanner.getPostID();
					banner.sourceType = 3;
					banners.add(banner);
				}
				flipperView.setBanners(banners, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ClickRouter.openBanner(DiscoveryActivity.this, banners.get((Integer) v.getTag()), "发现");
					}
				});
				// Sliding starts only when the activity is not paused; if the response arrives
				// while paused, onResume starts the slide instead.
				if (!isPaused)
				{
					flipperView.startAutoSlide();
				}
			}
			else
			{
				flipperView.setVisibility(View.GONE);
			}
		}

		/**
		 * An error code leaves the list without an adapter and the flipper as onCreate set it up.
		 */
		@Override
		protected final void onErrorCode(int errorCode)
		{
		}
	}

	private FlipperView flipperView;
	private boolean isPaused;

	@Override
	protected void onPause()
	{
		if (flipperView != null)
		{
			flipperView.stopAutoSlide();
		}

		// Set together with stopping the slide, so a response that arrives later does not restart
		// it.
		isPaused = true;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (flipperView != null)
		{
			flipperView.startAutoSlide();
		}
		isPaused = false;
	}
}
