/*
 * Shows one product's detail page and lets the signed-in user like or vote on it and write, edit
 * or hide comments. The screen is a header with the photo, score, star spread, buy guide, shop
 * list and recommended videos, then a comment list with three tabs. setupContent wires the views,
 * then either restores ProductDetailsModel from saved state or fetches it with LoadDetailsTask. A
 * fetched model is split into three comment lists, shown through selectTab and bound to the header
 * by bindProductDetails. tabType is shared by tab switching, paging and the comments task, and
 * isVote switches the like label, sort type and like request. The comment popup goes through
 * LoadUsedTask when needed, then submitComment picks AddCommentTask or UpdateCommentTask.
 */
package com.garrofen.mocha.product.details;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.ProductUsedModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.gobuy.BuyProductPicModel;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.model.product.details.ProductDetailsModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.model.product.details.VoteResultModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ImageCache;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版商品详情页 <br/>
 * 支持投票功能，购买引导
 */
public class NewProductDetailsActivity extends BaseCoinActivity {

    /**
     * Created on first share by shareProduct and reused for later shares.
     */
    ShareManager shareHelper;

    /**商品Id*/
    int productId;
    /**我的点评*/
    private CommentModel myComment;
    private TitleBar titleBar;
    RefreshListView listView;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**评论列表*/
    private ProductCommentAdapter commentAdapter;

    private TextView likeText;
    private TextView commentText;
    private ImageView likeImg;
    private ImageView commentImg;

    /**
     * 是否是投票模式<br/>
     * 改变点赞的文字<br/>
     */
    private boolean isVote;
    /**
     * Text shown above the like count in the bottom bar, joined to the count with a newline.
     */
    private String likeLabel;
    /**
     * 进入后弹出点评弹出框
     */
    private boolean isRecommend;

    /**
     * 加载完成后传给滚动任务的跳转类型
     */
    private int jumpType;
    /**
     * Sent as the sort type to the detail and comment requests when isVote is true; NORMAL is sent
     * otherwise.
     */
    private static final String VOTE = "jiaren";
    private static final String NORMAL = "normal";
    /**
     * Null until LoadDetailsTask succeeds or saved state restores it. The like button ignores
     * clicks while it is null, and onSaveInstanceState stores it under "model".
     */
    ProductDetailsModel productDetails;
    private View headerView;
    private ImageView productPhoto;
    private TextView productName;
    private TextView scoreText;
    private TextView productContent;
    private TextView bestCommentTab;
    private TextView goodCommentTab;
    private TextView poorCommentTab;
    private LinearLayout buyContainer;
    LinearLayout danpinContainer;
    private LinearLayout starCountContainer;
    private TextView moreShopText;
    private View productContainerLayout;
    private TextView commentCountText;
    private StarView productStar;
    /**
     * The three tab lists come from the model's getters. LoadCommentsTask appends later pages to
     * the list of the selected tab, and select*Tab replaces a null list with an empty one.
     */
    List<ProductCommentModel> bestComments;
    List<ProductCommentModel> goodComments;
    List<ProductCommentModel> poorComments;
    private View bestLine;
    private View goodLine;
    /**差评分隔线*/
    private View poorLine;
    /**
     * Footer tip that showComments shows when the current tab has no comments.
     */
    private View emptyView;
    LinearLayout recommendVideoContainer;
    /**切换标签*/
    View tabLayout;
    View recommendLayout;
    /**打开更多商铺的View*/
    private View moreShopLayout;
    private View moreVideoLayout;
    private TextView moreVideoText;
    private BackTop backTop;

    /**
     * Runs delayed work for this screen: the section scroll, hiding the keyboard and the bill
     * display.
     */
    Handler handler = new Handler();

    /**
     * Footers and the header are added to the list before any adapter exists, because the adapter
     * is only set later in showComments. Restored bundle values override the intent extras, and a
     * restored model skips the first network load.
     */
    @Override
    protected final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_product_details_legacy);
        context = getApplicationContext();
        TCAgent.onEvent(context, "妆品详情页的展现次数");
        inflater = LayoutInflater.from(context);
        imageLoader = ProductImageLoader.getInstance(context);
        prefs2 = AppPrefs.getInstance(context);
        // A missing extra gives id 0, and that id is still sent to the server.
        productId = getIntent().getIntExtra(P_PRODUCT_ID, 0);
        isVote = getIntent().getBooleanExtra(P_IS_VOTE, false);
        isRecommend = getIntent().getBooleanExtra(P_IS_RECOMMEND, false);
        jumpType = getIntent().getIntExtra(P_JUMP_TYPE, 0);
        // Inflated with no parent because it is attached as a list header further down.
        headerView = inflater.inflate(R.layout.view_new_product_details_header_legacy, null);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));
        // 底部点赞、点评
        ActionClickListener actionListener = new ActionClickListener();
        findViewById(R.id.like_layout).setOnClickListener(actionListener);
        findViewById(R.id.comment_layout).setOnClickListener(actionListener);
        likeText = (TextView) findViewById(R.id.like_text);
        likeImg = (ImageView) findViewById(R.id.like_img);
        commentText = (TextView) findViewById(R.id.comment_text);
        commentImg = (ImageView) findViewById(R.id.comment_img);
        // headerLayout
        productPhoto = (ImageView) headerView.findViewById(R.id.photo);
        productName = (TextView) headerView.findViewById(R.id.product_name);
        scoreText = (TextView) headerView.findViewById(R.id.number);
        commentCountText = (TextView) headerView.findViewById(R.id.comment_count);
        productStar = (StarView) headerView.findViewById(R.id.product_star);
        productContent = (TextView) headerView.findViewById(R.id.product_content);
        bestCommentTab = (TextView) headerView.findViewById(R.id.best_comment);
        bestLine = headerView.findViewById(R.id.best_line);
        goodCommentTab = (TextView) headerView.findViewById(R.id.good_comment);// 好评
        goodLine = headerView.findViewById(R.id.good_line);
        poorCommentTab = (TextView) headerView.findViewById(R.id.poor_comment);// 差评
        poorLine = headerView.findViewById(R.id.poor_line);
        productContainerLayout = headerView.findViewById(R.id.product_container_layout);
        // 评分比例
        starCountContainer = (LinearLayout) headerView.findViewById(R.id.star_count_container);
        // 购买引导
        buyContainer = (LinearLayout) headerView.findViewById(R.id.buy_container);
        danpinContainer = (LinearLayout) headerView.findViewById(R.id.container);
        // 推广视频
        recommendVideoContainer = (LinearLayout) headerView.findViewById(R.id.recommend_video_container);
        recommendLayout = headerView.findViewById(R.id.recommend_layout);
        tabLayout = headerView.findViewById(R.id.tab_layout);
        moreShopLayout = headerView.findViewById(R.id.more_shop_layout);
        moreShopText = (TextView) headerView.findViewById(R.id.more_shop_text);
        moreShopLayout.setOnClickListener(new BuyGuideToggleListener(this));
        moreVideoLayout = headerView.findViewById(R.id.more_video_layout);
        moreVideoText = (TextView) headerView.findViewById(R.id.more_video_text);
        moreVideoLayout.setOnClickListener(new VideoListToggleListener(this));
        TabClickListener tabListener = new TabClickListener();
        headerView.findViewById(R.id.best_layout).setOnClickListener(tabListener);
        headerView.findViewById(R.id.good_layout).setOnClickListener(tabListener);
        headerView.findViewById(R.id.poor_layout).setOnClickListener(tabListener);
        // list
        listView = (RefreshListView) findViewById(R.id.listview);
        backTop = (BackTop) findViewById(R.id.back_to);
        backTop.setListView(listView);
        // Loading more stays off until showComments gets a full page of at least 10 comments.
        listView.setCanLoadMore(false);
        // 空界面
        RefreshListView list = listView;
        // The empty-tip footer stays in the list, and only its inner tip view is shown or hidden.
        View emptyFooter = inflater.inflate(R.layout.listview_footer_product_empty, null);
        emptyView = emptyFooter.findViewById(R.id.empty_tip);
        list.addFooterView(emptyFooter);
        // bottom
        listView.addFooterView(inflater.inflate(R.layout.view_list_empty_footer, null));
        // listview
        listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        // ForumCallback receives the list's refresh and load-more events.
        listView.setListViewListener(new ForumCallback(this));
        listView.setOnItemClickListener(new NoOpItemClickListener(this));
        listView.addHeaderView(headerView);

        // selectTab must run before bindProductDetails. selectTab is what creates commentAdapter
        // through showComments, and the fill methods called while binding call
        // commentAdapter.notifyDataSetChanged without a null check.
        if (savedInstanceState != null) {
            productDetails = (ProductDetailsModel) savedInstanceState.getSerializable("model");
            isVote = savedInstanceState.getBoolean("isVote");
            likeLabel = isVote ? context.getResources().getString(R.string.vote)
                    : context.getResources().getString(R.string.profile_like_text);
            productId = savedInstanceState.getInt("pid");
            // Defaults to tab 1 when the bundle has no saved tab.
            tabType = savedInstanceState.getInt("tabType", 1);
            if (productDetails != null) {
                bestComments = productDetails.getBestCommentsList();
                goodComments = productDetails.getFavorableCommentsList();
                poorComments = productDetails.getPoorCommentsList();
                selectTab(tabType);
                bindProductDetails(productDetails);
            }
        }
        
        // Computed after the restore branch, so a restored isVote decides between the vote label
        // and the like label.
        likeLabel = isVote ? context.getResources().getString(R.string.vote)
                : context.getResources().getString(R.string.profile_like_text);

        if (productDetails == null) {
            // Passing true shows the loading dialog while the details request runs.
            loadProductDetails(true);
        }
    }

    /**
     * Maps 1, 2 and 3 to the best, favorable and poor tabs; any other value leaves the tabs as
     * they are.
     */
    private void selectTab(int type) {
        switch (type) {
        case 1:
            selectBestTab();
            break;
        case 2:
            selectGoodTab();
            break;
        case 3:
            selectPoorTab();
            break;
        }
    }

    /**
     * The application context, set in setupContent and used for resources, toasts and the request
     * tasks.
     */
    Context context;

    /**
     * Opens a plain detail page: no vote mode, no comment popup and jump type 0.
     */
    public static void start(Context cxt, int productID) {
        startWithOptions(cxt, productID, false, false, 0);
    }

    /**
     * 打开单品详情
     * @param cxt
     * @param productID
     * @param isVote 是否是投票类型
     * @param isRecommend 进入后是否弹出点评框
     * @param jumpType
     */
    public static void startWithOptions(Context cxt, int productID, boolean isVote, boolean isRecommend,
            int jumpType) {
        // FLAG_ACTIVITY_NEW_TASK lets cxt be a non-activity context, such as an application or
        // service context.
        Intent intent = new Intent(cxt, NewProductDetailsActivity.class);
        intent.putExtra(P_PRODUCT_ID, productID);
        intent.putExtra(P_IS_VOTE, isVote);
        intent.putExtra(P_IS_RECOMMEND, isRecommend);
        intent.putExtra(P_JUMP_TYPE, jumpType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed to the Alibaba SDK's CallbackContext, on top of the normal
        // activity handling.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", productDetails);
        outState.putInt("pid", productId);
        outState.putBoolean("isVote", isVote);
        outState.putInt("tabType", tabType);
    }

    void shareProduct() {
        if (shareHelper == null) {
            shareHelper = new ShareManager(this);
        }
        shareHelper.shareProduct(productId);
    }

    /**
     * 屏蔽 reportedCommentId 指向的评论
     */
    void shieldComment() {
        // The loading dialog is created once and shared by every request on this screen that shows
        // one.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        // ShieldCommentTask reads reportedCommentId, so that field must be set before this is
        // called.
        new ShieldCommentTask(context, progressDialog).execute();
    }

    /**
     * 加载当前标签下的更多评论
     * @param type 1精华，2好评，3差评
     */
    void loadMoreComments(int type) {
        switch (type) {
        case 1:
            loadCommentPage("best", bestComments != null ? bestComments.size() : 0);
            break;
        case 2:
            loadCommentPage("favorable", goodComments != null ? goodComments.size() : 0);
            break;
        case 3:
            loadCommentPage("poor", poorComments != null ? poorComments.size() : 0);
            break;
        }
    }

    void showImagePreview(int index, ArrayList<String> urls) {
        // The preview screen gets the URL list under "image_urls" and the starting position under
        // "image_index".
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }

    /**
     * 填充购买引导<br>
     * @param view
     * @param list
     */
    private void fillBuyProducts(LinearLayout view, List<BuyProInfo> list) {
        view.removeAllViews();
        if (list != null && list.size() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            commentAdapter.notifyDataSetChanged();
            return;
        }
        // picUrls is shared with fillDanpinList and only grows here; it is never cleared.
        if (picUrls == null) {
            picUrls = new ArrayList<String>();
        }
        for (BuyProInfo buyPro : list) {
            List<BuyProductPicModel> pics = buyPro.getPicList();
            if (pics == null || pics.size() == 0)
                continue;
            String url = pics.get(0).getPicURL();
            picUrls.add(url);
        }
        for (int i = 0; i < list.size(); i++) {
            BuyProInfo m = list.get(i);
            View itemView = inflater.inflate(R.layout.view_danpinvideo_buyproduct_item, null);
            ImageView productImage = (ImageView) itemView.findViewById(R.id.product_img);
            productImage.setImageResource(R.drawable.task_detail_moren);
            // The tag holds the row index, which TagSelectClickListener receives through the
            // clicked image.
            productImage.setTag(i);
            String thumbUrl = null;
            if (m.getPicList() != null && m.getPicList().size() != 0) {
                thumbUrl = m.getPicList().get(0).getPicURL();
            }
            imageLoader.displayThumbnail300(productImage, thumbUrl);
            TextView priceText = (TextView) itemView.findViewById(R.id.product_price);
            // "0.##" drops zero decimals, so 59.90 shows as "59.9" and 60.00 shows as "60", after
            // the currency text.
            priceText.setText(context.getResources().getString(R.string.yuan)
                    + new DecimalFormat("0.##").format(m.getItemDiscountPrice()));
            TextView originalPriceText = (TextView) itemView.findViewById(R.id.price);
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.setText(context.getResources().getString(R.string.yuan)
                    + new DecimalFormat("0.##").format(m.getItemPrice()));
            TextView discountText = (TextView) itemView.findViewById(R.id.price_offer);
            // A discount only shows when its value is below 10, for example 8.5 followed by the
            // discount text. At 10 or more the label is hidden.
            if (m.getDiscount() < 10) {
                discountText.setText(m.getDiscount() + context.getResources().getString(R.string.discount_text));
                discountText.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
            }
            TextView shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            shopNameText.setText("" + m.getShopName());
            // 保真
            TextView genuineTypeText = (TextView) itemView.findViewById(R.id.genuine_type);
            if (m.getShopType() != null) {
                genuineTypeText.setText("" + m.getShopType());
                genuineTypeText.setVisibility(View.VISIBLE);
            } else {
                genuineTypeText.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new BuyProClickListener(this, m));
            productImage.setOnClickListener(new TagSelectClickListener(this));
            // 隐藏第一行的分割线
            View line = itemView.findViewById(R.id.line);
            // The first row hides its top divider with INVISIBLE, which keeps the row height the
            // same as the others.
            line.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);

            if (itemView != null) {
                view.addView(itemView);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Both branches refill the list, and the flag chooses how many rows to show and whether the
     * arrow on moreShopText points up (expanded) or down (collapsed).
     */
    void toggleDanpinList(LinearLayout view, List<VideoDanPinInfoModel> list, boolean isDisplayAll) {
        int resid;
        if (isDisplayAll) {
            resid = R.drawable.video_list_up;
            fillDanpinList(view, list, isDisplayAll);
        } else {
            resid = R.drawable.video_list_down;
            fillDanpinList(view, list, isDisplayAll);
        }
        moreShopText.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    /**
     * 商品详情绑定数据。<br>
     * 注意：状态保留时，仍需绑定数据
     * @param product
     */
    private void bindProductDetails(ProductDetailsModel product) {
        imageLoader.displayThumbnail300(productPhoto, product.getPicURL());
        productName.setText(product.getName());
        // The average star on a 5-point scale is doubled and shown with one decimal, so 4.35
        // becomes "8.7".
        scoreText.setText(""
                + new DecimalFormat("0.#").format(product.getAverageStar() * 2.0F));

        commentCountText.setText(product.getCommentNum()
                + context.getResources().getString(R.string.profile_comment_text));
        productStar.setStarNumber(product.getAverageStar());

        bestCommentTab.setText(context.getResources().getString(R.string.best_comment_text));

        goodCommentTab.setText(formatCountLabel(context.getResources().getString(R.string.good_comment_text), product.getFavorableCommentCount()));

        poorCommentTab.setText(formatCountLabel(context.getResources().getString(R.string.poor_comment_text), product.getPoorCommentCount()));
        ProductItemModel buyGuide = product.getBuyGuide();
        // 布置购买引导数据
        // 购买引导有据显示，无数据不显示
        List<BuyProInfo> topicItemList = buyGuide.getTopicItemList();
        // Only the buy-guide items decide whether buyContainer is filled here.
        if (topicItemList != null && topicItemList.size() != 0) {
            productContainerLayout.setVisibility(View.VISIBLE);
            fillBuyProducts(buyContainer, topicItemList);
        } else {
            productContainerLayout.setVisibility(View.GONE);
        }
        List<VideoDanPinInfoModel> danpinList = buyGuide.getDanpinList();
        // This check runs after the buy-guide one and hides productContainerLayout only when the
        // buy guide is empty too. The danpin list always starts collapsed.
        if (danpinList != null && danpinList.size() != 0) {
            moreShopLayout.setVisibility(View.VISIBLE);
            productContainerLayout.setVisibility(View.VISIBLE);
            toggleDanpinList(danpinContainer, danpinList, false);
        } else {
            if (topicItemList == null || topicItemList.size() == 0) {
                productContainerLayout.setVisibility(View.GONE);
            }
            danpinContainer.setVisibility(View.GONE);
            moreShopLayout.setVisibility(View.GONE);
        }
        // 布置推荐视频数据
        toggleRecommendVideos(product.getVideoList(), false);
        // 评分比例
        starCountContainer.removeAllViews();
        starCountContainer.addView(createStarRow(5, product.getStar5Percent()));
        starCountContainer.addView(createStarRow(4, product.getStar4Percent()));
        starCountContainer.addView(createStarRow(3, product.getStar3Percent()));
        starCountContainer.addView(createStarRow(2, product.getStar2Percent()));
        starCountContainer.addView(createStarRow(1, product.getStar1Percent()));
        // header lower layout
        String content = product.getDetail();
        // An empty or null detail text shows a placeholder tip instead.
        if (content == null || content.equals("")) {
            productContent.setText(context.getResources().getString(R.string.no_product_tips));
        } else {
            productContent.setText(content.trim());
        }

        // 将titleBar修改为商品名称
        titleBar.setTitle(product.getName() + "");
        likeText.setText(likeLabel + "\n" + product.getLikeNum());
        // The like and comment icons take their selected state from the server flags, where 1
        // means liked or already commented. LoadDetailsTask later reads the comment icon's state.
        likeImg.setSelected(product.getIsLiked() == 1);

        commentText.setText(context.getResources().getString(R.string.comment_Text));
        commentImg.setSelected(product.getIsUsed() == 1);

        int scrollIndex = jumpType;
        // jumpType is handed to ScrollToSectionTask after a 500 ms delay, so the scroll runs later
        // than this bind and not in the middle of it. It is posted on every bind.
        handler.postDelayed((new ScrollToSectionTask(this, scrollIndex)), 500);
    }

    /**
     * Adds the count after the label in grey HTML markup. For example, a count of 12 shows the
     * label followed by a grey "12".
     */
    private static CharSequence formatCountLabel(String label, int count) {
        return Html.fromHtml(label + "<font color=\"#8b8b8b\">"
               + count + "</font>");
    }

    /**
     * percent is a fraction. 0.456 sets the progress to CommonUtils2.roundToInt(45.6) and the
     * label to "45.6%".
     */
    private View createStarRow(int starNumber, float percent) {
        View layout = inflater.inflate(R.layout.view_new_product_details_starcount, null);
        TextView starName = (TextView) layout.findViewById(R.id.star_name);
        ProgressBar progress = (ProgressBar) layout.findViewById(R.id.star_count_progress);
        TextView percentText = (TextView) layout.findViewById(R.id.star_percent);
        starName.setText(starNumber + context.getResources().getString(R.string.star));
        progress.setProgress(CommonUtils2.roundToInt(percent * 100));
        percentText.setText(new DecimalFormat("0.##").format(percent * 100) + "%");
        return layout;
    }

    /**
     * Page size is 10: a null list or one shorter than 10 means no more pages, so load-more is
     * turned off.
     */
    private void showComments(List<ProductCommentModel> comments) {
        if (comments == null || comments.size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }

        if (comments == null || comments.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The adapter is created on the first call and attached to the list. Later calls only swap
        // its comments field and refresh, so the list keeps a single adapter.
        if (commentAdapter == null) {
            commentAdapter = new ProductCommentAdapter(context, comments, new ReportCallback(this));
            listView.setAdapter(commentAdapter);
        } else {
            commentAdapter.comments = comments;
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as toggleDanpinList, but for the recommended videos and the arrow on
     * moreVideoText.
     */
    void toggleRecommendVideos(List<NewVideoListModel> list, boolean isDisplayAll) {
        int resid;
        if (isDisplayAll) {
            resid = R.drawable.video_list_up;
            fillRecommendVideos(list, isDisplayAll);
        } else {
            resid = R.drawable.video_list_down;
            fillRecommendVideos(list, isDisplayAll);
        }
        moreVideoText.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    void loadProductDetails(boolean isDisplayDialog) {
        // The dialog is built with the activity as context, since a dialog needs an activity
        // window to show.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        // Passing false hides a dialog that is already showing, and the task still receives the
        // dialog.
        if (isDisplayDialog) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        // The argument 0 is not read by LoadDetailsTask.fetchRawResponse.
        new LoadDetailsTask(context, progressDialog).execute(0);
    }

    /**
     * 屏蔽评论
     */
    private final class ShieldCommentTask extends JsonRequestTask {
        protected ShieldCommentTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return MochaApi.shieldComment(reportedCommentId, prefs2.getUid(), prefs2.getString("accountId"));
        }

        @Override
        protected final Type getResultType() {
            // A null result type is returned because this request needs no response model.
            return null;
        }

        @Override
        protected final void onSuccess2(Object com) {
            ToastUtil.showShortToast(context, "屏蔽成功");
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            ToastUtil.showShortToast(context, "屏蔽失败");
        }
    }

    /**
     * 点评前加载我的点评
     */
    final class LoadUsedTask extends JsonRequestTask {
        protected LoadUsedTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            AppPrefs prefs = AppPrefs.getInstance(context);
            int uid = prefs.getUid();
            String accountId = prefs.getString("accountId");
            return MochaApi.getUsedComment(productId, true, uid, accountId, isVote ? 1 : 0);
        }

        @Override
        protected final Type getResultType() {
            return ProductUsedModel.class;
        }

        @Override
        protected final void onSuccess2(Object comments) {
            // Clears the submit state, so the next tap on the comment button opens the popup
            // straight away instead of reloading.
            commentSubmitting = false;
            ProductUsedModel model = (ProductUsedModel) comments;
            // A null comment here means the popup opens empty with 3 stars, and a later submit
            // adds a new comment.
            myComment = model.getComment();

            View v = inflater.inflate(R.layout.view_comment_dialog_legacy, null);
            v.setOnClickListener(new SoftInputToggleListener(NewProductDetailsActivity.this));
            TextView statusText = (TextView) v.findViewById(R.id.status_text);
            TextView hintText = (TextView) v.findViewById(R.id.hint_text);
            TextView ok = (TextView) v.findViewById(R.id.ok);
            TextView cancle = (TextView) v.findViewById(R.id.cancle);
            ok.setOnClickListener(new CommentSubmitListener(NewProductDetailsActivity.this));
            cancle.setOnClickListener(new PopupDismissClickListener(NewProductDetailsActivity.this));
            StarView starView = (StarView) v.findViewById(R.id.product_star);
            // Lets the user change the stars; StarStatusListener reports changes through
            // statusText.
            starView.setChanged(true);
            starView.setOnStarChangedListener(new StarStatusListener(NewProductDetailsActivity.this, statusText));
            commentEdit = (EditText) v.findViewById(R.id.comment_edit);
            commentEdit.setOnEditorActionListener(new EditorActionListener(NewProductDetailsActivity.this));
            commentEdit.addTextChangedListener(new ReviewTextWatcher(NewProductDetailsActivity.this, hintText));
            if (myComment != null) {
                starView.setStarNumber(myComment.getStar());
                commentEdit.setText(myComment.getContent());
            } else {
                starView.setStarNumber(3.0F);
            }
            // The popup fills the window and takes focus. Touching outside it closes it, and the
            // background is a semi-transparent colour.
            commentPopup = new PopupWindow(v, MATCH_PARENT, MATCH_PARENT, true);
            commentPopup.setOnDismissListener(new PopupDismissListener(NewProductDetailsActivity.this));
            commentPopup.setFocusable(true);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
            int height = getWindow().getDecorView().getHeight();
            int width = getWindow().getDecorView().getWidth();
            // Anchored to the decor view with offsets equal to minus its width and height. This
            // moves the popup back over the window instead of below the anchor.
            commentPopup.showAsDropDown(getWindow().getDecorView(), -width, -height);
            // HideKeyboardTask runs 400 ms later, after the popup is showing.
            handler.postDelayed(new HideKeyboardTask(NewProductDetailsActivity.this), 400);
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }
    }

    /**
     * 投票
     */
    final class VoteTask extends JsonRequestTask {
        protected VoteTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            int productId = (Integer) params[0];
            boolean isClicked = (Boolean) params[1];
            return MochaApi.vote(productId, isClicked, prefs2.getUid(), prefs2.getString("accountId"));
        }

        @Override
        protected final Type getResultType() {
            return VoteResultModel.class;
        }

        @Override
        protected final void onSuccess2(Object comments) {
            VoteResultModel model = (VoteResultModel) comments;
            // Only a non-null result's coin bill is passed to gainCoins.
            if (model != null) {
                gainCoins(model.getMochaBill());
            }
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }

    /**
     * 添加点评
     */
    final class AddCommentTask extends JsonRequestTask {
        protected AddCommentTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            AppPrefs prefs = AppPrefs.getInstance(context);
            int uid = prefs.getUid();
            String accountId = prefs.getString("accountId");
            return MochaApi.addComment(productId, commentContent, commentType, uid, accountId, isVote ? 1 : 0);
        }

        @Override
        protected final Type getResultType() {
            return CommentModel.class;
        }

        @Override
        protected final void onSuccess2(Object comments) {
            CommentModel com = (CommentModel) comments;
            MochaBillModel mochaBill = com.getMochaBill();
            // Without a coin bill a short "+1" toast is shown. With a bill, showing it is delayed
            // 800 ms through ShowBillTask.
            if (mochaBill == null) {
                ToastUtil.showShortToast(NewProductDetailsActivity.this
                        .context,
                        NewProductDetailsActivity.this.context.getResources().getString(R.string.profile_comment_text) + "+1");
            } else {
                handler.postDelayed(new ShowBillTask(NewProductDetailsActivity.this, mochaBill), 800);
            }
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }
    }

    /**
     * Set true by submitComment and set false only when LoadUsedTask succeeds. While true, the
     * comment button reloads the user's comment instead of opening a popup with old data.
     */
    private boolean commentSubmitting;

    private String commentContent;
    int commentType;
    PopupWindow commentPopup;
    /**
     * Holds the edit box of the popup that was built most recently, and submitComment reads its
     * text.
     */
    private EditText commentEdit;
    /**待屏蔽评论的Id*/
    int reportedCommentId;

    /**
     * Checks the text length, closes the popup and shows the loading dialog. Then it sends an add
     * when myComment is null and an update otherwise.
     */
    protected final void submitComment() {
        commentContent = commentEdit.getText().toString();
        // The trimmed text needs at least 10 characters, so "  nice one " (8 after trimming) is
        // rejected and the popup stays open.
        if (commentContent.trim().length() < 10) {
            ToastUtil.showLongToast(getApplicationContext(), "最少要10个字哦 :)");
            return;
        }

        CommonUtils2.hideKeyboard(this);
        if (commentPopup != null) {
            commentPopup.dismiss();
        }

        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        commentSubmitting = true;
        // The comment icon is marked selected before the server answers.
        commentImg.setSelected(true);
        progressDialog.show();
        if (myComment == null) {
            new AddCommentTask(getApplicationContext(), progressDialog).execute();
        } else {
            new UpdateCommentTask(getApplicationContext(), progressDialog).execute();
        }
    }

    /**
     * 更新点评
     */
    final class UpdateCommentTask extends JsonRequestTask {
        protected UpdateCommentTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            AppPrefs prefs = AppPrefs.getInstance(context);
            int uid = prefs.getUid();
            String accountId = prefs.getString("accountId");
            return MochaApi.updateComment(myComment.getId(), commentContent, commentType, uid, accountId, isVote ? 1 : 0);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onSuccess2(Object comments) {
            ToastUtil.showShortToast(context, "更新点评成功");
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }
    }

    /**
     * 加载评论列表
     */
    final class LoadCommentsTask extends JsonRequestTask {
        final NewProductDetailsActivity activity = NewProductDetailsActivity.this;
        final int requestTab = tabType;
        protected LoadCommentsTask(Context context) {
            super(context, null);
        }

        @Override
        protected final void onPreUpdate() {
            // Schedules ClearCommentsTask on a new Handler 300 ms after the request starts.
            new Handler().postDelayed(new ClearCommentsTask(this), 300);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            String listType = (String) params[0];
            int offset = (Integer) params[1];
            String sortType = isVote ? VOTE : NORMAL;
            return MochaApi.getComments(productId, prefs2.getUid(), offset, listType, sortType);
        }

        @Override
        protected final Type getResultType() {
            return new ProductCommentListToken(this).getType();
        }

        @Override
        protected final void onSuccess2(Object comments) {
            // The page is appended to the list of the tab that was selected when the request was
            // made, and shown only if that tab is still selected. An empty or null page changes
            // nothing, and the load-more flag keeps its old value.
            List<ProductCommentModel> list = (List<ProductCommentModel>) comments;
            if (list != null && list.size() != 0) {
                switch (requestTab) {
                case 1:
                    bestComments.addAll(list);
                    if (requestTab == tabType) showComments(bestComments);
                    break;
                case 2:
                    goodComments.addAll(list);
                    if (requestTab == tabType) showComments(goodComments);
                    break;
                case 3:
                    poorComments.addAll(list);
                    if (requestTab == tabType) showComments(poorComments);
                    break;
                }
            }
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }

    /**
     * 加载详情
     */
    final class LoadDetailsTask extends JsonRequestTask {
        final NewProductDetailsActivity activity = NewProductDetailsActivity.this;
        protected LoadDetailsTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final void onPreUpdate() {
            // Schedules ClearTask on a new Handler 300 ms after the request starts.
            new Handler().postDelayed(new ClearTask(this), 300);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // 加载产品详情
            String sortType = isVote ? VOTE : NORMAL;
            return MochaApi.getProductDetails(prefs2.getString("accountId"), prefs2.getUid(), productId, sortType);
        }

        @Override
        protected final Type getResultType() {
            return ProductDetailsModel.class;
        }

        @Override
        protected final void onSuccess2(Object com) {
            ProductDetailsModel model = (ProductDetailsModel) com;
            if (model != null) {
                // The fetched model replaces any earlier one, and the three tab lists are taken
                // from it again. selectTab comes before bindProductDetails because binding needs
                // the adapter that selectTab creates.
                productDetails = model;
                bestComments = productDetails.getBestCommentsList();
                goodComments = productDetails.getFavorableCommentsList();
                poorComments = productDetails.getPoorCommentsList();
                selectTab(tabType);
                bindProductDetails(productDetails);
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
            // 直接跳到点评页面
            if (isRecommend) {
                isRecommend = false;
                // Runs after bindProductDetails has set the comment icon from the server. If that
                // marks the product as commented but myComment is still unknown, the old comment
                // is loaded first. Otherwise the popup opens at once.
                if (myComment == null && commentImg.isSelected()) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createLoadingDialog(NewProductDetailsActivity.this);
                    }
                    progressDialog.show();
                    new LoadUsedTask(getApplicationContext(), progressDialog).execute();
                } else {
                    View v = inflater.inflate(R.layout.view_comment_dialog_legacy, null);
                    v.setOnClickListener(new SoftInputToggleListener(NewProductDetailsActivity.this));
                    TextView statusText = (TextView) v.findViewById(R.id.status_text);
                    TextView hintText = (TextView) v.findViewById(R.id.hint_text);
                    TextView ok = (TextView) v.findViewById(R.id.ok);
                    TextView cancle = (TextView) v.findViewById(R.id.cancle);
                    ok.setOnClickListener(new CommentSubmitListener(NewProductDetailsActivity.this));
                    cancle.setOnClickListener(new PopupDismissClickListener(NewProductDetailsActivity.this));
                    StarView starView = (StarView) v.findViewById(R.id.product_star);
                    starView.setChanged(true);
                    starView.setOnStarChangedListener(new StarStatusListener(NewProductDetailsActivity.this, statusText));
                    commentEdit = (EditText) v.findViewById(R.id.comment_edit);
                    commentEdit.setOnEditorActionListener(new EditorActionListener(NewProductDetailsActivity.this));
                    commentEdit.addTextChangedListener(new ReviewTextWatcher(NewProductDetailsActivity.this, hintText));
                    if (myComment != null) {
                        starView.setStarNumber(myComment.getStar());
                        commentEdit.setText(myComment.getContent());
                    } else {
                        starView.setStarNumber(3.0F);
                    }
                    commentPopup = new PopupWindow(v, MATCH_PARENT, MATCH_PARENT, true);
                    commentPopup.setOnDismissListener(new PopupDismissListener(NewProductDetailsActivity.this));
                    commentPopup.setFocusable(true);
                    commentPopup.setOutsideTouchable(true);
                    commentPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
                    int height = getWindow().getDecorView().getHeight();
                    int width = getWindow().getDecorView().getWidth();
                    commentPopup.showAsDropDown(getWindow().getDecorView(), -width, -height);
                    handler.postDelayed(new HideKeyboardTask(NewProductDetailsActivity.this), 400);
                }
            }
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }
    }

    /**
     * Builds the confirm dialog for hiding a comment; every other id goes to the superclass. The
     * themed AlertDialog.Builder constructor needs API 11, so older devices use the plain one.
     */
    @Override
    @TargetApi(11)
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == DIALOG_REPORT) {
            AlertDialog.Builder dialogBuilder = SDK11_PRE ? new AlertDialog.Builder(this)
                    : new AlertDialog.Builder(this,
                    R.style.dialog);
            dialogBuilder.setTitle("屏蔽妆品评论").setMessage("确定屏蔽该评论？")
                    .setPositiveButton("确定", new ConfirmDialogClickListener(this));
            dialog = dialogBuilder.create();
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Intent extra keys. P_IS_VOTE's value also matches the "isVote" key used in the saved-state
     * bundle.
     */
    private static final String P_PRODUCT_ID = "productID";
    private static final String P_IS_VOTE = "isVote";
    private static final String P_IS_RECOMMEND = "isRecommend";
    private static final String P_JUMP_TYPE = "jumpType";
    
    /**
     * Used for both the width and the height of the comment popup.
     */
    private static final int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;
    /**
     * True on devices before Honeycomb (API 11), where the themed dialog builder is not available.
     */
    private static final boolean SDK11_PRE = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    /**屏蔽评论确认框*/
    private static final int DIALOG_REPORT = 10001;
    
    // 图片预览用的地址
    ArrayList<String> picUrls = null;
    
    /**
     * Selected tab: 1 best, 2 favorable, 3 poor. It is saved across restarts and read by the
     * comments task.
     */
    int tabType = 1;
    
    
    // 绑定标签切换方法
    private void selectBestTab() {
        setTabSelected(true, bestCommentTab, bestLine);
        setTabSelected(false, goodCommentTab, goodLine);
        setTabSelected(false, poorCommentTab, poorLine);
        tabType = 1;
        if (bestComments == null) {
            bestComments = new ArrayList<ProductCommentModel>();
        }
        showComments(bestComments);
    }

    private void selectGoodTab() {
        setTabSelected(false, bestCommentTab, bestLine);
        setTabSelected(true, goodCommentTab, goodLine);
        setTabSelected(false, poorCommentTab, poorLine);
        tabType = 2;
        if (goodComments == null) {
            goodComments = new ArrayList<ProductCommentModel>();
        }
        showComments(goodComments);
    }

    private void selectPoorTab() {
        setTabSelected(false, bestCommentTab, bestLine);
        setTabSelected(false, goodCommentTab, goodLine);
        setTabSelected(true, poorCommentTab, poorLine);
        tabType = 3;
        if (poorComments == null) {
            poorComments = new ArrayList<ProductCommentModel>();
        }
        showComments(poorComments);
    }

    /**
     * Unselected tabs hide their underline with INVISIBLE instead of GONE, so the tab row keeps
     * its height.
     */
    private static void setTabSelected(boolean selected, TextView tabText, View lineView) {
        if (selected) {
            tabText.setSelected(true);
            lineView.setVisibility(View.VISIBLE);
        } else {
            tabText.setSelected(false);
            lineView.setVisibility(View.INVISIBLE);
        }
    }

    final class TabClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
            case R.id.best_layout:
                // A tap on the tab that is already selected does nothing, so the list is not
                // rebuilt.
                if (!bestCommentTab.isSelected()) {
                    selectBestTab();
                }
                break;
            case R.id.good_layout:
                if (!goodCommentTab.isSelected()) {
                    selectGoodTab();
                }
                break;
            case R.id.poor_layout:
                if (!poorCommentTab.isSelected()) {
                    selectPoorTab();
                }
                break;
            }
        }
    }

    /**
     * 填充单品数据
     * @param view
     * @param list
     * @param showMore 如果为true，显示全部列表数据，否则最多显示三项
     */
    private void fillDanpinList(LinearLayout view, List<VideoDanPinInfoModel> list, boolean showMore) {
        view.removeAllViews();
        if (list != null && list.size() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            moreShopLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            commentAdapter.notifyDataSetChanged();
            return;
        }
        if (picUrls == null) {
            picUrls = new ArrayList<String>();
        }
        // Every item's picture URL is added, including items that the collapsed view does not
        // show.
        for (VideoDanPinInfoModel buyPro : list) {
            picUrls.add(buyPro.getPicURL());
        }
        // 单品数据超过三条，显示更多
        int maxLen = list.size();
        // More than 3 items shows the expand control. Collapsed, 5 items give 3 rows; expanded,
        // all 5 are shown.
        if (maxLen > 3) {
            moreShopLayout.setVisibility(View.VISIBLE);
        } else {
            moreShopLayout.setVisibility(View.GONE);
        }
        // 收起状态，如果单品数据越三条，只显示三条
        if (!showMore && list.size() > 3) {
            maxLen = 3;
        }
        for (int i = 0; i < maxLen; i++) {
            VideoDanPinInfoModel m = list.get(i);
            View itemView = inflater.inflate(R.layout.view_danpinvideo_product_item, null);
            ImageView productImage = (ImageView) itemView.findViewById(R.id.product_img);
            productImage.setImageResource(R.drawable.task_detail_moren);
            productImage.setTag(i);
            imageLoader.displayThumbnail300(productImage, m.getPicURL());
            TextView priceText = (TextView) itemView.findViewById(R.id.product_price);
            priceText.setText("￥" + m.getSalePrice());
            TextView postageText = (TextView) itemView.findViewById(R.id.price_offer);
            // A shipping string of exactly "0.00" shows the free-shipping label. Any other
            // non-null value shows the postage amount in grey without a background. Null hides the
            // label.
            if (m.getShipping() != null && !m.getShipping().equals("0.00")) {
                postageText.setText(context.getResources().getString(R.string.postage) + ":"
                        + m.getShipping());
                postageText.setTextColor(context.getResources().getColor(R.color.mocha_text_grey));
                postageText.setBackgroundDrawable(null);
                postageText.setVisibility(View.VISIBLE);
            } else if (m.getShipping() != null && m.getShipping().equals("0.00")) {
                postageText.setText(context.getResources().getString(R.string.free_shipping));
                postageText.setVisibility(View.VISIBLE);
            } else {
                postageText.setVisibility(View.GONE);
            }
            ImageView shopIconImg = (ImageView) itemView.findViewById(R.id.shop_icon);
            if (m.getShopTypeLogo() != null) {
                imageLoader.displayImage(shopIconImg, m.getShopTypeLogo());
            }
            TextView shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            if (m.getShopName() != null) {
                shopNameText.setVisibility(View.VISIBLE);
                shopNameText.setText(m.getShopName());
            } else {
                shopNameText.setVisibility(View.GONE);
            }
            // 信用
            ImageView shopLevelImg = (ImageView) itemView.findViewById(R.id.shop_level);
            // Only values containing "http" are loaded as a credit badge. A null value leaves the
            // badge with its inflated visibility.
            if (m.getCreditLevel() != null) {
                if (m.getCreditLevel().contains("http")) {
                    shopLevelImg.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(shopLevelImg, m.getCreditLevel());
                } else {
                    shopLevelImg.setVisibility(View.GONE);
                }
            }
            // 保真
            ImageView shoptypeImg = (ImageView) itemView.findViewById(R.id.shop_type_img);
            // The label image is reset first, because it is only shown again when a URL exists.
            shoptypeImg.setVisibility(View.GONE);
            shoptypeImg.setImageDrawable(null);
            String url = m
                    .getLabelPicURL();
            if (!TextUtils.isEmpty(url)) {
                shoptypeImg.setVisibility(View.VISIBLE);
                // Width is set from the image URL against a 58 dp limit before loading. The URL is
                // stored as the view's tag and passed to the load listener.
                CommonUtils2.setWidthByImageUrl(shoptypeImg, url,
                        CommonUtils2.dipToPx(context, 58.0F));
                shoptypeImg.setScaleType(ImageView.ScaleType.FIT_XY);
                shoptypeImg.setTag(url);
                ImageCache.loadDrawable(url, context, new ImageViewLoadListener(this, shoptypeImg, url));
            }

            TextView saleCountText = (TextView) itemView.findViewById(R.id.sale_count);// 月销量
            TextView collectCountText = (TextView) itemView.findViewById(R.id.collect_count);// 收藏人数
            saleCountText.setText(context.getResources().getString(R.string.month_sale_count) + ":"
                    + m.getSellCount());
            collectCountText.setText(context.getResources().getString(R.string.profile_collected_text) + ":"
                    + m.getFavCount());
            itemView.setOnClickListener(new BuyLinkClickListener(this, m));
            productImage.setOnClickListener(new TagClickListener(this));
            // 隐藏第一行的分割线
            View line = itemView.findViewById(R.id.line);
            line.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
            view.addView(itemView);
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 联网加载更多评论
     * @param commentType 评论类型：best、favorable、poor
     * @param pageIndex 已加载的评论条数
     */
    private void loadCommentPage(String commentType, int pageIndex) {
        new LoadCommentsTask(context).execute(commentType, pageIndex);
    }

    private void fillRecommendVideos(List<NewVideoListModel> list, boolean showMore) {
        // An empty or null list hides the whole recommended section, the more button and the
        // container, and leaves the old rows in place.
        if (list == null || list.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
            recommendVideoContainer.setVisibility(View.GONE);
            moreVideoLayout.setVisibility(View.GONE);
            return;
        } else {
            recommendVideoContainer.setVisibility(View.VISIBLE);
        }
        // 条目绑定数据
        recommendVideoContainer.removeAllViews();
        recommendLayout.setVisibility(View.VISIBLE);
        int maxLen = list.size();
        // 大于两条显示更多
        if (maxLen > 2) {
            moreVideoLayout.setVisibility(View.VISIBLE);
        } else {
            moreVideoLayout.setVisibility(View.GONE);
        }
        // 收起状态，超过两条，仅显示两条
        if (!showMore && list.size() > 2) {
            maxLen = 2;
        }
        // Set on the last row drawn, so the divider after that row is hidden.
        boolean isLastView = false;
        for (int i = 0; i < maxLen; i++) {
            if (i == maxLen - 1) {
                isLastView = true;
            }
            NewVideoListModel model = list.get(i);
            View videoView;
            if (model != null) {
                videoView = inflater.inflate(R.layout.view_buy_recommend_video, null);
                ImageView imageView = (ImageView) videoView.findViewById(R.id.image);
                TextView titleText = (TextView) videoView.findViewById(R.id.title);
                TextView contentText = (TextView) videoView.findViewById(R.id.content);
                // 点赞量
                TextView likeText = (TextView) videoView.findViewById(R.id.like);
                // 浏览量
                TextView weiguanText = (TextView) videoView.findViewById(R.id.weiguan);
                ImageView videoType = (ImageView) videoView.findViewById(R.id.video_type);
                View lineView = videoView.findViewById(R.id.line);
                imageView.setImageDrawable(null);
                imageLoader.displayThumbnail300(imageView, model.getPicUrl());
                // Type 1 and type 2 each show their own badge image. Other types hide the badge
                // and line here, but the title check below sets the final state.
                if (model.getVideoType() == 1) {
                    lineView.setVisibility(View.VISIBLE);
                    videoType.setVisibility(View.VISIBLE);
                    videoType.setImageResource(R.drawable.good_product);
                } else if (model.getVideoType() == 2) {
                    lineView.setVisibility(View.VISIBLE);
                    videoType.setVisibility(View.VISIBLE);
                    videoType.setImageResource(R.drawable.course);
                } else {
                    lineView.setVisibility(View.GONE);
                    videoType.setVisibility(View.GONE);
                }
                titleText.setText(model.getTitle() + "");
                contentText.setText(model.getDes() + "");
                weiguanText.setText(model.getViewCount()
                        + context.getResources().getString(R.string.weiguan));
                likeText.setText(model.getLikeCount() + context.getResources().getString(R.string.like));
                
                // The title decides the final visibility of the badge and line, overriding the
                // type branch above. A non-empty title is padded with leading spaces while the
                // badge is shown.
                if (model.getTitle() == null || model.getTitle().equals("")) {
                    lineView.setVisibility(View.GONE);
                    videoType.setVisibility(View.GONE);
                    titleText.setText(model.getTitle());
                } else {
                    lineView.setVisibility(View.VISIBLE);
                    videoType.setVisibility(View.VISIBLE);
                    titleText.setText("      " + model.getTitle());
                }
                
                // A null description hides the text. An empty string is still shown.
                if (model.getDes() == null) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setText(model.getDes());
                    contentText.setVisibility(View.VISIBLE);
                }
                View divider = videoView.findViewById(R.id.divider_line);
                // 最后一条不显示分隔线
                if (isLastView) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                videoView.setOnClickListener((new VideoClickListener(this, model)));
            } else {
                videoView = null;
            }
            if (videoView != null) {
                recommendVideoContainer.addView(videoView);
            }
        }
    }

    /**
     * Handles the bottom-bar like and comment buttons. Signed-out users are sent to Login first.
     */
    final class ActionClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (!prefs2.hasAccount()) {
                Login.startLoginPage(context);
                return;
            }
            switch (v.getId()) {
            case R.id.like_layout:
                // Likes are ignored until the product details have loaded.
                if (productDetails == null) {
                    return;
                }
                // In vote mode a finished vote only shows a toast and changes nothing.
                if (isVote) {
                    if (productDetails != null && productDetails.isTerminated()) {
                        ToastUtil.showShortToast(context, context.getResources().getString(R.string.vote_end));
                        return;
                    }
                }
                // The icon and count change before the server answers: selecting 41 gives 42, and
                // unselecting gives 40. Vote mode sends VoteTask with the new state. Otherwise
                // SubmitTask runs on a new thread with 1 for liked or 0 for not liked.
                likeImg.setSelected(!likeImg.isSelected());
                if (likeImg.isSelected()) {
                    productDetails.setLikeNum(productDetails.getLikeNum() + 1);
                } else {
                    productDetails.setLikeNum(productDetails.getLikeNum() - 1);
                }
                likeText.setText(likeLabel + "\n" + productDetails.getLikeNum());
                if (isVote) {
                    // 统计投票点击次数
                    TCAgent.onEvent(context, "百大赏详情页投票点击次数");
                    new VoteTask(context).execute(productId, likeImg.isSelected());
                } else {
                    new Thread(new SubmitTask(NewProductDetailsActivity.this, productId,
                            likeImg.isSelected() ? 1 : 0)).start();
                }
                break;
            case R.id.comment_layout:
                if (isVote) {
                    // 添加统计
                    TCAgent.onEvent(context, "百大赏详情页点评点击次数");
                }
                // Reloads the user's comment when a submit is pending, or when the icon shows an
                // existing comment that has not been loaded. Otherwise the popup opens straight
                // away with myComment or 3 stars.
                if (commentSubmitting
                        || (myComment == null && commentImg.isSelected())) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createLoadingDialog(
                                NewProductDetailsActivity.this);
                    }
                    progressDialog.show();
                    new LoadUsedTask(getApplicationContext(), progressDialog)
                            .execute();
                } else {
                    View view = inflater.inflate(
                            R.layout.view_comment_dialog_legacy, null);
                    view.setOnClickListener(new SoftInputToggleListener(
                            NewProductDetailsActivity.this));
                    TextView statusText = (TextView) view
                            .findViewById(R.id.status_text);
                    TextView hintText = (TextView) view
                            .findViewById(R.id.hint_text);
                    TextView ok = (TextView) view.findViewById(R.id.ok);
                    TextView cancle = (TextView) view.findViewById(R.id.cancle);
                    ok.setOnClickListener(new CommentSubmitListener(
                            NewProductDetailsActivity.this));
                    cancle.setOnClickListener(new PopupDismissClickListener(
                            NewProductDetailsActivity.this));
                    StarView starView = (StarView) view
                            .findViewById(R.id.product_star);
                    starView.setChanged(true);
                    starView.setOnStarChangedListener(new StarStatusListener(
                            NewProductDetailsActivity.this, statusText));
                    commentEdit = (EditText) view
                            .findViewById(R.id.comment_edit);
                    commentEdit.setOnEditorActionListener(
                            new EditorActionListener(
                                    NewProductDetailsActivity.this));
                    commentEdit.addTextChangedListener(new ReviewTextWatcher(
                            NewProductDetailsActivity.this, hintText));
                    if (myComment != null) {
                        starView.setStarNumber(myComment.getStar());
                        commentEdit.setText(myComment.getContent());
                    } else {
                        starView.setStarNumber(3.0F);
                    }
                    commentPopup = new PopupWindow(view, MATCH_PARENT,
                            MATCH_PARENT, true);
                    commentPopup.setOnDismissListener(
                            new PopupDismissListener(
                                    NewProductDetailsActivity.this));
                    commentPopup.setFocusable(true);
                    commentPopup.setOutsideTouchable(true);
                    commentPopup
                            .setBackgroundDrawable(new ColorDrawable(0x55000000));
                    int height = getWindow().getDecorView().getHeight();
                    int width = getWindow().getDecorView().getWidth();
                    commentPopup.showAsDropDown(
                            getWindow().getDecorView(), -width, -height);
                    handler.postDelayed(new HideKeyboardTask(
                            NewProductDetailsActivity.this), 400);
                }
                break;
            default:
                return;
            }
        }
    }

}
