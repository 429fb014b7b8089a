/*
 * Shows a refreshable, pageable list of promoted apps. For each app the user can download it
 * through the app store or, once it is installed or downloaded, claim a coin reward. loadData and
 * loadMore start RefreshTask or LoadMoreTask. Their onSuccess2 marks app ids already stored as
 * downloaded in PreferenceStore, puts the rows into mList and the adapter, and reports installed
 * package ids on a background thread. Item clicks go through clickItem, which picks a download,
 * the login page, a reward request or a re-download dialog from the row's state. mList and
 * mTempPosition are shared between the click handler and RewardTask, which marks the clicked row
 * completed when the reward reply arrives.
 */
package com.garrofen.mocha.bd.apppromotion;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseCoinActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.found.AppInfoModel;
import com.garrofen.mocha.model.found.RewardModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPromotionActivity extends BaseCoinActivity {
    /**
     * Request code for the login page; onActivityResult refreshes the list only for this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_LOGIN = 10001;
    /**
     * Id of the managed re-download dialog; clickItem shows it, and onCreateDialog and its buttons
     * compare and remove dialogs by this value.
     */
    public static int DIALOG_IS_DOWNLOAD = 20001;

    private Context mContext;

    private TitleBar mTitleBar;
    private RefreshListView mListView;
    private TextView mEmptyView;

    private AppPromotionAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it stays null until the first non-empty page arrives,
     * and the load-more handler treats null as offset 0.
     */
    private List<AppInfoModel> mList;

    private BackTop mBackTop;

    /**
     * Header-adjusted index of the last clicked row; RewardTask reads it when its reply arrives
     * and marks that row completed.
     */
    private int mTempPosition;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppPromotionActivity.class);
        // NEW_TASK lets callers pass a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_promotion);

        // The application context is used for preferences, the adapter and the tasks, while
        // dialogs and the login page are started with the activity itself.
        mContext = getApplicationContext();
        mAuthManager = PreferenceStore.getInstance(mContext);

        mEmptyView = (TextView) findViewById(R.id.data_non);

        initTitleBar();
        initListView();

        // The first load shows the blocking loading dialog and requests offset 0.
        loadData(true, 0);
    }

    private void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(com.alibaba.mobileim.R.id.title_bar);

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
            }

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initListView() {
        LayoutInflater inflater = LayoutInflater.from(this);

        mListView = (RefreshListView) findViewById(R.id.list_view);
        mBackTop = (BackTop) findViewById(R.id.back_to);

        mBackTop.setListView(mListView);

        // The footer is added before setAdapter so it is part of the wrapped adapter on older
        // platforms.
        mListView.addFooterView(inflater.inflate(R.layout.listview_footer_50dp, null));
        mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from offset 0, and loadData dismisses the dialog instead
                // of showing it.
                loadData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The current row count is the offset of the next page; for example, 9 loaded rows
                // request offset 9.
                loadMore(((mList == null) ? 0 : mList.size()));
            }

            @Override
            public void onBeforeChangeHeight() {

            }
        });
        // mList is still null here, so the adapter starts empty until updateListView supplies
        // data.
        mAdapter = new AppPromotionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Listener positions count header views, so they are shifted to list indices; a
                // footer click gives an index past the list, and clickItem ignores it.
                int numHeader = mListView.getHeaderViewsCount();
                position = position - numHeader;
                mTempPosition = position;
                clickItem(position);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mBackTop.setFirstVisibleItem(firstVisibleItem);
            }
        });
    }

    /**
     * Completed rows do nothing, and rows worth no coins are simply downloaded. Installed apps
     * claim the reward, and apps marked downloaded but not installed offer a re-download; anything
     * else is downloaded. Both reward paths send an anonymous user to the login page first. For
     * example, mochaValue 5, package not installed, isDownload true and logged in shows
     * DIALOG_IS_DOWNLOAD with the model and position in the bundle.
     */
    private void clickItem(int position) {
        // Guards against a list that has not loaded and against footer or header positions.
        if (mList == null || position >= mList.size() || position < 0) {
            return;
        }

        AppInfoModel model = mList.get(position);

        if (model == null) {
            return;
        }

        if (model.isCompleted) {
            return;
        }

        if (model.mochaValue == 0) {
            downloadEvent(model.id);
            downloadApp(model, position);
        } else if (ViewUtil.isPackageInstalled(mContext, model.androidPackageName)) {
            boolean clickEnable = mAuthManager.isLoggedIn() ? true : false;
            if (!clickEnable) {
                Login.startLoginPage(this, REQUEST_LOGIN);
            } else {
                getAppReward(model.id);
            }
        } else if (model.isDownload) {
            boolean clickEnable = mAuthManager.isLoggedIn() ? true : false;
            if (!clickEnable) {
                Login.startLoginPage(this, REQUEST_LOGIN);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                bundle.putInt("position", position);
                // Managed dialogs are cached per id, so removing it first makes onCreateDialog run
                // again and capture this click's bundle instead of an earlier one.
                removeDialog(DIALOG_IS_DOWNLOAD);
                showDialog(DIALOG_IS_DOWNLOAD, bundle);
            }
        } else {
            downloadEvent(model.id);
            downloadApp(model, position);
        }
    }

    /**
     * Sends the server a download-click event with count 1 for this app id.
     */
    private void downloadEvent(int id) {
        MochaEventModel event = MochaEventModel.newInstance("应用墙下载点击次数", 1,
                String.valueOf(id));
        WebServiceHelper.sendEvent(event);
    }

    /**
     * Opens the store page, then stores the app id in PreferenceStore so that later loads mark the
     * row downloaded through processDataList. The id is added only if it is absent, so repeated
     * downloads keep one entry.
     */
    private void downloadApp(AppInfoModel model, int position) {
        TCAgent.onEvent(mContext, "应用墙下载点击次数");
        AppStoreUtils.openAppStore(getApplicationContext(), model.androidURL);

        PreferenceStore authManager = PreferenceStore.getInstance(mContext);
        List<Integer> list = authManager.getDownloadAppIds();
        if (list == null) {
            list = new ArrayList<>();
        }

        if (!list.contains(model.id)) {
            list.add(Integer.valueOf(model.id));
            authManager.setDownloadAppIds(list);
        }

        // The row is looked up by position in mList, so the object the adapter draws is the one
        // flagged, whichever model instance was passed in.
        mList.get(position).isDownload = true;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void shwoEmpty(List<AppInfoModel> list) {
        if (list == null || list.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty page keeps the previous mList, so a refresh that returns nothing leaves the
     * old rows on screen but still disables load-more.
     */
    private void updateListView(List<AppInfoModel> list) {
        if (list != null && list.size() != 0) {
            mList = list;
        }

        shwoEmpty(mList);
        mAdapter.setData(mList);
        mAdapter.notifyDataSetChanged();

        boolean canLoadMore = true;
        // Load-more is allowed only for a page of at least 9 items; for example, 12 items enable
        // it and 8 disable it.
        if (list == null || list.size() == 0 || list.size() < 9) {
            canLoadMore = false;
        }

        mListView.setCanLoadMore(canLoadMore);
    }

    /**
     * isShowBar chooses between showing the shared loading dialog (first load) and dismissing it
     * (pull-to-refresh). time is handed to the request as the start offset.
     */
    private void loadData(boolean isShowBar, int time) {
        if (mLoadingDialog == null) {
            // The dialog is created once and then reused by loadData and getAppReward.
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }

        if (isShowBar) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }

        RefreshTask mTask = new RefreshTask(mContext, mLoadingDialog);
        mTask.execute(time);
    }

    private void loadMore(int time) {
        // With a null dialog and isDialogRequired returning false, paging runs without a dialog.
        LoadMoreTask mTask = new LoadMoreTask(mContext, null);
        mTask.execute(time);
    }

    /**
     * Logs an analytics event, shows the loading dialog and asks the server for this app's reward;
     * RewardTask applies the reply to the row at mTempPosition.
     */
    private void getAppReward(int appId) {
        TCAgent.onEvent(mContext, "应用墙领币点击次数");

        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }

        mLoadingDialog.show();

        RewardTask mTask = new RewardTask(mContext, mLoadingDialog);
        mTask.execute(appId);
    }

    /**
     * Sets isDownload on each received app whose id is among the stored downloaded ids, in place
     * and before the list reaches mList. This lets the adapter and clickItem treat those apps as
     * downloaded across launches. With n apps and m stored ids it makes n×m comparisons.
     */
    private void processDataList(List<AppInfoModel> list) {
        if (list != null) {
            List<Integer> idList = PreferenceStore.getInstance(mContext).getDownloadAppIds();
            if (idList != null) {
                for (int i = 0; i < list.size(); i++) {
                    for (int id : idList) {
                        if (list.get(i).id == id) {
                            list.get(i).isDownload = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the ids of this page's apps whose package is installed on the device and sends them
     * on a new thread, keeping the network call off the main thread. The id list is complete
     * before the thread starts, and an empty list is still sent when nothing is installed.
     */
    private void uploadInstallAppId(List<AppInfoModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        final List<Integer> mAppIds = new ArrayList<>();
        for (AppInfoModel model : list) {
            if (ViewUtil.isPackageInstalled(mContext, model.androidPackageName)) {
                mAppIds.add(model.id);
            }
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceHelper.getAppWallStatistics(mAppIds);
            }
        }).start();
    }

    /**
     * 将 fromList 中 targetList 尚未包含的条目追加到 targetList
     */
    protected void addNewPostIntoList(List<AppInfoModel> fromList, List<AppInfoModel> targetList) {
        // List.contains compares with AppInfoModel.equals, which is object identity unless the
        // model overrides it.
        if (fromList != null) {
            if (targetList == null) {
                targetList = new ArrayList<>();
            }
            for (AppInfoModel data : fromList) {
                if (!targetList.contains(data)) {
                    targetList.add(data);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a successful login, the list scrolls to the top and refreshes; nothing happens if
        // no list has loaded yet.
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN) {
            if (mList != null) {
                mListView.setSelection(0);
                mListView.startRefresh(true);
            }
        }
    }

    /**
     * Builds the re-download prompt from the Bundle given to showDialog; other ids fall back to
     * the base class.
     */
    @Deprecated
    @SuppressLint("NewApi")
    @Override
    protected Dialog onCreateDialog(final int id, final Bundle args) {
        AlertDialog.Builder build = null;
        // The themed Builder constructor exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT > 10) {
            build = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            build = new AlertDialog.Builder(this);
        }

        Dialog dialog = null;
        if (id == DIALOG_IS_DOWNLOAD) {
            dialog = build.setTitle("温馨提示").setMessage("下载安装还未完成。需要重新下载吗？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons remove the dialog, so a cached instance holding old
                            // args is never reused.
                            removeDialog(DIALOG_IS_DOWNLOAD);
                            AppInfoModel dialogModel = (AppInfoModel) args.getSerializable("model");
                            int dialogPosition = args.getInt("position");

                            downloadApp(dialogModel, dialogPosition);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog(DIALOG_IS_DOWNLOAD);
                        }
                    }).create();
        } else {
            dialog = super.onCreateDialog(id, args);
        }

        return dialog;
    }

    /**
     * getDataType gives the Gson type List<AppInfoModel> that onSuccess2 casts its result to;
     * params[0] is the page offset.
     */
    private class RefreshTask extends BaseRequestTask {
        protected RefreshTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object... params) {
            int parameter = (int) params[0];
            String result = WebServiceHelper.getAppWallList(parameter);
            return result;
        }

        @Override
        protected void onPrepare() {
            if (mListView != null) {
                mListView.stopRefresh();
            }
        }

        @Override
        protected void onSuccess2(Object result) {
            // Downloaded flags are set before the rows are shown, and installed ids are reported
            // afterwards.
            List<AppInfoModel> resultList = (List<AppInfoModel>) result;
            processDataList(resultList);
            updateListView(resultList);
            uploadInstallAppId(resultList);
        }

        @Override
        protected void onFailure(int errorCode) {
        }

        @Override
        protected Type getDataType() {
            return new TypeToken<List<AppInfoModel>>() {
            }.getType();
        }

    }

    /**
     * Reuses RefreshTask's request and data type, but appends results instead of replacing them.
     * It stops the load-more indicator instead of the refresh one and runs without a dialog.
     */
    private class LoadMoreTask extends RefreshTask {

        protected LoadMoreTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object... params) {
            return super.requestData(params);
        }

        @Override
        protected void onPrepare() {
            if (mListView != null) {
                mListView.stopLoadMore();
            }
        }

        @Override
        protected void onSuccess2(Object result) {
            List<AppInfoModel> list = (List<AppInfoModel>) result;
            processDataList(list);
            addNewPostIntoList(list, mList);
            // Uses the same 9-item threshold as updateListView, so a short page ends paging.
            mListView.setCanLoadMore(list != null && list.size() >= 9);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            uploadInstallAppId(list);
        }

        @Override
        protected boolean isDialogRequired() {
            return false;
        }
    }

    /**
     * Requests the coin reward for the app id in params[0]; the reply is read as a RewardModel.
     */
    private class RewardTask extends BaseRequestTask {
        protected RewardTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object... params) {
            int prameter = (int) params[0];
            String result = WebServiceHelper.getAppWallReward(prameter);
            return result;
        }

        @Override
        protected void onSuccess2(Object result) {
            RewardModel model = (RewardModel) result;
            if (model != null) {
                // Coins are credited through gainCoins only for a positive value, but the row is
                // marked completed either way.
                if (model.mochaValue > 0) {
                    MochaBillModel bill = new MochaBillModel();
                    bill.setActionValue(model.mochaValue);
                    bill.setActionContent(context.getResources().getString(R.string.get_success));
                    gainCoins(bill);
                }

                if (mList != null && mList.get(mTempPosition) != null) {
                    mList.get(mTempPosition).isCompleted = true;
                }

                if (mAdapter != null) {
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onFailure(int errorCode) {

        }

        @Override
        protected Type getDataType() {
            return RewardModel.class;
        }

    }
}
