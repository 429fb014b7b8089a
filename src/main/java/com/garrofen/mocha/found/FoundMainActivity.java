/*
 * Shows the discovery list. It fetches a list of FoundInfo entries, wraps it in a FoundModel and
 * inflates one row per entry into a LinearLayout, each row with an icon, a title, a description,
 * up to four selfie thumbnails and a red dot. loadFoundData is the visible load path, with a
 * progress dialog and the bad-network view on error, while every onResume after the first reloads
 * in the background with isRefreshing false. Each successful load replaces foundModel and rebuilds
 * every row. foundModel is saved in the instance bundle, so a recreated activity renders without a
 * request.
 */
package com.garrofen.mocha.found;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.found.FoundInfo;
import com.garrofen.mocha.model.found.FoundModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 发现主页面
 */
public class FoundMainActivity extends BaseActivity {
    private LinearLayout contentLayout;
    private View loadingView;
    private View badNetworkView;

    /**
     * One listener is shared by every row; rows are told apart by the index stored in their tag.
     */
    private View.OnClickListener itemClickListener = new FoundItemClickListener(this);
    /**
     * True for loads from onCreate or the retry button, false for the onResume reload; a failed
     * request shows the bad-network view only when it is true.
     */
    private boolean isRefreshing;
    /**
     * Latest list from the server; null until the first load or a restore, and renderFoundList
     * does nothing while it is null.
     */
    FoundModel foundModel;

    /**
     * 是否是onResume第一次调用
     */
    private boolean isFirstResume = true;

    /**
     * Rebuilds the whole list from foundModel: hides the loading and error views, clears the
     * layout, adds one row per entry, fixes the dividers in a second pass and appends a footer.
     * Last, it tells the parent activity, cast to Home, whether any entry needs the tab red dot.
     */
    @SuppressLint("InflateParams")
    private void renderFoundList() {
        loadingView.setVisibility(View.GONE);
        badNetworkView.setVisibility(View.GONE);
        if (foundModel != null) {
            // Clearing first keeps repeated loads from stacking duplicate rows.
            contentLayout.removeAllViews();
            if (foundModel.getFoundInfos() != null) {
                int size = foundModel.getFoundInfos().size();
                for (int i = 0; i < size; i++) {
                    FoundInfo model = foundModel.getFoundInfos().get(i);
                    // The red-dot checks below need prefs; if the field is still null, the
                    // singleton is fetched for this row.
                    AppPrefs itemPrefs = prefs;
                    View itemView = null;

                    if (model != null) {
                        if (itemPrefs == null) {
                            itemPrefs = AppPrefs.getInstance(this);
                        }

                        itemView = LayoutInflater.from(this).inflate(
                                R.layout.found_item_layout, null);
                        View topMargin = itemView
                                .findViewById(R.id.found_item_top_margin);
                        ImageView imageView = (ImageView) itemView
                                .findViewById(R.id.found_item_img);
                        TextView titleView = (TextView) itemView
                                .findViewById(R.id.found_item_title);
                        TextView describeView = (TextView) itemView
                                .findViewById(R.id.found_item_describe);
                        View imgAreaView = itemView
                                .findViewById(R.id.found_item_img_area);
                        ImageView img1View = (ImageView) itemView
                                .findViewById(R.id.found_item_img1);
                        ImageView img2View = (ImageView) itemView
                                .findViewById(R.id.found_item_img2);
                        ImageView img3View = (ImageView) itemView
                                .findViewById(R.id.found_item_img3);
                        ImageView img4View = (ImageView) itemView
                                .findViewById(R.id.found_item_img4);
                        View leftBottomDivider = itemView
                                .findViewById(R.id.found_item_bottom_left_empty_divider);
                        View messageDot = itemView
                                .findViewById(R.id.found_message_dot);

                        ProductImageLoader imageFetcher = ProductImageLoader
                                .getInstance(this);
                        imageFetcher.displayThumbnail100(imageView,
                                model.getPicURL());
                        titleView.setText(model.getSubject());
                        describeView.setText(model.getSubjectDesc());

                        List<SelfieListModel> selfieList = model.getSelfieList();
                        // When the user has a selfie it always takes the first slot, leaving three
                        // slots for the list.
                        if (model.getUserSelfie() != null) {
                            img1View.setImageResource(R.drawable.product_default_pic_100);
                            imageFetcher.displayThumbnail300(img1View, model
                                    .getUserSelfie().getPicURL());
                            if (selfieList != null) {
                                // Cases fall through from highest to lowest: with 3 or more
                                // selfies, img4, img3 and img2 get items 2, 1 and 0, and with 1
                                // selfie only img2 is filled. An empty list matches no case, so
                                // the area stays visible with just the user's selfie.
                                switch (selfieList.size() > 3 ? 3 : selfieList.size()) {
                                    case 3:
                                        img4View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img4View, selfieList
                                                .get(2).getPicURL());
                                    case 2:
                                        img3View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img3View, selfieList
                                                .get(1).getPicURL());
                                    case 1:
                                        img2View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img2View, selfieList
                                                .get(0).getPicURL());
                                        break;
                                    default:
                                }
                            }
                        } else {
                            if (selfieList != null) {
                                // Without a user selfie, up to four list items fill img1 to img4
                                // by the same fall-through; for example, 2 items put item 1 in
                                // img2 and item 0 in img1. An empty or null list hides the whole
                                // image area.
                                switch (selfieList.size() > 4 ? 4 : selfieList.size()) {
                                    case 4:
                                        img4View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img4View, selfieList
                                                .get(3).getPicURL());
                                    case 3:
                                        img3View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img3View, selfieList
                                                .get(2).getPicURL());
                                    case 2:
                                        img2View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img2View, selfieList
                                                .get(1).getPicURL());
                                    case 1:
                                        img1View.setImageResource(R.drawable.product_default_pic_100);
                                        imageFetcher.displayThumbnail300(img1View, selfieList
                                                .get(0).getPicURL());
                                        break;
                                    case 0:
                                        imgAreaView.setVisibility(View.GONE);
                                    default:
                                }
                            } else {
                                imgAreaView.setVisibility(View.GONE);
                            }
                        }

                        // Layout tweaks keyed by entry id, with fall-through: 3 and 6 show the
                        // left bottom divider, 4 shows it and also, through case 7, hides the top
                        // margin, 5 and 7 only hide the top margin, and any other id keeps the
                        // layout defaults.
                        switch (model.getId()) {
                            case 3:
                                leftBottomDivider.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                leftBottomDivider.setVisibility(View.VISIBLE);
                            case 7:
                                topMargin.setVisibility(View.GONE);
                                break;
                            case 5:
                                topMargin.setVisibility(View.GONE);
                                break;
                            case 6:
                                leftBottomDivider.setVisibility(View.VISIBLE);
                            default:
                                break;
                        }

                        // Entry id 2 gets its red dot from the daily sign-in state; every other
                        // entry compares its last update ID with the one stored for that id.
                        if (model.getId() == 2) {
                            if (FoundRedDotUtil.canSignIn(model.isSignInToday(), itemPrefs)) {
                                messageDot.setVisibility(View.VISIBLE);
                            }
                        } else if (FoundRedDotUtil.hasNewUpdate(model.getId(),
                                model.getLastUpdateID(), itemPrefs)) {
                            messageDot.setVisibility(View.VISIBLE);
                        }
                    }

                    // The tag is the entry's index in getFoundInfos, which the shared click
                    // listener receives with the view.
                    if (itemView != null) {
                        itemView.setTag(i);
                        itemView.setOnClickListener(itemClickListener);
                        contentLayout.addView(itemView);
                    }
                }

                // Runs after all rows exist because each row's divider depends on the next row.
                // The last row always loses its left divider, and any row followed by a row with a
                // visible top margin loses it too. The footer is added only after this loop, so it
                // is never treated as a row.
                for (int j = 0; j < contentLayout.getChildCount(); j++) {
                    if (j == contentLayout.getChildCount() - 1) {
                        View v = contentLayout.getChildAt(j);
                        v.findViewById(R.id.found_item_bottom_left_empty_divider)
                                .setVisibility(View.GONE);
                        break;
                    }

                    View nextItem = contentLayout.getChildAt(j + 1);
                    if (nextItem.findViewById(R.id.found_item_top_margin).getVisibility() == View.VISIBLE) {
                        View v = contentLayout.getChildAt(j);
                        v.findViewById(R.id.found_item_bottom_left_empty_divider)
                                .setVisibility(View.GONE);
                    }
                }

                View footer = LayoutInflater.from(this).inflate(
                        R.layout.listview_footer_20dp, null);
                contentLayout.addView(footer);
            }
            ((Home) getParent())
                    .setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(
                            foundModel.getFoundInfos(), prefs));
        }
    }

    /**
     * Visible load: marks the request so that errors show the bad-network view, creates the
     * loading dialog on first use and shows the same one again later, then runs FoundListTask with
     * it.
     */
    final void loadFoundData() {
        isRefreshing = true;
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        } else {
            progressDialog.show();
        }
        FoundListTask task = new FoundListTask(getApplicationContext(),
                progressDialog);
        task.execute();
    }

    /**
     * Request for the discovery list: calls MochaApi.getExplore with the current user id, parses
     * the response with the type from FoundInfoListToken, and hands the result to renderFoundList
     * through foundModel.
     */
    final class FoundListTask extends JsonRequestTask {

        protected FoundListTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // prefs must already be set; onCreate assigns it before any task starts.
            return MochaApi.getExplore(prefs.getUid());
        }

        @Override
        protected final Type getResultType() {
            // onSuccess2 treats the parsed value as a List of FoundInfo.
            return new FoundInfoListToken(this).getType();
        }

        /**
         * Before rendering, removes from the first entry's selfie list every selfie with the same
         * ID as the user's own selfie, which renderFoundList already puts in the first slot. Only
         * the first entry is cleaned.
         */
        @Override
        protected final void onSuccess2(Object data) {
            @SuppressWarnings("unchecked")
            List<FoundInfo> lists = (List<FoundInfo>) data;
            if (lists != null && lists.size() > 0) {
                FoundInfo firstItem = lists.get(0);
                List<SelfieListModel> selfieList = firstItem.getSelfieList();
                if (firstItem.getUserSelfie() != null && selfieList != null) {
                    for (int i = 0; i < selfieList.size(); i++) {
                        if (firstItem.getUserSelfie().getSelfieID() == selfieList
                                .get(i).getSelfieID()) {
                            selfieList.remove(i);
                            // Stepping back rechecks the index that the next item shifted into.
                            // Example: IDs [5, 7, 5] with user selfie 5. Index 0 is removed, i
                            // returns to 0 and keeps 7, then the last 5 is removed, leaving [7].
                            i--;
                        }
                    }
                }
            }

            // A null or empty list still replaces the model, so renderFoundList clears the old
            // rows.
            foundModel = new FoundModel();
            foundModel.setFoundInfos(lists);
            renderFoundList();
        }

        @Override
        protected final void onErrorCode(int code) {
            if (isRefreshing) {
                badNetworkView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the views and listeners, then either renders the list saved in the instance bundle or
     * starts a visible load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_main_layout);

        prefs = AppPrefs.getInstance(this);
        contentLayout = (LinearLayout) findViewById(R.id.found_content);
        loadingView = findViewById(R.id.found_loading);
        badNetworkView = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(
                new RetryClickListener(this));

        TitleBar titleBar = (TitleBar) findViewById(R.id.found_title_bar);
        titleBar.setOnBtnClickListener(new TitleBarClickListener(this));

        if (savedInstanceState != null) {
            foundModel = (FoundModel) savedInstanceState
                    .getSerializable("foundModel");
        }

        if (foundModel != null) {
            renderFoundList();
        } else {
            loadFoundData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already loaded or restored the data, so
        // only later resumes reload. They pass a new plain Dialog instead of the loading dialog.
        if (!isFirstResume) {
            isRefreshing = false;
            FoundListTask task = new FoundListTask(getApplicationContext(),
                    new Dialog(this));
            task.execute();
        }
        isFirstResume = false;
    }

    /**
     * Stores the current model, possibly null, under the key onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("foundModel", foundModel);
    }
}
