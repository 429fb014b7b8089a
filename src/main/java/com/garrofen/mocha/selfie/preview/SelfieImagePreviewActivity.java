/*
 * Shows selfies as swipeable full-screen pages, with an info bar for the selfie in view (author,
 * score count, rank, score and a rate button) and a drop-down menu for edit, download, share,
 * report and manage actions. The static start methods pack a SelfiePreviewModel into the intent
 * under a request code. onCreate reads that model, or the saved state, or fetches one selfie by id
 * when there is no model, and then builds the pager in initPager. selfieList is the same list
 * object the pager adapter reads, so the load tasks append to it and call notifyDataSetChanged to
 * add pages, and they also set currentSelfie, which drives the info bar and the menu actions.
 * previewModel is kept in step with these lists so onSaveInstanceState can restore them, and
 * resultList collects scored selfies that returnScoreResult hands back to the caller.
 */
package com.garrofen.mocha.selfie.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.imagepreview.HackyViewPager;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.SelfiePopWindowModel;
import com.garrofen.mocha.model.selfie.SelfieTopicInfoModel;
import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.selfie.SelfieRatePopup;
import com.garrofen.mocha.selfie.upload.UploadSelfiePhoto;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.CircularImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelfieImagePreviewActivity extends FragmentActivity {

    /**
     * Computed once, when the class loads, from the root of external storage.
     */
    private static final String externalDir = Environment.getExternalStorageDirectory()
            .getPath();
    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    static final String cacheDir = externalDir + "/mochaCache/";

    /**
     * Parallel to menuIcons; the array index becomes the menu item id that buildPopItems stores
     * and handlePopItem switches on (0 edit, 1 download, 2 share, 3 report, 4 manage).
     */
    String[] menuTitles = { "修改", "下载", "分享", "举报", "管理" };
    /**
     * Must keep the same length and order as menuTitles, because buildPopItems reads both arrays
     * with the same index.
     */
    int[] menuIcons = { R.drawable.show_pic_detail_edit, R.drawable.show_pic_detail_download,
            R.drawable.post_detail_share, R.drawable.post_detail_report,
            R.drawable.show_pic_detail_shield };

    private HackyViewPager pager;
    private PreviewPagerAdapter pagerAdapter;

    Context context;
    AppPrefs accountManager;

    /**
     * Carries the launch parameters in, and is also the object written to the saved state, so the
     * tasks that change selfieList or resultList store them back into it.
     */
    SelfiePreviewModel previewModel;

    /**
     * totalCount starts as the model's grade size and grows by every page received; the score
     * source uses it as its request offset, and with fromType 2 it also decides hasMore.
     */
    int fromType, targetId, totalCount;
    /**
     * Position in selfieList whose selfie becomes currentSelfie after a page is appended.
     */
    int loadIndex;
    private int pageIndex;
    private int rankType;
    String searchKey;
    /**
     * Sent as the first argument of the score-list request.
     */
    int previewSelfieId;
    /**
     * Nonzero only when opened through startById or restored from saved state; LoadSelfieTask
     * fetches this id.
     */
    private int selfieId;
    private boolean fromMessage;
    /**
     * When false the rate button stays disabled whatever the selfie's scored state.
     */
    private boolean canScore;
    SelfieListModel currentSelfie;
    /**
     * selfieList is shared with the pager adapter as the same instance; resultList holds the
     * selfies scored during this visit, in scoring order.
     */
    List<SelfieListModel> selfieList, resultList;

    /**
     * hasMore is true when the last page held a multiple of 20 items; loadMore makes the topic
     * source request from one item before the end of the list.
     */
    boolean hasMore, loadMore;
    /**
     * Created lazily and reused by every request that shows a loading dialog.
     */
    ProgressDialog progressDialog;

    private TextView countView, nameView, scoreView, rankView, commentButton;
    TextView shareButton;
    private CircularImageView photoView;
    private ImageView roleView, titleBarLeft;
    ImageView titleBarRight;
    RelativeLayout titleBar;
    View contentLayout;

    List<SelfiePopWindowModel> popItems;
    PopWindowAdapter popAdapter;
    PopupWindow popWindow;
    /**
     * Set when the menu popup opens.
     */
    boolean popShowing;

    ShareManager shareHelper;
    private SelfieRatePopup ratePopup;
    EditText floorEdit;
    Handler handler = new Handler();

    private ProductImageLoader imageLoader;

    /**
     * Replaces, in place, each element of a with the element of b that has the same selfie id; if
     * b holds several matches, the last one wins. Example: a ids [1,2,3] and b ids [2] give a with
     * the second slot taken from b. If either list is null, a is returned untouched (possibly
     * null). Elements of b without a match in a are not added.
     */
    public static final List<SelfieListModel> mergeSelfies(List<SelfieListModel> a,
            List<SelfieListModel> b) {
        if (a == null || b == null) {
            return a;
        } else {
            for (int i = 0; i < a.size(); i++) {
                int item = a.get(i).getSelfieID();
                for (int j = 0; j < b.size(); j++) {
                    if (item == b.get(j).getSelfieID()) {
                        a.set(i, b.get(j));
                    }
                }
            }
        }
        return a;
    }

    /**
     * The given selfie is put first, then the list. Note that index is stored as the target id
     * rather than the page index, and selfieId is kept as the preview selfie id; the request code
     * is 10001.
     */
    public static void startTargetPreview(Activity context, SelfieListModel selfie,
            List<SelfieListModel> list, int index, int selfieId) {
        List<SelfieListModel> selfies = new ArrayList<SelfieListModel>();
        if (selfie != null) {
            selfies.add(selfie);
        }
        if (list != null) {
            selfies.addAll(list);
        }
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(selfies);
        model.setSelfieID(selfieId);
        model.setTargetID(index);
        model.setStatus(true);
        launch(context, model, 10001);
    }

    /**
     * The model travels as a Serializable extra under "preview_model"; startActivityForResult lets
     * the caller receive the intent built in returnScoreResult.
     */
    private static void launch(Activity context, SelfiePreviewModel model, int requestId) {
        Intent intent = new Intent(context, SelfieImagePreviewActivity.class);
        intent.putExtra("preview_model", model);
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 开始预览
     *
     * @param context
     * @param selfieList 图片列表
     * @param index 预览索引
     */
    public static void startPreview(Activity context, List<SelfieListModel> selfieList, int index) {
        // Uses request code 10001, like startTargetPreview, with scoring allowed.
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(selfieList);
        model.setIndex(index);
        model.setStatus(true);
        launch(context, model, 10001);
    }

    /**
     * 开始预览
     *
     * @param context
     * @param selfies 自拍列表
     * @param index 预览索引
     * @param count 已加载的打分自拍数
     * @param selfieId 自拍ID
     */
    public static void startGradePreview(Activity context, List<SelfieListModel> selfies,
            int index, int count, int selfieId) {
        // count becomes totalCount, which is the offset of the next score-list request; the
        // request code is 10003.
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(selfies);
        model.setGradeSize(count);
        model.setSelfieID(selfieId);
        model.setStatus(true);
        model.setIndex(index);
        launch(context, model, 10003);
    }

    /**
     * The tab's ordinal is shifted by one, so the first tab is sent as rank type 1, the second as
     * 2, and so on; canScore is stored as the model status and the request code is 10002.
     */
    public static void startRankPreview(Activity context, List<SelfieListModel> selfies,
            int targetId, int index, RankModel.TabType type, boolean canScore) {
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(selfies);
        model.setRankType(type.ordinal() + 1);
        model.setStatus(canScore);
        model.setTargetID(targetId);
        model.setIndex(index);
        launch(context, model, 10002);
    }

    /**
     * 开始预览
     *
     * @param context
     * @param selfieList 图片列表
     * @param index 预览索引
     * @param searchKey 搜索关键字
     */
    public static void startSearchPreview(Activity context, List<SelfieListModel> selfieList,
            int index, String searchKey) {
        // The key is kept so loadMoreSelfies can run the search again; the request code is 10004.
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(selfieList);
        model.setSearchKey(searchKey);
        model.setIndex(index);
        model.setStatus(true);
        launch(context, model, 10004);
    }

    /**
     * No preview model is sent, so onCreate takes the fetch-by-id path. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the screen, and no result is returned to the caller.
     */
    public static void startById(Context context, int selfieId) {
        Intent intent = new Intent(context, SelfieImagePreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("selfie_id", selfieId);
        intent.putExtra("message", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_selfie);

        // The application context serves the loaders, tasks and toasts; dialogs and popups are
        // built with the activity itself.
        context = getApplicationContext();
        TCAgent.onEvent(context,"爱自拍照片大屏展现次数");
        accountManager = AppPrefs.getInstance(context);
        imageLoader = ProductImageLoader.getInstance(context);
        // The model's values are copied into fields; later code reads the fields, not the model.
        previewModel = (SelfiePreviewModel)getIntent().getSerializableExtra("preview_model");
        fromMessage = getIntent().getBooleanExtra("message", false);
        selfieId = getIntent().getIntExtra("selfie_id", 0);
        if (previewModel != null) {
            pageIndex = previewModel.getIndex();
            targetId = previewModel.getTargetID();
            fromType = previewModel.getFromType();
            rankType = previewModel.getRankType();
            loadMore = previewModel.isLoadMore();
            totalCount = previewModel.getGradeSize();
            searchKey = previewModel.getSearchKey();
            canScore = previewModel.isStatus();
            previewSelfieId = previewModel.getSelfieID();
            // When a model exists its flag replaces the "message" extra, so the extra only decides
            // the path when no model came with the intent.
            fromMessage = previewModel.getFromMessage();
            if (selfieId != 0) {  //从消息中心跳转到此
                // Writing the id into the model keeps it in the saved state, from which it is read
                // back as selfieId.
                previewModel.setSelfieID(selfieId);
            }
        }
        new StringBuilder().append(targetId).append("===").append(previewSelfieId);
        titleBar = (RelativeLayout)findViewById(R.id.title_bar);
        titleBarLeft = (ImageView)findViewById(R.id.title_bar_left);
        titleBarRight = (ImageView)findViewById(R.id.title_bar_right);
        commentButton = (TextView)findViewById(R.id.commend_post);
        // The listener classes receive the activity, so they can reach its fields and methods.
        titleBarLeft.setOnClickListener(new PreviewCloseClickListener(this));
        titleBarRight.setOnClickListener(new PreviewMenuClickListener(this));
        commentButton.setOnClickListener(new PreviewPostDetailsClickListener(this));
        contentLayout = findViewById(R.id.content_layout);
        photoView = (CircularImageView)findViewById(R.id.photo);
        roleView = (ImageView)findViewById(R.id.role);
        nameView = (TextView)findViewById(R.id.name);
        countView = (TextView)findViewById(R.id.count);
        scoreView = (TextView)findViewById(R.id.fraction);
        rankView = (TextView)findViewById(R.id.rank);
        shareButton = (TextView)findViewById(R.id.share);
        shareButton.setOnClickListener(new ClickListener());
        nameView.setOnClickListener(new ClickListener());
        photoView.setOnClickListener(new ClickListener());

        // Saved state wins over the intent: the page position comes from "STATE_POSITION", and
        // resultList is restored only here.
        if (savedInstanceState != null) {
            previewModel = (SelfiePreviewModel)savedInstanceState.getSerializable("preview_model");
            pageIndex = savedInstanceState.getInt("STATE_POSITION");
            if (previewModel != null) {
                rankType = previewModel.getRankType();
                previewSelfieId = previewModel.getSelfieID();
                targetId = previewModel.getTargetID();
                loadMore = previewModel.isLoadMore();
                totalCount = previewModel.getGradeSize();
                searchKey = previewModel.getSearchKey();
                canScore = previewModel.isStatus();
                resultList = previewModel.getResultListModel();
                fromType = previewModel.getFromType();
                fromMessage = previewModel.getFromMessage();
                // Restored from the model's selfie id, which onCreate set from the "selfie_id"
                // extra when one was given.
                selfieId = previewModel.getSelfieID();
            }
        }
        // Only negative positions are clamped; a position past the end of the list is not checked
        // here.
        if (pageIndex < 0)
            pageIndex = 0;
        // Only "wxshare_result" broadcasts that carry this class's simple name as a category reach
        // the receiver; the registration is paired with the unregisterReceiver call in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        filter.addCategory(getClass().getSimpleName());
        registerReceiver(shareResultReceiver, filter);
        if (fromMessage && previewModel == null) {  //仅从消息中心进来，并且没有数据，重新加载
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(SelfieImagePreviewActivity.this);
            }
            // initPager then runs from LoadSelfieTask.onSuccess2 once the single selfie arrives.
            new LoadSelfieTask(context, progressDialog).execute();
        } else {
            initPager();
        }
    }

    /**
     * ViewPager默认的设置，以及初始化头部信息
     */
    private void initPager() {
        // The list is cast to ArrayList, so whatever the model holds must be an ArrayList.
        if (previewModel != null)
            selfieList = (ArrayList<SelfieListModel>)previewModel.getSelfieListModel();
        // For source 2 the count of loaded items decides: totalCount 40 gives true, 35 gives
        // false, and 0 gives true.
        if (fromType == 2) {
            hasMore = (totalCount % 20 == 0);
        } else {
            hasMore = hasFullPage(selfieList);
        }
        pager = (HackyViewPager)findViewById(R.id.pager);
        // 设置预览页面之间的间距
        pager.setPageMargin(0);
        // The adapter keeps the same list instance, so later appends to selfieList become pages
        // after notifyDataSetChanged.
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), selfieList);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PagePageChangeListener(this));
        // Requires a non-empty list and a pageIndex below its size. The info bar is filled before
        // the jump to the starting page.
        currentSelfie = selfieList.get(pageIndex);
        showSelfieInfo(currentSelfie);
        pager.setCurrentItem(pageIndex);
    }

    final void showSelfieInfo(SelfieListModel selfie) {
        // The comment button appears only for selfies linked to a post, meaning a nonzero post id.
        if (selfie.getPostID() == 0) {
            commentButton.setVisibility(View.GONE);
        } else {
            commentButton.setVisibility(View.VISIBLE);
        }
        imageLoader.displayThumbnail100(photoView, selfie.getAuthUser().getHeadUrl());
        // A non-empty role image takes priority; otherwise the view is cleared first, so no stale
        // image remains, and the level picture is loaded.
        if (selfie.getAuthUser().getRoleImg() != null
                && !selfie.getAuthUser().getRoleImg().equals("")) {
            imageLoader.displayThumbnail100(roleView, selfie.getAuthUser().getRoleImg());
        } else {
            roleView.setImageDrawable(null);
            imageLoader.displayThumbnail100(roleView, selfie.getAuthUser().getLevelPicURL());
        }
        nameView.setText("" + selfie.getAuthUser().getName());
        countView.setText(selfie.getScoreCount() + "人打分");
        // A rank text containing "还差" is shown as it is, any other rank gets the "排名: " prefix,
        // and a null rank shows the no-rank text.
        if (selfie.getRank() != null && selfie.getRank().contains("还差")) {
            rankView.setText(selfie.getRank());
        } else if (selfie.getRank() != null) {
            rankView.setText("排名: " + selfie.getRank());
        } else {
            rankView.setText("暂无排名");
        }
        shareButton.setVisibility(View.VISIBLE);
        // Despite its name, shareButton is the rate button: it is enabled only for selfies not yet
        // scored.
        if (selfie.isScore()) {
            shareButton.setText("已打分");
            shareButton.setEnabled(false);
        } else {
            shareButton.setText("立即打分");
            shareButton.setEnabled(true);
        }
        // Checked last, so it overrides the enabled state chosen above.
        if (!canScore) {
            shareButton.setEnabled(false);
        }
        scoreView.setText(selfie.getScore() + "分");
    }

    /**
     * 过滤掉自拍ID为0的数据
     */
    static List<SelfieListModel> filterValidSelfies(List<SelfieListModel> list) {
        // Returns a new list and leaves the input unchanged; null in gives null out. Example: ids
        // [5, 0, 7] give [5, 7].
        if (list == null) {
            return null;
        }
        List<SelfieListModel> validList = new ArrayList<SelfieListModel>();
        for (SelfieListModel model : list) {
            if (model.getSelfieID() != 0) {
                validList.add(model);
            }
        }
        return validList;
    }

    void sendReport(int objId, int reportType, String desc, int reportSource) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        // The arguments go in the order type, object id, description, source, which is the order
        // ReportTask.fetchRawResponse reads them back, not the parameter order of this method.
        new ReportTask(context, progressDialog).execute(reportType, objId, desc, reportSource);
    }

    void showPopWindow(View anchor) {
        popShowing = true;
        View popView = getLayoutInflater().inflate(R.layout.view_selfie_popwindow, null);
        ListView popList = (ListView)popView.findViewById(R.id.pop_list);
        // The menu is rebuilt on every opening, so its items match the current selfie and the
        // account's rights.
        popAdapter = new PopWindowAdapter(context, buildPopItems());
        popList.setAdapter(popAdapter);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A non-null background, even with no bitmap, is what lets outside touches dismiss a
        // PopupWindow on older Android versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        popWindow.setAnimationStyle(R.style.AnimationFade);
        popWindow.setOnDismissListener(new PreviewDismissListener(this));
        popList.setOnItemClickListener(new PopupItemClickListener(this));
        // Drops down from the anchor, 2 pixels below it.
        popWindow.showAsDropDown(anchor, 0, 2);
    }

    void startWorkerThread(String text, String extra, int code) {
        // Each call starts a new thread.
        new Thread(new ShareRunnable(this, text, extra, code)).start();
    }

    /**
     * 加载更多自拍
     *
     * @param source 0 话题, 1 排行榜, 2 打分, 3 搜索
     */
    void loadMoreSelfies(int source) {
        // With no list loaded, nothing is requested and no dialog is shown.
        if (selfieList == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        switch (source) {
            case 0: {
                int size = selfieList.size();
                // Example: with 20 items and loadMore set, the request starts at 19.
                int offset = loadMore ? size - 1 : size;
                new LoadTopicTask(context, progressDialog).execute(targetId, offset);
                break;
            }
            case 1:
                // LoadRankTask reads targetId as its start argument and the current list size as
                // its limit argument.
                new LoadRankTask(context, progressDialog).execute(targetId, selfieList.size());
                break;
            case 2:
                // The score list is requested by the preview selfie id, with totalCount as the
                // offset.
                new LoadListTask(context, progressDialog).execute(previewSelfieId, totalCount);
                break;
            case 3:
                if (searchKey != null) {
                    new SearchTask(context, progressDialog).execute(searchKey, selfieList.size());
                }
                break;
            default:
                break;
        }
    }

    /**
     * itemId is the menu index that buildPopItems assigned, not the row position in the list.
     */
    void handlePopItem(int itemId) {
        if (currentSelfie == null) {
            return;
        }
        switch (itemId) {
            case 0:
                // The edit screen opens and this one finishes without passing through
                // returnScoreResult.
                UploadSelfiePhoto.launchForUpdate(context, targetId, currentSelfie.getSelfieID());
                finish();
                break;
            case 1: {
                ToastUtil.showShortToast(context, "正在下载...");
                // The download runs on its own thread from the picture URL.
                Uri uri = Uri.parse(currentSelfie.getPicURL());
                new Thread(new ImageDownloadTask(this, uri)).start();
                break;
            }
            case 2: {
                int id = currentSelfie.getSelfieID();
                if (shareHelper == null) {
                    // Created once and reused; onDestroy releases it.
                    shareHelper = new ShareManager(this);
                }
                shareHelper.shareSelfie(id);
                break;
            }
            case 3: {
                // Reporting needs an account; without one the login screen opens instead.
                if (!accountManager.hasAccount()) {
                    Login.startLoginPage(context);
                    break;
                }
                Bundle bundle = new Bundle();
                // Dialog 10002 reads this bundle: report type 5 and the selfie id as the reported
                // object.
                bundle.putInt("report_type", 5);
                bundle.putInt("report_id", currentSelfie.getSelfieID());
                showDialog(10002, bundle);
                break;
            }
            case 4:
                showDialog(10006);
                break;
            default:
                break;
        }
    }

    /**
     * Duplicates are not filtered, so rating the same selfie twice adds it twice.
     */
    void addScoredSelfie(SelfieListModel selfie) {
        if (resultList == null) {
            resultList = new ArrayList<SelfieListModel>();
        }
        resultList.add(selfie);
        if (previewModel == null) {
            previewModel = new SelfiePreviewModel();
        }
        // Storing the list in the model keeps it in the saved state; onCreate reads it back from
        // there.
        previewModel.setResultListModel(resultList);
    }

    void sendSeedRequest() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        // SeedTask reads currentSelfie's id when it sends its request.
        new SeedTask(context, progressDialog).execute();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before the default back handling runs; returnScoreResult also
        // finishes the activity.
        returnScoreResult();
        super.onBackPressed();
    }

    final void returnScoreResult() {
        // Always RESULT_OK; the model holds only resultList under "score_model", and the list is
        // null when nothing was scored.
        Intent intent = new Intent();
        SelfiePreviewModel model = new SelfiePreviewModel();
        model.setSelfieListModel(resultList);
        intent.putExtra("score_model", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies until read returns zero or less (-1 at end of stream), using a buffer of 81960 bytes;
     * neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[81960];
        int len = in.read(buffer, 0, buffer.length);
        while (len > 0) {
            out.write(buffer, 0, len);
            len = in.read(buffer, 0, buffer.length);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live pager position is saved, so a restore reopens the page in view rather than the
        // launch index.
        outState.putInt("STATE_POSITION", pager != null ? pager.getCurrentItem() : pageIndex);
        if (previewModel != null) {
            outState.putSerializable("preview_model", previewModel);
        }
    }

    // 满一页(20条)时认为还有更多数据
    private static boolean hasFullPage(List<SelfieListModel> list) {
        // A multiple of 20 counts as full, including an empty list: 40 gives true, 35 gives false,
        // 0 gives true.
        return list != null && (list.size() % 20 == 0);
    }

    private final class ClickListener implements View.OnClickListener {

        private ClickListener() {
        }

        @Override
        public final void onClick(View v) {
            if (currentSelfie == null) {
                return;
            }
            // Photo and name both open the author's profile.
            switch (v.getId()) {
                case R.id.photo:
                    NewProfileActivity.start(context, currentSelfie.getAuthUser().getUid());
                    break;
                case R.id.name:
                    NewProfileActivity.start(context, currentSelfie.getAuthUser().getUid());
                    break;
                case R.id.share:
                    // On the viewer's own selfie that has not been shared yet, a hint dialog
                    // replaces the rate popup; otherwise rating needs an account.
                    if ((currentSelfie.getAuthUser().getUid() == accountManager.getUid())
                            && !currentSelfie.isShare()) {
                        AlertDialog.Builder builder = null;
                        // API levels above 10 support the themed builder constructor.
                        if (Build.VERSION.SDK_INT > 10) {
                            builder = new AlertDialog.Builder(SelfieImagePreviewActivity.this,
                                    R.style.dialog);
                        } else {
                            builder = new AlertDialog.Builder(SelfieImagePreviewActivity.this);
                        }
                        AlertDialog dialog = builder.setTitle("提示")
                                .setMessage("分享给朋友，就能为自己打分哦。点击右上角进行分享~")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setNegativeButton("确定", null)
                                .create();
                        dialog.show();
                    } else {
                        if (accountManager.hasAccount()) {
                            ratePopup = new SelfieRatePopup(SelfieImagePreviewActivity.this,
                                    new PreviewScoreCallback(SelfieImagePreviewActivity.this));
                            ratePopup.showRatePopup(currentSelfie.getSelfieID());
                        } else {
                            Login.startLoginPage(context);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rules in order: edit (0) is dropped when opened from messages, manage (4) needs privilege,
     * report (3) is hidden on the viewer's own selfie, and edit is hidden on others' selfies.
     * Example: a privileged user viewing another user's selfie gets download, share, report and
     * manage. A plain user viewing their own selfie gets edit, download, share.
     */
    final List<SelfiePopWindowModel> buildPopItems() {
        popItems = new ArrayList<SelfiePopWindowModel>();
        for (int i = 0; i < menuTitles.length; ++i) {
            if (fromMessage && i == 0) { //消息中心跳转没有修改自拍项
                continue;
            }
            if (accountManager.hasPrivilege() || i != 4) {
                // With no current selfie the ownership checks do not apply, so edit and report
                // both stay.
                if (currentSelfie == null
                        || accountManager.getUid() != currentSelfie.getAuthUser().getUid()
                        || i != 3) {//自己的自拍没有举报项目
                    if (currentSelfie != null
                            && currentSelfie.getAuthUser().getUid() != accountManager.getUid()
                            && i == 0) {//他人的自拍没有修改项
                        continue;
                    }
                    SelfiePopWindowModel item = new SelfiePopWindowModel();
                    item.setTitle(menuTitles[i]);
                    item.setId(i);
                    item.setResourceId(menuIcons[i]);
                    popItems.add(item);
                }
            }
        }
        return popItems;
    }

    @Override
    @Deprecated
    @SuppressLint("NewApi")
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Dialog ids: 10001 confirms a block, 10006 is the manage list (block or seed user), 10005
        // confirms a seed user, 10002 lists report types, 10004 confirms a report, and 10003 asks
        // for a report reason.
        final AlertDialog dialog;
        AlertDialog.Builder builder = null;
        // The themed builder constructor needs an API level above 10.
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        if (id == 10001) {
            builder.setTitle("请确认操作").setMessage("确定屏蔽此自拍吗?")
                    .setPositiveButton("确定", new FirstDialogConfirmListener(this))
                    .setNegativeButton("取消", new FirstDialogCancelListener(this));
            dialog = builder.create();
            return dialog;
        } else if (id == 10006) {
            builder.setTitle("管理者慎用！")
                    .setItems(new String[] { "屏蔽", "种子用户" }, new SecondDialogChoiceListener(this))
                    .setNegativeButton("取消", new SecondDialogCancelListener(this));
            dialog = builder.create();
            return dialog;
        } else if (id == 10005) {
            builder.setTitle("请确认操作").setMessage("确定设为种子用户吗?")
                    .setPositiveButton("确定", new ThirdDialogConfirmListener(this))
                    .setNegativeButton("取消", new ThirdDialogCancelListener(this));
            dialog = builder.create();
            return dialog;
        } else if (id == 10002) {
            builder.setTitle("举报")
                    .setItems(new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪", "其它" },
                            new ReportTypeListener(this, args))
                    .setNegativeButton("取消", new FourthDialogCancelListener(this));
            dialog = builder.create();
            return dialog;
        } else if (id == 10004) {
            builder.setTitle("举报").setMessage("确认举报？")
                    .setPositiveButton("确定", new ReportConfirmListener(this, args))
                    .setNegativeButton("取消", new ReportCancelListener(this));
            dialog = builder.create();
            return dialog;
        } else if (id == 10003) {
            builder.setPositiveButton("确定", new ReportInputConfirmListener(this, args))
                    .setNegativeButton("取消", new ReportInputCancelListener(this));
            dialog = builder.create();
            // The dialog is created first so its inflater builds the input view; floorEdit keeps
            // the field for the confirm listener.
            LayoutInflater inflater = dialog.getLayoutInflater();
            View view = inflater.inflate(R.layout.view_direct_floor_dialog, null);
            floorEdit = (EditText)view.findViewById(R.id.floor_value);
            dialog.setView(view);
            dialog.setTitle("举报理由");
            return dialog;
        }
        // Unknown ids fall back to the platform's handling without args.
        return super.onCreateDialog(id);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed here so it does not outlive the activity's window.
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
        if (ratePopup != null) {
            ratePopup.release();
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(shareResultReceiver);
        super.onDestroy();
    }

    /**
     * 图片预览适配器
     */
    private final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list instance as selfieList, so a null list shows zero pages.
         */
        public List<SelfieListModel> items;

        public PreviewPagerAdapter(FragmentManager fm, List<SelfieListModel> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return SelfieImageDetailFragment.newInstance(items.get(position).getPicURL());
        }
    }

    /**
     * The arguments given to execute arrive in fetchRawResponse in the same order; getResultType
     * tells the base task what type the response is parsed into, and onSuccess2 receives the
     * parsed object.
     */
    private final class LoadRankTask extends JsonRequestTask {

        protected LoadRankTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return RankModel.class;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // loadMoreSelfies passes targetId here as start and the list size as limit.
            int start = (Integer)args[0];
            int limit = (Integer)args[1];
            return MochaApi.getSelfieRank(accountManager.getString("accountId"),
                    accountManager.getUid(), start, rankType, limit);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @Override
        protected final void onSuccess2(Object result) {
            RankModel rankModel = (RankModel)result;
            if (rankModel == null) {
                hasMore = false;
                return;
            }
            List<SelfieListModel> rankList = rankModel.getRanks();
            if (rankList == null || rankList.size() == 0) {
                hasMore = false;
            } else {
                // Example: a page of 20 adds 20 to totalCount and keeps hasMore true; a page of 7
                // ends paging.
                totalCount += rankList.size();
                hasMore = hasFullPage(rankList);
                selfieList.addAll(rankList);
                // loadIndex must be a valid index into the grown list.
                currentSelfie = selfieList.get(loadIndex);
                showSelfieInfo(currentSelfie);
                if (previewModel == null) {
                    previewModel = new SelfiePreviewModel();
                }
                // Stored back into the model so a restore brings back the appended pages.
                previewModel.setSelfieListModel(selfieList);
                pagerAdapter.notifyDataSetChanged();
            }

        }

    }

    private final class LoadTopicTask extends JsonRequestTask {

        protected LoadTopicTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return SelfieTopicInfoModel.class;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            int topicId = (Integer)args[0];
            // Although named page, this is the item offset that loadMoreSelfies computed.
            int page = (Integer)args[1];
            return MochaApi.getSelfieTopicInfo(topicId, accountManager.getUid(), page);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @Override
        protected final void onSuccess2(Object result) {
            SelfieTopicInfoModel topicModel = (SelfieTopicInfoModel)result;
            if (topicModel == null) {
                hasMore = false;
                return;
            }
            List<SelfieListModel> topicList = topicModel.getSelfieList();
            if (topicList == null || topicList.size() == 0) {
                hasMore = false;
            } else {
                totalCount += topicList.size();
                // Same paging rule as the rank source: only a full page of 20 allows another
                // request.
                hasMore = hasFullPage(topicList);
                selfieList.addAll(topicList);
                currentSelfie = selfieList.get(loadIndex);
                showSelfieInfo(currentSelfie);
                if (previewModel == null) {
                    previewModel = new SelfiePreviewModel();
                }
                previewModel.setSelfieListModel(selfieList);
                pagerAdapter.notifyDataSetChanged();
            }

        }

    }

    final class SearchTask extends JsonRequestTask {

        protected SearchTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            // The type token gives a generic list type, so the response parses as a list of
            // selfies.
            return new SelfieListTypeTokenSecond(this).getType();
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            String key = (String)args[0];
            // 读取了偏移量，但搜索总是从0开始请求
            ((Integer)args[1]).intValue();
            return MochaApi.searchSelfie(accountManager.getString("accountId"),
                    accountManager.getUid(), key, 0);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object result) {
            // The search returns a bare list rather than a wrapper model.
            List<SelfieListModel> rankList = (List<SelfieListModel>)result;
            if (rankList == null || rankList.size() == 0) {
                hasMore = false;
            } else {
                totalCount += rankList.size();
                hasMore = hasFullPage(rankList);
                selfieList.addAll(rankList);
                currentSelfie = selfieList.get(loadIndex);
                showSelfieInfo(currentSelfie);
                if (previewModel == null) {
                    previewModel = new SelfiePreviewModel();
                }
                previewModel.setSelfieListModel(selfieList);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built when the activity object is constructed, so it exists before onCreate registers it.
     */
    private BroadcastReceiver shareResultReceiver = new ShareResultReceiver(this);

    final class ReportTask extends JsonRequestTask {

        protected ReportTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            // No model is parsed; onSuccess2 only shows a toast and ignores the result.
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            int type = (Integer)args[0];
            int objID = (Integer)args[1];
            String desc = (String)args[2];
            int reportSource = (Integer)args[3];
            return MochaApi.reportUser(accountManager.getUid(), type, objID, desc, accountManager
                    .getString("accountId"), reportSource);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "举报成功");
        }

    }

    final class BlockTask extends JsonRequestTask {

        protected BlockTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Uses currentSelfie at the moment the request is sent, which may differ from the
            // selfie shown when the menu opened.
            return MochaApi.blockSelfie(accountManager.getString("accountId"),
                    accountManager.getUid(), currentSelfie.getSelfieID());
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            // Only this task reports failure to the user; the other tasks leave onErrorCode empty.
            ToastUtil.showShortToast(context, "屏蔽失败");
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "屏蔽成功");
        }

    }

    final class SeedTask extends JsonRequestTask {

        protected SeedTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Marks the current selfie's author as a seed user by sending that selfie's id.
            return MochaApi.getSelfieSeed(accountManager.getString("accountId"),
                    accountManager.getUid(), currentSelfie.getSelfieID());
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "播种成功~");
        }

    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new ImageSavedHandler(this);

    private final class LoadSelfieTask extends JsonRequestTask {

        protected LoadSelfieTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return SelfieListModel.class;
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Fetches by the id taken from the intent or the saved state.
            return MochaApi.getSelfieInfo(accountManager.getString("accountId"),
                    accountManager.getUid(), selfieId);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @Override
        protected final void onSuccess2(Object result) {
            SelfieListModel selfieInfo = (SelfieListModel)result;
            // Only a non-null result builds the single-item list and the pager; otherwise the
            // screen stays without pages.
            if (selfieInfo != null) {
                previewModel = new SelfiePreviewModel();
                selfieList = new ArrayList<SelfieListModel>();
                selfieList.add(selfieInfo);
                previewModel.setSelfieListModel(selfieList);
                initPager();
            }
        }
    }

    final class LoadListTask extends JsonRequestTask {

        protected LoadListTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return new SelfieListTypeToken(this).getType();
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Called with previewSelfieId and totalCount from loadMoreSelfies.
            int index = (Integer)args[0];
            int listSize = (Integer)args[1];
            return MochaApi.scoreSelfie(accountManager.getString("accountId"),
                    accountManager.getUid(), index, listSize);
        }

        @Override
        protected final void onErrorCode(int errorCode) {

        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object result) {
            List<SelfieListModel> scoreList = (List<SelfieListModel>)result;
            // Items with selfie id 0 never become pages.
            List<SelfieListModel> validList = filterValidSelfies(scoreList);
            // If every item is filtered out, paging stops even after a full page from the server.
            if (validList == null || validList.size() == 0) {
                hasMore = false;
            } else {
                // 分页偏移按服务器返回的条数计算
                totalCount += scoreList.size();
                // Example: 20 items with 2 zero ids add 20 to totalCount, keep hasMore true and
                // add 18 pages.
                hasMore = hasFullPage(scoreList);
                selfieList.addAll(validList);
                currentSelfie = selfieList.get(loadIndex);
                showSelfieInfo(currentSelfie);
                if (previewModel == null) {
                    previewModel = new SelfiePreviewModel();
                }
                previewModel.setSelfieListModel(selfieList);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
