/*
 * Shows a product list for one category, with a header holding a banner flipper, the current
 * category's name and count, and a column of video items, plus a popup for switching categories.
 * The isTerminated flag picks one of two modes, and each mode has its own info and paging
 * requests. Loading flows from setContentView or a user action into loadInfo, then a
 * BaseRequestTask subclass, then onSuccess2, which stores the JiarenModel in mJiarenInfo and calls
 * setData to fill the header and adapter. mCategoryId, mStartBeginIndex and
 * mJiarenInfo.productList are shared by every task. Load-more tasks append to that list and only
 * notify the adapter.
 */
package com.garrofen.mocha.bd.jiaren;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseCoinActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;
import com.garrofen.mocha.model.jiaren.JiarenModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.CoinView;
import com.garrofen.mocha.widget.FlipperView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields assigned but not declared here, mAuthManager and mLoadingDialog, are inherited from
 * BaseCoinActivity.
 */
public class JiarenActivity extends BaseCoinActivity{
    private TitleBar mTitleBar;
    private RefreshListView mListView;     //列表
    private CoinView mCoinView;
    private View mBadNetwork;

    /**
     * A response is treated as a full page when it has at least 20 items. Anything shorter turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Server offset for the next start-mode page. It counts every item received, including
     * duplicates dropped later, so it can be larger than productList.size(). Example: a 20-item
     * first page sets it to 20; a next page of 20 with 3 duplicates moves it to 40 while the list
     * holds 37.
     */
    private int mStartBeginIndex;
    /**
     * Last model returned by an info request. Load-more tasks append to its productList, and it is
     * saved in onSaveInstanceState so recreation can render without a request.
     */
    private JiarenModel mJiarenInfo;
    private JiarenAdapter mAdapter;
    /**
     * Created with the activity on the main thread; used to post downloaded drawables back to it.
     */
    private Handler mHandler = new Handler();
    private FlipperView mFlipperView;
    private LinearLayout mVideoContainer;
    private TextView mCategoryName;
    private TextView mCategoryCount;
    private PopupWindow mMoreWindow;
    private LinearLayout mContainer;
    /**
     * Category sent with every info and page request. It starts at 0, is synced from
     * categoryCurrent in setData, and is changed by a category tap.
     */
    private int mCategoryId;
    /**
     * Selects the end-mode requests and paging, the adapter mode, and whether the category count
     * is shown.
     */
    private boolean mIsTerminated;
    private ShareManager mShareManager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void startActivity(Context context, boolean isTerminated){
        Intent intent = new Intent(context, JiarenActivity.class);
        intent.putExtra("isTerminated", isTerminated);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("jiaren_info", mJiarenInfo);
        outState.putInt("jiaren_start_begin_index", mStartBeginIndex);
        outState.putBoolean("jiaren_is_terminated", mIsTerminated);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        mAuthManager = PreferenceStore.getInstance(this);
        mIsTerminated = getIntent().getBooleanExtra("isTerminated", false);

        setContentView(R.layout.jiaren_bd_layout);
        initTitleBar();
        initListView();
        mCoinView = (CoinView) findViewById(R.id.coin_view);
        mBadNetwork = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restores the list and reloads with the dialog, so another failure brings
                // the error view back.
                mBadNetwork.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                loadInfo(true);
            }
        });
        BackTop backTop = (BackTop) findViewById(R.id.back_to_top);
        backTop.setListView(mListView);

        if(savedInstanceState != null){
            mJiarenInfo = (JiarenModel) savedInstanceState.getSerializable("jiaren_info");
            mIsTerminated = savedInstanceState.getBoolean("jiaren_is_terminated", false);
            mStartBeginIndex = savedInstanceState.getInt("jiaren_start_begin_index", 0);
        }

        // A restored model is drawn straight away. Otherwise the first load shows the loading
        // dialog.
        if(mJiarenInfo != null){
            setData();
        }else{
            loadInfo(true);
        }
    }

    /**
     * animation decides whether the loading dialog appears. It also decides whether a failure
     * replaces the list with the error layout.
     */
    private void loadInfo(boolean animation){
        if(mIsTerminated){
            loadJiarenEndInfo(mCategoryId, animation);
        }else{
            loadJiarenStartInfo(mCategoryId, animation);
        }
    }

    private void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
                // The share manager is created on the first tap and reused afterwards.
                if(mShareManager == null){
                    mShareManager = new ShareManager(JiarenActivity.this);
                }
                mShareManager.shareLink(mJiarenInfo.shareURL, null ,null);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initListView() {
        mListView = (RefreshListView) findViewById(R.id.list_view);

        // Inflated without a parent because the list view becomes its owner through addHeaderView;
        // this is what the lint suppression covers.
        View header = LayoutInflater.from(this).inflate(R.layout.jiaren_bd_header, null);
        mFlipperView = (FlipperView) header.findViewById(R.id.flipper);
        mCategoryName = (TextView) header.findViewById(R.id.name);
        mCategoryCount = (TextView) header.findViewById(R.id.count);
        mVideoContainer = (LinearLayout) header.findViewById(R.id.video_container);

        //大小代分类
        if(mIsTerminated){
            mCategoryCount.setVisibility(View.GONE);
        }else{
            mCategoryCount.setVisibility(View.VISIBLE);
        }
        mFlipperView.setOnImageListener(new FlipperView.OnImageListener() {
            @Override
            public void onFirstImageSet(int width, int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mFlipperView.getLayoutParams();
                // Keeps the first banner image's aspect ratio at full screen width. Example: a
                // 750x300 image on a 1080-pixel screen gives 1080 * 0.4 = 432. The width * 1.0
                // forces floating-point division.
                params.height = (int)Math.round(ViewUtil.getScreenWidth(JiarenActivity.this) * (height / (width * 1.0)));
                mFlipperView.setLayoutParams(params);
            }
        });
        header.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagView();
            }
        });
        // Added as not selectable. Its rows still count in click positions, which is why
        // onItemClick subtracts the header count.
        mListView.addHeaderView(header, null, false);

        View footer = LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp, null);
        mListView.addFooterView(footer, null, false);

        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.listview_load_more, null);
        mListView.setLoadMoreView(loadMoreView);
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {

            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the dialog, so a failed refresh leaves the
                // current list on screen.
                loadInfo(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(mJiarenInfo != null && mJiarenInfo.productList != null){
                    // Converts a list position to a productList index. Example: with one header, a
                    // click at position 1 maps to product 0.
                    position -= mListView.getHeaderViewsCount();
                    if(position >= 0 && position < mJiarenInfo.productList.size()){
                        JiarenProductModel product = mJiarenInfo.productList.get(position);
                        ProductDetailsActivity.showJiarenProductDetails(JiarenActivity.this, product.id, true, false, 0);
                    }
                }
            }
        });
    }

    /**
     * End mode pages from the current list length. Start mode uses mStartBeginIndex, because
     * dropped duplicates make the list shorter than the server offset.
     */
    private void loadMore(){
        if(mIsTerminated){
            loadMoreEnd(mJiarenInfo.productList.size());
        }else{
            loadMoreStart(mStartBeginIndex);
        }
    }

    private void showTagView() {
        // The popup is built once and reused; a tap on its backdrop dismisses it.
        if (mMoreWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.view_new_tag_layout, null);
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreWindow.dismiss();
                }
            });
            mContainer = (LinearLayout) popView.findViewById(R.id.tag_container);
            TextView textView = (TextView) popView.findViewById(R.id.page_title);
            textView.setText(this.getString(R.string.catogory_select));
            mMoreWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            mMoreWindow.setFocusable(true);
            mMoreWindow.setOutsideTouchable(true);
            mMoreWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }
        // Without a model the popup exists but is not shown.
        if(mJiarenInfo == null){
            return;
        }
        mContainer.removeAllViews();
        List<JiarenCategoryModel> categoryList = mJiarenInfo.categoryList;
        if(categoryList != null && categoryList.size() > 0){
            // Number of three-slot rows, rounded up. Example: 7 categories give 7 / 3 = 2 with
            // remainder 1, so 3 rows.
            int rowCount = categoryList.size() / 3;
            if(categoryList.size() % 3 > 0){
                rowCount ++;
            }
            JiarenCategoryModel current = mJiarenInfo.categoryCurrent;
            for(int i=0;i<rowCount;i++){
                mContainer.addView(getRow(i * 3, categoryList, current));
            }

            // The popup is anchored to the window's decor view, offset by that view's negative
            // width and height, and only shown when there is at least one category.
            View rootView = getWindow().getDecorView();
            int height = rootView.getHeight();
            int width = rootView.getWidth();
            mMoreWindow.showAsDropDown(rootView, -width, -height);
        }
    }

    @SuppressLint("InflateParams")
    private View getRow(int position, List<JiarenCategoryModel> categoryList, JiarenCategoryModel current) {
        // Fills up to three slots starting at position. Each slot is tried only if the previous
        // one found an item, so later slots past the end of the list stay as inflated. Example:
        // position 6 with 7 categories fills tag1 with index 6; tag2 fails and tag3 is not tried.
        View convertView = LayoutInflater
                .from(this.getApplicationContext()).inflate(
                        R.layout.jiaren_more_item, null);
        if(setString(position, R.id.tag1, R.id.tag1_layout, categoryList, convertView, current)){
            if(setString(position + 1, R.id.tag2, R.id.tag2_layout, categoryList, convertView, current)){
                setString(position + 2, R.id.tag3, R.id.tag3_layout, categoryList, convertView, current);
            }
        }

        return convertView;
    }

    private boolean setString(int position, int tagId, int tagLayoutId, List<JiarenCategoryModel> stringList, View fatherView, JiarenCategoryModel current){
        // Returns false when position is past the end of the list. The slot is marked selected
        // when its id equals the current category's id.
        if(position < stringList.size()){
            RelativeLayout tagLayout = (RelativeLayout) fatherView.findViewById(tagLayoutId);
            TextView tag = (TextView) fatherView.findViewById(tagId);
            tag.setText(stringList.get(position).categoryName);
            tag.setVisibility(View.VISIBLE);
            if(current != null && stringList.get(position).id == current.id){
                tag.setSelected(true);
            }else{
                tag.setSelected(false);
            }
            // The list index is kept on the layout for the click handler to read back.
            tagLayout.setTag(position);
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreWindow.dismiss();
                    if(mJiarenInfo == null){
                        return;
                    }
                    // Child 0 of the slot layout is taken to be the tag TextView, so the layout
                    // must keep it first. Tapping the already selected category only closes the
                    // popup.
                    if(!((RelativeLayout)v).getChildAt(0).isSelected()){
                        Integer pos = (Integer) v.getTag();
                        List<JiarenCategoryModel> stringList = mJiarenInfo.categoryList;
                        // The index is checked again against the current categoryList, because a
                        // reload may have replaced the model after this row was built.
                        if(stringList != null && pos >= 0 && pos < stringList.size()){
                            // Setting the id before loadInfo makes the reload ask for the tapped
                            // category.
                            mCategoryId = stringList.get(pos).id;
                            loadInfo(true);
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    private void setData() {
        if(mJiarenInfo != null){
            if(TextUtils.isEmpty(mJiarenInfo.shareURL)){
                // With no share link, 0 is passed to the right button instead of the share icon.
                mTitleBar.setRightButton(0);
            }else{
                mTitleBar.setRightButton(R.drawable.share_white);
            }

            List<BannerListModel> bannerList = mJiarenInfo.bannerList;
            if (bannerList != null && bannerList.size() > 0) {
                mFlipperView.setVisibility(View.VISIBLE);
                mFlipperView.init(bannerList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mJiarenInfo == null) {
                            return;
                        }

                        List<BannerListModel> bannerList = mJiarenInfo.bannerList;
                        if (bannerList == null) {
                            return;
                        }
                        // The flipper tags each banner view with its index in bannerList, which is
                        // read back here.
                        Integer position = (Integer) v.getTag();
                        if (position < 0 || position >= bannerList.size()) {
                            return;
                        }

                        BannerListModel model = bannerList.get(position);
                        NavigationHelper.openBannerBySourceType(JiarenActivity.this, model, "嘉人");
                    }
                });
            } else {
                mFlipperView.setVisibility(View.GONE);
            }

            JiarenCategoryModel currentCategory = mJiarenInfo.categoryCurrent;
            if(currentCategory != null){
                // Syncs mCategoryId with the server's current category, so refresh and paging
                // request the same one.
                mCategoryId = currentCategory.id;
                if(TextUtils.isEmpty(currentCategory.categoryName)){
                    mCategoryName.setVisibility(View.GONE);
                    mCategoryCount.setVisibility(View.GONE);
                }else{
                    mCategoryName.setText(currentCategory.categoryName);
                    mCategoryCount.setText(currentCategory.productCount + getString(R.string.kuan));
                }
            }

            List<VideoListModel> videoList = mJiarenInfo.videoList;
            // A non-null but empty list still makes the container visible, with no items in it.
            if (videoList != null) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                for (int i = 0; i < videoList.size(); i++) {
                    View item = createVideoItem(videoList.get(i));
                    // The last item's padding is cleared so spacing only appears between items.
                    if (i == videoList.size() - 1){
                        item.setPadding(0, 0, 0, 0);
                    }
                    mVideoContainer.addView(item);
                }
            } else {
                mVideoContainer.setVisibility(View.GONE);
            }

            // The adapter is created once, so its mode is fixed by mIsTerminated at that point.
            if(mAdapter == null){
                mAdapter = new JiarenAdapter(this, mIsTerminated);
                mAdapter.setCoinView(mCoinView);
                mListView.setAdapter(mAdapter);
            }

            // This reads categoryCurrent with the same null check as the block above.
            if(currentCategory != null){
                mCategoryId = currentCategory.id;
            }
            mAdapter.setData(mJiarenInfo.productList);
            mAdapter.notifyDataSetChanged();
            // Load-more starts enabled only when the first page is full. Example: 12 products turn
            // it off, and 20 turn it on.
            mListView.setCanLoadMore(mAdapter.getCount() >= PAGE_SIZE);
        }
    }

    private View createVideoItem(final VideoListModel model) {
        View view = LayoutInflater.from(this).inflate(R.layout.jiaren_video_item, null);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
        TextView readNum = (TextView) view.findViewById(R.id.read_num);
        TextView replyNum = (TextView) view.findViewById(R.id.reply_num);
        TextView duration = (TextView) view.findViewById(R.id.duration);
        final ImageView typeImage = (ImageView) view.findViewById(R.id.type_image);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView description = (TextView) view.findViewById(R.id.description);
        View divider = view.findViewById(R.id.divider);

        // These views are reset to visible on every call because each item is freshly inflated
        // from the layout.
        duration.setVisibility(View.VISIBLE);
        readNum.setVisibility(View.VISIBLE);
        replyNum.setVisibility(View.VISIBLE);

        MyImageLoader.getInstance(this).loadScreenWidthMinus(image, model.picURL, 10);
        duration.setText(getDurationText(model.duration));

        final String sourceTypeUrl = model.sourceTypeURL;
        // A non-blank title shows the title, the type icon and the divider; otherwise all three
        // are hidden.
        if (model.title != null && !model.title.equals("")) {
            title.setText(model.title.trim());
            title.setVisibility(View.VISIBLE);
            typeImage.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            typeImage.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }

        TypefaceUtil.applyLineSpacing(title);
        TypefaceUtil.applyLineSpacing(description);

        int sourceType = model.sourceType;

        // Clears the icon and description before the type-specific branches decide what to show.
        typeImage.setImageDrawable(null);
        description.setText("");

        // Type 1 swaps the texts: the description goes in the title view and the title in the
        // description view. Type 2 only sets the counts. Other types leave the count views with
        // their layout text but visible.
        if (sourceType == 1) {
            title.setText(model.description != null ? model.description.trim() : "");
            description.setText(model.title != null ? model.title.trim() : "");
            readNum.setText(String.valueOf(model.viewCount));
            replyNum.setText(String.valueOf(model.replyCount));

        } else if (sourceType == 2) {
            readNum.setText(String.valueOf(model.viewCount));
            replyNum.setText(String.valueOf(model.replyCount));
        }

        // A source-type URL shows the icon and divider even when a missing title hid them above.
        if (!TextUtils.isEmpty(sourceTypeUrl)) {
            divider.setVisibility(View.VISIBLE);
            typeImage.setVisibility(View.VISIBLE);
            // The URL on the tag lets the later callback confirm the icon still belongs to this
            // URL.
            typeImage.setTag(sourceTypeUrl);
            ImageDownLoader.loadImage(sourceTypeUrl
                    , this, new ImageDownLoader.ImageDownLoadedListener() {
                        @Override
                        public void downloaded(final Drawable drawable) {
                            // The download callback's thread is not fixed by this code, so the
                            // drawable is applied through the main-thread handler.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // skip if the view was rebound to another url meanwhile
                                    if (sourceTypeUrl.equals(typeImage.getTag())) {
                                        typeImage.setImageDrawable(drawable);
                                    }
                                }
                            });
                        }
                    });
        }

        // The video id is read back from the tag in the click handler.
        view.setTag(model.id);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer id = (Integer) v.getTag();
                VideoNavigator.open(JiarenActivity.this,model.isVertical,id);
            }
        });

        return view;
    }

    /**
     * Formats seconds by recursing on the remainder. Seconds below 10 get a leading zero; minutes
     * and hours do not. Examples: 5 gives 05", 75 gives 1'15", and 3725 gives 1:2'05", since 3725
     * / 3600 = 1 and the remaining 125 gives 2'05".
     */
    private String getDurationText(int duration){
        if(duration < 10){
            return "0" + duration + "\"";
        }else if(duration < 60){
            return duration + "\"";
        }else if(duration < 60 * 60){
            return duration / 60 + "'" + getDurationText(duration % 60);
        }else{
            return duration / (60 * 60) + ":" + getDurationText(duration % (60 * 60));
        }
    }

    /**
     * 加载大代信息
     */
    private void loadJiarenStartInfo(int productId, boolean animation) {
        // The dialog is created on first need and shown again later. When animation is false the
        // task is told the dialog is not required. The productId argument carries mCategoryId.
        if(animation) {
            if (mLoadingDialog == null) {
                mLoadingDialog = CustomDialogUtil
                        .showCustomDialog(this);
            }else {
                mLoadingDialog.show();
            }
        }

        // The category id reaches requestData as params[0].
        new LoadStartInfoTask(this, mLoadingDialog, animation).execute(productId);
    }

    /**
     * 加载小代信息
     */
    private void loadJiarenEndInfo(int productId, boolean animation) {
        // Same dialog handling as loadJiarenStartInfo, but the request goes to the end-mode
        // endpoint.
        if(animation) {
            if (mLoadingDialog == null) {
                mLoadingDialog = CustomDialogUtil
                        .showCustomDialog(this);
            }else {
                mLoadingDialog.show();
            }
        }

        new LoadEndInfoTask(this, mLoadingDialog, animation).execute(productId);
    }

    private void loadMoreStart(int beginIndex) {
        // Page loads run with no dialog, and their onFailure is empty, so a failed page leaves the
        // list as it was.
        new LoadMoreStartTask(this, null, false).execute(beginIndex);
    }

    private void loadMoreEnd(int beginIndex) {
        new LoadMoreEndTask(this, null, false).execute(beginIndex);
    }

    /**
     * BaseRequestTask drives the hooks: requestData fetches the raw response, getDataType names
     * the type it is turned into, and onSuccess2 receives the result.
     */
    private class LoadStartInfoTask extends BaseRequestTask {
        private boolean showLoading;

        protected LoadStartInfoTask(Context context, Dialog dialog, boolean showLoading) {
            super(context, dialog);
            this.showLoading = showLoading;
        }

        @Override
        protected String requestData(Object[] params) {
            return WebServiceHelper.startJiarenActivity((int) params[0]);
        }

        @Override
        protected void onPrepare() {
            // Ends the pull-to-refresh indicator for this request.
            mListView.stopRefresh();
        }

        @Override
        protected void onSuccess2(Object data) {
            mJiarenInfo = (JiarenModel) data;
            setData();
            if(mJiarenInfo != null && mJiarenInfo.productList != null){
                // Resets the paging offset to the first page's size so load-more continues after
                // it. End mode does not need this because it pages by list length.
                mStartBeginIndex = mJiarenInfo.productList.size();
            }
        }

        @Override
        protected boolean isDialogRequired() {
            return showLoading;
        }

        @Override
        protected void onFailure(int errorCode) {
            // Only dialog-backed loads replace the list with the error layout. Refresh failures
            // keep the existing rows.
            if(showLoading){
                mBadNetwork.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Type getDataType() {
            return JiarenModel.class;
        }
    }

    private class LoadEndInfoTask extends BaseRequestTask {
        private boolean showLoading;

        protected LoadEndInfoTask(Context context, Dialog dialog, boolean showLoading) {
            // Same as LoadStartInfoTask, but it calls the end-mode endpoint and leaves
            // mStartBeginIndex untouched.
            super(context, dialog);
            this.showLoading = showLoading;
        }

        @Override
        protected String requestData(Object[] params) {
            return WebServiceHelper.endJiarenActivity((int) params[0]);
        }

        @Override
        protected void onPrepare() {
            mListView.stopRefresh();
        }

        @Override
        protected void onSuccess2(Object data) {
            mJiarenInfo = (JiarenModel) data;
            setData();
        }

        @Override
        protected boolean isDialogRequired() {
            return showLoading;
        }

        @Override
        protected void onFailure(int errorCode) {
            if(showLoading){
                mBadNetwork.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Type getDataType() {
            return JiarenModel.class;
        }
    }

    private class LoadMoreEndTask extends BaseRequestTask {
        private int index;
        private boolean showLoading;

        protected LoadMoreEndTask(Context context, Dialog dialog, boolean showLoading) {
            super(context, dialog);
            this.showLoading = showLoading;
        }

        @Override
        protected String requestData(Object[] params) {
            index = (int) params[0];
            // index is the current productList size passed in by loadMore.
            return WebServiceHelper.getJiarenEndProducts(mCategoryId, index);
        }

        @Override
        protected void onPrepare() {
            // Ends the load-more indicator for this request.
            mListView.stopLoadMore();
        }

        @Override
        protected void onSuccess2(Object data) {
            List<JiarenProductModel> list = (List<JiarenProductModel>) data;
            // New products are appended without a duplicate check, since end mode pages by the
            // list's own length.
            mJiarenInfo.productList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // A short page ends paging. Example: 8 items back from a request turn load-more off.
            mListView.setCanLoadMore(list.size() >= PAGE_SIZE);
        }

        @Override
        protected boolean isDialogRequired() {
            return showLoading;
        }

        @Override
        protected void onFailure(int errorCode) {

        }

        @Override
        protected Type getDataType() {
            return new TypeToken<List<JiarenProductModel>>(){}.getType();
        }
    }

    private class LoadMoreStartTask extends BaseRequestTask {
        private int index;
        private boolean showLoading;

        protected LoadMoreStartTask(Context context, Dialog dialog, boolean showLoading) {
            super(context, dialog);
            this.showLoading = showLoading;
        }

        @Override
        protected String requestData(Object[] params) {
            index = (int) params[0];
            // index is mStartBeginIndex, the count of items received so far.
            return WebServiceHelper.getJiarenStartProducts(mCategoryId, index);
        }

        @Override
        protected void onPrepare() {
            mListView.stopLoadMore();
        }

        @Override
        protected void onSuccess2(Object data) {
            List<JiarenProductModel> list = (List<JiarenProductModel>) data;
            // The offset advances by the raw count before duplicates are removed, keeping it
            // aligned with server paging.
            mStartBeginIndex += list.size();

            List<JiarenProductModel> nonRepeatList = new ArrayList<>();
            // Each new product is compared by id with every product already in the list. New items
            // are not compared with each other.
            for(JiarenProductModel nmodel : list){
                boolean isRepeat = false;
                for(JiarenProductModel owmodel : mJiarenInfo.productList){
                    if(nmodel.id == owmodel.id){
                        isRepeat = true;
                        break;
                    }
                }
                if(!isRepeat){
                    nonRepeatList.add(nmodel);
                }
            }

            mJiarenInfo.productList.addAll(nonRepeatList);
            mAdapter.notifyDataSetChanged();
            // Uses the raw page size, so a full page made only of duplicates still allows another
            // load.
            mListView.setCanLoadMore(list.size() >= PAGE_SIZE);
        }

        @Override
        protected boolean isDialogRequired() {
            return showLoading;
        }

        @Override
        protected void onFailure(int errorCode) {

        }

        @Override
        protected Type getDataType() {
            // TypeToken keeps the generic List element type so the response becomes a list of
            // JiarenProductModel.
            return new TypeToken<List<JiarenProductModel>>(){}.getType();
        }
    }
}
