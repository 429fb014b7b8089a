/*
 * Shows a list of apps fetched from the server, lets the user download them, and lets the user
 * claim coin rewards for installed ones. setupContent wires the list to an AppInfoAdapter and the
 * listener classes, then calls showLoading, which runs a RefreshTask from offset 0; LoadMoreTask
 * appends further pages. Ids of downloaded apps are kept in AppPrefs under "download_appid", and
 * both tasks mark matching items as downloaded. Both tasks also report the ids of installed apps
 * from a background AccountSyncRunnable. The listeners reach back into the package-private fields
 * apps, selectedPosition, listView and context, so those fields are state shared across this
 * package.
 */
package com.garrofen.mocha.found.necessary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.found.AppInfoModel;
import com.garrofen.mocha.model.found.RewardModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用
 */
public class NecessaryActivity extends BaseCoinActivity {

	private TitleBar titleBar;
	RefreshListView listView;
	private TextView emptyView;
	private AppInfoAdapter adapter;
	/**
	 * The list the adapter shows. It stays null until the first non-empty refresh, and each
	 * non-empty refresh replaces the whole list.
	 */
	List<AppInfoModel> apps;
	/**
	 * Set by ItemClickListener before a RewardTask starts. RewardTask.onSuccess2 marks the item at
	 * this index completed, so the index must still point to the same item when the reply arrives.
	 */
	int selectedPosition;
	/**
	 * Application context set in setupContent, used for tasks, prefs and install checks.
	 */
	Context context;
	BackTop backTop;
	/**
	 * Dialog id passed to showDialog and removeDialog for the prompt that asks whether to download
	 * again.
	 */
	public static int RETRY_DIALOG_ID = 20001;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an activity.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, NecessaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10001 is the request code ItemClickListener passes to Login.startForResult. After a
		// successful login the list scrolls to the top and refreshes, but only if data was loaded
		// before.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			// 登录完毕, 自动更新数据
			if (apps != null) {
				listView.setSelection(0);
				listView.startRefresh(true);
			}
		}
	}
	
	@Deprecated
	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder;
		// The themed builder constructor is used only on SDK versions above 10.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		if (id == RETRY_DIALOG_ID) {
			Dialog retryDialog = builder.setTitle("温馨提示").setMessage("下载安装还未完成。需要重新下载吗？")
					.setPositiveButton("是", new RetryClickListener(this, args))
					.setNegativeButton("否", new CancelClickListener(this))
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							removeDialog(RETRY_DIALOG_ID);
						}
					})
					.create();
			return retryDialog;
		}
		return super.onCreateDialog(id, args);
	}
	
	/**
	 * Creates the shared loading dialog on first use. true shows it for the first load; false,
	 * used by pull-to-refresh, dismisses it. Either way a fresh RefreshTask fetches from offset 0.
	 */
	void showLoading(boolean showDialog) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (showDialog) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new RefreshTask(context, progressDialog).execute(0);
	}

	/**
	 * Opens the app's Android download URL and stores its id once in the persisted list. It then
	 * marks the item at pos as downloaded, so its row label changes from download to the reward
	 * label. pos must be a valid index into apps.
	 */
	void downloadApp(AppInfoModel appInfo, int pos) {
		AppStoreUtils.openDownloadUrl(getApplicationContext(), appInfo.getAndroidURL());
		AppPrefs prefs = AppPrefs.getInstance(context);
		List<Integer> appIds = prefs.getDownloadAppIds();
		if (appIds == null) {
			appIds = new ArrayList<Integer>();
		}
		// Ids already present are skipped, so the stored JSON list holds each id at most once.
		if (!appIds.contains(appInfo.getId())) {
			appIds.add(appInfo.getId());
			prefs.putString("download_appid", prefs.gson.toJson(appIds));
		}
		apps.get(pos).setIsDownload(true);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends each new item that existApps does not already contain, judged by
	 * AppInfoModel.equals, keeping the server order. A null newApps leaves the list unchanged.
	 */
	protected static void mergeApps(List<AppInfoModel> newApps,
			List<AppInfoModel> existApps) {
		if (newApps == null)
			return;
		if (existApps == null) {
			existApps = new ArrayList<AppInfoModel>();
		}
		for (AppInfoModel newApp : newApps) {
			if (!existApps.contains(newApp)) {
				existApps.add(newApp);
			}
		}
	}

	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_necessary);
		context = getApplicationContext();
		prefs2 = AppPrefs.getInstance(context);

		emptyView = (TextView) findViewById(R.id.data_non);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new TitleBarListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		listView = (RefreshListView) findViewById(R.id.list_view);
		backTop = (BackTop) findViewById(R.id.back_to);
		backTop.setListView(listView);
		listView.addFooterView(inflater.inflate(
				R.layout.listview_footer_50dp, null));
		View moreView = inflater.inflate(R.layout.listview_load_more, null);
		listView.setLoadMoreView(moreView);
		listView.setListViewListener(new ListViewListener(this));
		// apps is still null here, so the adapter shows no rows until RefreshTask assigns
		// adapter.apps.
		adapter = new AppInfoAdapter(context, apps);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		showLoading(true);
	}

	/**
	 * 刷新任务
	 */
	class RefreshTask extends JsonRequestTask {

		protected RefreshTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		@Override
		protected String fetchRawResponse(Object... params) {
			// params[0] must be an Integer offset; the first page uses 0.
			int oldId = (Integer) params[0];
			return MochaApi.getAppWallList(prefs2.getString("accountId"), prefs2.getUid(), oldId);
		}

		@Override
		protected void onSuccess2(Object object) {
			// Items whose id is in the stored download list are flagged isDownload before they are
			// shown.
			@SuppressWarnings("unchecked")
			List<AppInfoModel> appList = (List<AppInfoModel>) object;
			if (appList != null) {
				List<Integer> ids = AppPrefs.getInstance(context).getDownloadAppIds();
				if (ids != null) {
					for (int i = 0; i < appList.size(); i++) {
						for (int id : ids) {
							if (appList.get(i).getId() == id) {
								appList.get(i).setIsDownload(true);
							}
						}
					}
				}
			}
			// A null or empty reply keeps the previous apps, so a failed refresh does not clear a
			// list that is already shown.
			if (appList != null && appList.size() != 0) {
				apps = appList;
			}
			if (apps == null || apps.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			adapter.apps = apps;
			adapter.notifyDataSetChanged();
			// Load-more is enabled only when the page has at least 9 items. For example, 9 items
			// enable it, while 8 items or none disable it.
			boolean canLoadMore = !(appList == null || appList.size() == 0 || appList.size() < 9);
			listView.setCanLoadMore(canLoadMore);
			if (appList != null && appList.size() != 0) {
				// Collects the ids of listed apps that are installed on the device and reports
				// them on a new thread so the network call stays off the UI thread.
				List<Integer> accountIds = new ArrayList<>();
				for (AppInfoModel appInfoModel : appList) {
					boolean isDownload = CommonUtils2.isAppInstalled(context, appInfoModel.getAndroidPackageName());
					if (isDownload) {
						accountIds.add(appInfoModel.getId());
					}
				}
				new Thread(new AccountSyncRunnable(NecessaryActivity.this, accountIds)).start();
			}
		}

		@Override
		protected final Type getResultType() {
			return new AppInfoListType(this).getType();
		}
		@Override
		protected final void onErrorCode(int errorCode) {
		}
		@Override
		protected void onPreUpdate() {
			if (listView != null)
				listView.stopRefresh();
		}
	}

	/**
	 * Sends the same request as RefreshTask with no dialog and ends the load-more indicator. It
	 * appends results to apps instead of replacing the list.
	 */
	final class LoadMoreTask extends RefreshTask {

		protected LoadMoreTask(Context context) {
			super(context, null);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			return super.fetchRawResponse(params);
		}

		@Override
		protected final void onPreUpdate() {
			if (listView != null)
				listView.stopLoadMore();
		}

		@Override
		protected final void onSuccess2(Object object) {
			@SuppressWarnings("unchecked")
			List<AppInfoModel> posts = (List<AppInfoModel>) object;
			if (posts != null) {

				List<Integer> ids = AppPrefs.getInstance(context).getDownloadAppIds();
				
				if (ids != null) {
					for (int i = 0; i < posts.size(); i++) {
						for (int id : ids) {
							if (posts.get(i).getId() == id) {
								posts.get(i).setIsDownload(true);
							}
						}
					}
				}
			}
			// mergeApps adds into the same list object the adapter holds, so notifying the adapter
			// is enough to show the new rows.
			mergeApps(posts, apps);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (posts != null && posts.size() != 0) {
				List<Integer> accountIds = new ArrayList<>();
				for (AppInfoModel appInfoModel : posts) {
					boolean isDownload = CommonUtils2.isAppInstalled(context, appInfoModel.getAndroidPackageName());
					if (isDownload) {
						accountIds.add(appInfoModel.getId());
					}
				}
				new Thread(new AccountSyncRunnable(NecessaryActivity.this, accountIds)).start();
			}
		}
	}

	/**
	 * Claims the coin reward for the app id passed as params[0], using the progress dialog shown
	 * by ItemClickListener.
	 */
	final class RewardTask extends JsonRequestTask {

		protected RewardTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			int appInfoId = (Integer) params[0];
			return MochaApi.claimAppWallReward(prefs2.getString("accountId"), prefs2.getUid(), appInfoId);
		}

		@Override
		protected final void onSuccess2(Object object) {
			RewardModel rewardModel = (RewardModel) object;
			if (rewardModel != null) {
				// A bill popup appears only for a positive coin value, but any non-null reply
				// marks the selected item completed.
				if (rewardModel.getMochaValue() > 0) {
					MochaBillModel mochaBillModel = new MochaBillModel();
					mochaBillModel.setActionValue(rewardModel.getMochaValue());
					mochaBillModel.setActionContent(context.getResources().getString(R.string.get_success));
					gainCoins(mochaBillModel);
				}
				if (apps != null && apps.get(selectedPosition) != null) {
					apps.get(selectedPosition).setIsCompleted(true);
				}
				if (adapter != null) {
					adapter.apps = apps;
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}

		@Override
		protected final Type getResultType() {
			return RewardModel.class;
		}
	}

}
