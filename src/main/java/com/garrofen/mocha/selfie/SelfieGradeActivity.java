/*
 * Shows a list of selfies returned by MochaApi.scoreSelfie under a header built from the current
 * user's selfie (picture, rank, score count and score), and pages that list from the server.
 * refresh, pullRefresh and loadMore each set the timedOut and refreshing flags and then start a
 * SelfieGradeTask. When the response arrives, the task reads those flags to choose between
 * replacing the list through displaySelfies and appending only new items. The task and the
 * activity share offset, selfieList, adapter and saveModel, and saveModel and userSelfie survive
 * recreation through the saved-instance Bundle. blurCenterStrip is a standalone static helper that
 * blurs a horizontal band of a bitmap.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshPicListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.SelfieListSaveModel;
import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ClassName: SelfieGradeActivity
 * @Description: 爱自拍打分页
 */
public class SelfieGradeActivity extends BaseActivity {

    private final double ratio = 1.1869918699186992;

    private View badNetworkLayout;
    RefreshPicListView listView;
    SelfieListModel userSelfie;
    /**
     * The rows currently shown; displaySelfies replaces this list, and the load-more path appends
     * to it.
     */
    List<SelfieListModel> selfieList;
    ShareManager shareHelper;
    SelfieGradeAdapter adapter;
    /**
     * Count of items received since the last reset. refresh and pullRefresh zero it, every
     * successful response adds its size, and loadMore passes it unchanged as the task argument so
     * the next request continues after the items already held.
     */
    int offset;
    /**
     * True only while a pull-to-refresh is the latest request; it makes onErrorCode show a toast
     * instead of the bad-network layout.
     */
    boolean refreshing;
    /**
     * True only while a load-more is the latest request; it makes onSuccess2 append instead of
     * replace, and it makes showBadNetwork show a toast instead of toggling the layout.
     */
    boolean timedOut;
    BackTop backTop;
    /**
     * Holds the list last passed to displaySelfies; it is written to the saved-instance Bundle so
     * a recreated activity can show it again without a new request.
     */
    private SelfieListSaveModel saveModel;

    /**
     * Request task shared by all three loading paths. The flags are read when the response
     * arrives, not when the request starts, so a later call to refresh, pullRefresh or loadMore
     * changes how an earlier pending response is handled.
     */
    final class SelfieGradeTask extends JsonRequestTask {

        protected SelfieGradeTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            int selfieId = (Integer) args[0];
            // The first argument, which every caller passes as the current offset, becomes the
            // last parameter of scoreSelfie, after the account id, the uid and the header selfie's
            // ID.
            return MochaApi.scoreSelfie(prefs.getString("accountId"), prefs.getUid(), SelfieGradeActivity.this.userSelfie.getSelfieID(), selfieId);
        }

        @Override
        protected final Type getResultType() {
            return new GradeListTypeToken(this).getType();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object data) {
            List<SelfieListModel> models = (List<SelfieListModel>) data;
            if (models != null) {
                // Counted before the branch so both the first-page path and the load-more path
                // advance offset; a null response leaves offset unchanged.
                offset += models.size();
            }

            // Load-more path: each returned item is appended only if no held item has the same
            // selfie ID. Example: with offset 20, a page of 20 containing 2 IDs already shown
            // appends 18 items, offset becomes 40, and loading more stays enabled because the page
            // was full.
            if (timedOut) {
                if (models != null) {
                    for (int i = 0; i < models.size(); ++i) {
                        boolean repeat = false;
                        SelfieListModel selfieListModel = models.get(i);
                        if (SelfieGradeActivity.this.selfieList != null && selfieListModel != null) {
                            for (int j = 0; j < SelfieGradeActivity.this.selfieList.size(); ++j) {
                                SelfieListModel temp = SelfieGradeActivity.this.selfieList.get(j);
                                if (temp.getSelfieID() == selfieListModel.getSelfieID()) {
                                    repeat = true;
                                    break;
                                }
                            }
                        }
                        if (!repeat) {
                            SelfieGradeActivity.this.selfieList.add(models.get(i));
                        }
                    }
                    SelfieGradeActivity.this.adapter.notifyDataSetChanged();
                }
                // Runs even for a null page, so the footer's loading state always ends; load more
                // is then enabled only if the page was full.
                SelfieGradeActivity.this.listView.stopLoadMore();
                SelfieGradeActivity.this.listView.setCanLoadMore(SelfieGradeActivity.isFullPage(models));
            } else {
                SelfieGradeActivity.this.showBadNetwork(false);
                SelfieGradeActivity.this.displaySelfies(models);
            }
        }

        @Override
        protected final void onErrorCode(int code) {
            // Failures during load more or pull refresh keep the current rows and only show a
            // timeout toast; a failed initial load shows the bad-network layout instead.
            if (SelfieGradeActivity.this.timedOut || SelfieGradeActivity.this.refreshing) {
                if (SelfieGradeActivity.this.timedOut) {
                    SelfieGradeActivity.this.listView.stopLoadMore();
                } else {
                    SelfieGradeActivity.this.listView.stopRefresh();
                }
                ToastUtil.showLongToast(context, R.string.network_timeout);
            } else {
                showBadNetwork(true);
            }
        }
    }

    /**
     * Crops the middle third of the bitmap and returns a stack-blurred copy of it (radius 35).
     */
    static Bitmap blurCenterStrip(Bitmap bitmap) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // The strip starts one third of the way down and is one third of the height tall; for a
        // 300-pixel-high bitmap it covers rows 100 to 199.
        Bitmap strip = Bitmap.createBitmap(bitmap, 0, sourceHeight / 3, sourceWidth, sourceHeight / 3);
        // Copied as a mutable bitmap because the setPixels call at the end needs one.
        Bitmap blurred = strip.copy(strip.getConfig(), true);
        int w = blurred.getWidth();
        int h = blurred.getHeight();
        int[] pix = new int[w * h];
        blurred.getPixels(pix, 0, w, 0, 0, w, h);

        int radius = 35;
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width, 71 for radius 35. divSum is the total of the triangular weights
        // radius+1-|i| across that window, (radius+1)^2 = 1296, so a weighted channel sum never
        // exceeds 255 * 1296 and always indexes inside dv.
        int div = radius + radius + 1;
        // Per-channel output of the horizontal pass, which the vertical pass reads as its input.
        // pix keeps the original pixels until then, so their alpha can be restored.
        int[] reds = new int[wh];
        int[] greens = new int[wh];
        int[] blues = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int divSum = (radius + 1) * (radius + 1);
        // dv turns a weighted sum into its average by table lookup instead of dividing for each
        // pixel; for example, dv[1296 * 128] is 128.
        int[] dv = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            dv[i] = i / divSum;
        }
        // Ring buffer of the channel triples currently in the window. stackPointer marks the
        // centre; entries after it form the incoming half (the In sums) and the rest form the
        // outgoing half (the Out sums).
        int[][] stack = new int[div][3];

        // horizontal pass
        int yw = 0;
        int yi = 0;
        for (int y = 0; y < h; y++) {
            int rInSum = 0, gInSum = 0, bInSum = 0;
            int rOutSum = 0, gOutSum = 0, bOutSum = 0;
            int rSum = 0, gSum = 0, bSum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Samples left of the row are clamped to column 0, so the left edge is padded by
                // repeating the first pixel.
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                int rbs = radius + 1 - Math.abs(i);
                rSum += sir[0] * rbs;
                gSum += sir[1] * rbs;
                bSum += sir[2] * rbs;
                // Pixels right of the centre go into the In sums; the centre and the pixels left
                // of it go into the Out sums, which matches how the sliding step moves weight.
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < w; x++) {
                // Each step writes the current average, then slides the window one pixel. The Out
                // half loses one unit of weight, the oldest entry leaves the ring, the next pixel
                // enters at the far edge, the In half gains one unit, and the new centre moves
                // from the In sums to the Out sums.
                reds[yi] = dv[rSum];
                greens[yi] = dv[gSum];
                blues[yi] = dv[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                int[] sir = stack[(stackPointer - radius + div) % div];
                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                // vmin depends only on the column, so it is filled during the first row and reused
                // for every later row; it clamps the incoming pixel to the last column.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                yi++;
            }
            yw += w;
        }

        // vertical pass
        for (int x = 0; x < w; x++) {
            int rInSum = 0, gInSum = 0, bInSum = 0;
            int rOutSum = 0, gOutSum = 0, bOutSum = 0;
            int rSum = 0, gSum = 0, bSum = 0;
            // yp starts radius rows above the top, and Math.max clamps those rows to row 0, so the
            // top edge repeats the first row. yp stops advancing once i reaches hm, so a strip
            // shorter than the window repeats its last row.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = reds[yi];
                sir[1] = greens[yi];
                sir[2] = blues[yi];
                int rbs = radius + 1 - Math.abs(i);
                rSum += reds[yi] * rbs;
                gSum += greens[yi] * rbs;
                bSum += blues[yi] * rbs;
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackPointer = radius;
            for (int y = 0; y < h; y++) {
                // keep the original alpha
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                int[] sir = stack[(stackPointer - radius + div) % div];
                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                // vmin is refilled for the vertical pass, this time with row offsets (row index
                // times w) clamped to the last row; it is again computed on the first column and
                // reused.
                if (x == 0) {
                    vmin[y] = Math.min(y + radius + 1, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = reds[p];
                sir[1] = greens[p];
                sir[2] = blues[p];

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                yi += w;
            }
        }
        blurred.setPixels(pix, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Full reload from the first page. Both flags are cleared, so the result replaces the list and
     * a failure shows the bad-network layout. An existing progress dialog is shown again; a newly
     * created one is handed to the task as it is.
     */
    final void refresh() {
        this.timedOut = false;
        this.refreshing = false;
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        } else {
            progressDialog.show();
        }
        offset = 0;
        new SelfieGradeTask(this, progressDialog).execute(offset);
    }

    /**
     * Pull-to-refresh also restarts from offset 0 but dismisses the progress dialog instead of
     * showing it; the list's refresh state ends through stopRefresh in displaySelfies.
     */
    void pullRefresh() {
        this.timedOut = false;
        this.refreshing = true;
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        offset = 0;
        progressDialog.dismiss();
        new SelfieGradeTask(this, progressDialog).execute(offset);
    }

    /**
     * Next page: offset is left as accumulated so the request continues after the rows already
     * held, and timedOut makes the response append instead of replace.
     */
    void loadMore() {
        this.timedOut = true;
        this.refreshing = false;
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.dismiss();
        new SelfieGradeTask(this, progressDialog).execute(offset);
    }

    /**
     * During load more, the existing rows stay on screen and a timeout toast is shown; otherwise
     * show sets the layout's visibility.
     */
    private void showBadNetwork(boolean show) {
        if (timedOut) {
            ToastUtil.showLongToast(this, R.string.network_timeout);
        } else {
            badNetworkLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("NewApi")
    private void displaySelfies(List<SelfieListModel> models) {
        if (saveModel == null) {
            saveModel = new SelfieListSaveModel();
        }
        saveModel.setSelfieList(models);
        if (models != null && models.size() > 0) {
            selfieList = models;
            if (adapter == null) {
                adapter = new SelfieGradeAdapter(this, selfieList);
                listView.setAdapter(adapter);
            } else {
                adapter.selfieList = selfieList;
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
            }
            listView.setCanLoadMore(isFullPage(models));
        } else {
            listView.stopRefresh();
            showBadNetwork(true);
        }
    }

    /**
     * A page of fewer than 20 items is taken as the last one: 12 items gives false, 20 gives true,
     * and null gives false.
     */
    private static boolean isFullPage(List<SelfieListModel> models) {
        return models != null && models.size() >= 20;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview result carries updated models, which mergeSelfies combines with selfieList
        // before the rows are redrawn. Null extras or an empty list leave the screen unchanged.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            if (data != null) {
                SelfiePreviewModel model = (SelfiePreviewModel) data.getSerializableExtra("score_model");
                if (model != null && model.getSelfieListModel() != null && model.getSelfieListModel().size() != 0) {
                    SelfieImagePreviewActivity.mergeSelfies(this.selfieList, model.getSelfieListModel());
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(this, "爱自拍打分列表页展示次数");
        prefs = AppPrefs.getInstance(this);
        shareHelper = new ShareManager(this);
        Bundle bundle = getIntent().getExtras();
        // The intent's selfie takes priority; the saved copy is used only when the intent has
        // none.
        if (bundle != null) {
            userSelfie = (SelfieListModel) bundle.getSerializable("userSelfie");
        }

        if (savedInstanceState != null) {
            saveModel = (SelfieListSaveModel) savedInstanceState.getSerializable("listModel");
            if (saveModel != null) {
                selfieList = saveModel.getSelfieList();
            }
            if (userSelfie == null) {
                userSelfie = (SelfieListModel) savedInstanceState.getSerializable("userSelfie");
            }
        }

        setContentView(R.layout.selfie_grade_activity);

        backTop = (BackTop) findViewById(R.id.back_to);
        backTop.setListener(new GradeBackTopListener(this));
        badNetworkLayout = findViewById(R.id.bad_network_layout);
        
        findViewById(R.id.selfie_grade_back).setOnClickListener(new GradeCloseListener(this));
        if (userSelfie == null) {
            showBadNetwork(true);
            return;
        }
        
        findViewById(R.id.retry).setOnClickListener(new GradeActionListener2(this));
        listView = (RefreshPicListView) findViewById(R.id.selfie_grade_columnlist);
        RefreshPicListView pullList = listView;
        // The header shows the user's own selfie. Its picture is loaded into backImg with a
        // listener that also receives headerImg, and the rank, score count and score are set as
        // text.
        View view = LayoutInflater.from(this).inflate(R.layout.selfie_grade_header_view, null);
        ImageView headerImg = (ImageView) view.findViewById(R.id.selfie_grade_header_bg);
        ImageView backImg = (ImageView) view.findViewById(R.id.selfie_grade_header_pic);
        ProductImageLoader imageLoader = ProductImageLoader.getInstance(this);
        String picURL = userSelfie.getPicURL();
        GradeImageLoadListener listener = new GradeImageLoadListener(this, headerImg, backImg);
        if (picURL != null) {
            imageLoader.imageLoader.displayImage(picURL, backImg, imageLoader.displayOptions, listener);
        }
        ((TextView) view.findViewById(R.id.selfie_grade_header_rank)).setText("排名:" + userSelfie.getRank());
        ((TextView) view.findViewById(R.id.selfie_grade_header_score_count)).setText(userSelfie.getScoreCount() + "人打分");
        ((TextView) view.findViewById(R.id.selfie_grade_header_score)).setText(userSelfie.getScore() + "分");
        view.findViewById(R.id.selfie_grade_share).setOnClickListener(new GradeReloadClickListener(this));

        // Header and footer are added as non-selectable views, so they do not act as list rows.
        pullList.addHeaderView(view, null, false);
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_50dp, null), null, false);
        listView.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.listview_load_more, null));
        listView.setListViewListener(new GradeActionListener(this));
        listView.setOnItemClickListener(new GradeItemClickListener(this));
        listView.setOnScrollListener(new GradeScrollListener(this));

        // Without a restored list, the first page is requested. Otherwise the restored list is
        // shown directly, with offset set to its size so the next load more continues after it,
        // and with both flags cleared so an empty list shows the bad-network layout.
        if (selfieList == null) {
            refresh();
        } else {
            this.timedOut = false;
            this.refreshing = false;
            offset = selfieList.size();
            displaySelfies(selfieList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the same two keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putSerializable("listModel", saveModel);
        outState.putSerializable("userSelfie", userSelfie);
    }
}
