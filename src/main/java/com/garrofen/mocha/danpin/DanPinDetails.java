/*
 * Shows the detail screen for one item, identified by the int extra "danpin_id". setupContent
 * builds a header view inside a MyListView and then either restores the saved DanPinInfoModel or
 * starts DetailLoadTask; both paths feed the same steps: the like strip, the info list, the
 * picture flipper and bindInfo. The list body switches between the info adapter and the comment
 * adapter through two synchronized tab pairs, one in the header and one pinned above the list.
 * Like clicks change the local like list first, then LikeTask sends the new state and rewrites the
 * count from the server reply.
 */
package com.garrofen.mocha.danpin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.model.danpin.DanPinCommentModel;
import com.garrofen.mocha.model.danpin.DanPinInfoModel;
import com.garrofen.mocha.model.danpin.DanPinUserLikeModel;
import com.garrofen.mocha.model.danpin.details.UserLikeInfoModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.TaobaoLoginHelper;
import com.garrofen.mocha.view.MyListView;
import com.garrofen.mocha.view.TitleBar;

import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The model fields info, likeList, infoList and commentList stay null until DetailLoadTask
 * succeeds or saved state is restored; every view field is bound in setupContent before any of
 * them is used.
 */
public class DanPinDetails extends BaseCoinActivity {

    private ImageView shareIcon, likeIcon;
    private TextView taobaoButton;
    private TextView productName, shopName, shippingView,
            priceView, priceDiscount, salePrice, saleCount, collectCount,
            productRate, serviceRate, sendProduct, favourRate;
    private LayoutInflater inflater;
    /**
     * headDetailsTab is the pinned copy of the tab bar in the activity layout, shown only while
     * the header row is scrolled off; headerTabBar is the copy inside the header.
     */
    View headDetailsTab, headerView, headerTabBar;
    private TextView productDetailsTab, headProductDetailsTab, headBuyersCommentTab;
    TextView buyersCommentTab;
    private TextView toCommentButton;
    private TextView likeCount;
    private View likeLayout;

    private HListView likeListView;
    private DanPinFlipperView flipper;

    /**
     * noDataView is the footer row added to the list; no_data is the view inside it, and
     * toggleNoData always switches both together.
     */
    private View noDataView, no_data;

    private List<DanPinAddDataModel> infoList;

    /**
     * Taken from the loaded model, then extended in place by CommentLoadTask pages.
     */
    List<DanPinCommentModel> commentList;

    DanPinInfoModel info;

    MyListView listView;
    private CommentAdapter commentAdapter;

    private DanPinAddAdapter infoAdapter;

    RefreshFooterView loadMoreHelper;

    /**
     * Created on the main thread, so delayed runnables posted through it run on the UI thread.
     */
    private Handler handler = new Handler();

    private ShareManager shareHelper;

    LikeAdapter likeAdapter;

    /**
     * Shared with likeAdapter through updateData; the like click mutates this list in place
     * (insert at index 0 or remove the current user's entry).
     */
    private List<DanPinUserLikeModel> likeList;

    /**
     * Read from the intent with default 0 and overwritten by the saved "id" value on restore;
     * every request task sends it to MochaApi.
     */
    private int danpinId;

    Context context;

    /**
     * 记录展现次数并打开单品详情页
     */
    public static void start2(Context context, int danpinId) {
        // The event is counted on every call, before the activity is actually started.
        TCAgent.onEvent(context, "宝贝详情页的展现次数");
        Intent intent = new Intent(context, DanPinDetails.class);
        intent.putExtra("danpin_id", danpinId);
        // Needed because the caller's context may not be an Activity; starting an activity from a
        // non-activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_danping_details);
        // The application context is used for inflation and for starting activities, which is why
        // other start calls here also add FLAG_ACTIVITY_NEW_TASK.
        context = getApplicationContext();
        prefs2 = AppPrefs.getInstance(context);

        inflater = LayoutInflater.from(context);
        // Inflated without a parent because the list takes ownership of it through addHeaderView.
        headerView = inflater.inflate(R.layout.view_danpin_details_header, null);
        danpinId = getIntent().getIntExtra("danpin_id", 0);

        // Bind title bar method
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));


        // Buttons
        headDetailsTab = findViewById(R.id.head_product_switch_button);
        headProductDetailsTab = (TextView) findViewById(R.id.head_product_details);
        headBuyersCommentTab = (TextView) findViewById(R.id.head_buyers_comment);
        // A disabled tab marks the selected one: the product details tab starts selected, and
        // ClickHandler only switches when the tapped tab is still enabled.
        headProductDetailsTab.setEnabled(false);
        headBuyersCommentTab.setEnabled(true);
        likeIcon = (ImageView) findViewById(R.id.tab_like);
        shareIcon = (ImageView) findViewById(R.id.tab_share);
        taobaoButton = (TextView) findViewById(R.id.tab_taobao);


        headerTabBar = headerView.findViewById(R.id.product_switch_button);
        productDetailsTab = (TextView) headerView.findViewById(R.id.product_details);
        buyersCommentTab = (TextView) headerView.findViewById(R.id.buyers_comment);
        productDetailsTab.setEnabled(false);
        buyersCommentTab.setEnabled(true);

        // Each view gets its own ClickHandler instance; the handler keeps no state and dispatches
        // only on the view id.
        likeIcon.setOnClickListener(new ClickHandler());

        shareIcon.setOnClickListener(new ClickHandler());
        taobaoButton.setOnClickListener(new ClickHandler());
        headProductDetailsTab.setOnClickListener(new ClickHandler());
        headBuyersCommentTab.setOnClickListener(new ClickHandler());
        productDetailsTab.setOnClickListener(new ClickHandler());
        buyersCommentTab.setOnClickListener(new ClickHandler());

        toCommentButton = (TextView) headerView.findViewById(R.id.to_comment_danpin);
        toCommentButton.setOnClickListener(new ClickHandler());
        likeLayout = headerView.findViewById(R.id.like_layout);
        flipper = (DanPinFlipperView) headerView.findViewById(R.id.flipper);
        likeListView = (HListView) headerView.findViewById(R.id.like_list);

        // Like adapter
        likeAdapter = new LikeAdapter(context, likeList);
        likeListView.setAdapter(likeAdapter);
        likeListView.setOnItemClickListener(new FollowSliderListener(this));

        likeCount = (TextView) headerView.findViewById(R.id.like_button);
        likeCount.setOnClickListener(new FollowClickListener(this));
        // Describe
        productName = (TextView) headerView.findViewById(R.id.product_name);
        salePrice = (TextView) headerView.findViewById(R.id.sale_price);

        priceView = (TextView) headerView.findViewById(R.id.price);
        priceDiscount = (TextView) headerView.findViewById(R.id.sale_type);
        shippingView = (TextView) headerView.findViewById(R.id.sale_offer);
        saleCount = (TextView) headerView.findViewById(R.id.sale_count);
        shopName = (TextView) headerView.findViewById(R.id.shop_name);

        favourRate = (TextView) headerView.findViewById(R.id.comment_count);
        collectCount = (TextView) headerView.findViewById(R.id.collect_count);
        productRate = (TextView) headerView.findViewById(R.id.product_description);
        serviceRate = (TextView) headerView.findViewById(R.id.product_service);
        sendProduct = (TextView) headerView.findViewById(R.id.send_product);

        // 查无商品
        noDataView = inflater.inflate(R.layout.view_no_data, null);
        no_data = noDataView.findViewById(R.id.no_data);

        // 评论的footer
        loadMoreHelper = new RefreshFooterView();
        // 评论list
        listView = (MyListView) findViewById(R.id.danping_list);
        // The header and both footers are attached before any adapter is set, and they stay in
        // place when refreshInfoList or the comment tab swaps adapters; the no-data row sits above
        // the load-more footer.
        listView.addHeaderView(headerView);
        listView.addFooterView(noDataView);
        listView.addFooterView(loadMoreHelper.createView(context));

        listView.setOnScrollListener(new ListScrollListener(this));

        // Restore uses the serialized model under the "model" key that onSaveInstanceState writes,
        // so no network request is made on this path.
        if (savedInstanceState != null) {
            danpinId = savedInstanceState.getInt("id");
            info = (DanPinInfoModel) savedInstanceState.getSerializable("model");
            if (info != null) {
                likeList = info.getLikeList();
                infoList = info.getInfoList();
                commentList = info.getCommentList();

                // Same sequence as DetailLoadTask.onSuccess2; infoList must be assigned before
                // refreshInfoList, which reads it.
                likeAdapter.updateData(likeList);
                updateLikeVisibility(likeList);
                refreshInfoList();
                showPictures(info.getPicList());
                bindInfo(info);
            }
        } else {
            // The base class dialog is reused if one already exists, and DetailLoadTask shows it
            // while the request runs.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            new DetailLoadTask(context, progressDialog).execute();
        }
    }

    @Override
    protected void onDestroy() {
        // shareHelper exists only after the share tab was tapped, so release runs only in that
        // case.
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", danpinId);
        // info is null if the detail request had not finished yet; the restore path then binds
        // nothing.
        outState.putSerializable("model", info);//this product info
    }

    private void bindInfo(DanPinInfoModel model) {

        // Count and label are split by a newline so the button shows the number above the word.
        likeCount.setText(model.getMochaUserLikeCount() + "\n喜欢");

        // Only ever sets the selected state here; the like click handler is what clears it.
        if (model.isILike()) {
            likeIcon.setSelected(true);
        }

        productName.setText(model.getName());

        // Stays 0 when no sale price is given, so the market price below is compared against 0 in
        // that case.
        double real_salePrice = 0;
        if (model.getSalePrice() != null && !model.getSalePrice().equals("0")
                && !model.getSalePrice().equals("")) {
            // Example: sale "99" and market "129" give 99 != 129, so the market price is shown
            // struck through; a market price of "99" equals the sale price and is hidden.
            real_salePrice = Double.parseDouble(model.getSalePrice());
            salePrice.setVisibility(View.VISIBLE);
            salePrice.setText("￥" + model.getSalePrice());
        } else {
            salePrice.setVisibility(View.GONE);
        }

        if (model.getMarketPrice() == null || model.getMarketPrice().equals("0")
                || model.getMarketPrice().equals("")) {
            priceView.setVisibility(View.GONE);
        } else {
            double price = Double.parseDouble(model.getMarketPrice());
            priceView.setText("￥" + model.getMarketPrice());
            if (price != real_salePrice) {
                priceView.setVisibility(View.VISIBLE);
                priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceView.setVisibility(View.GONE);
            }
        }

        // A null discount or exactly "0" hides the discount label; any other text is shown as is.
        if (model.getPriceDiscount() == null || model.getPriceDiscount().equals("0")) {
            priceDiscount.setVisibility(View.GONE);
        } else {
            priceDiscount.setText(model.getPriceDiscount());
            priceDiscount.setVisibility(View.VISIBLE);
        }

        // 邮费样式
        if (model.getShipping() != null) {
            shippingView.setText("邮费:"
                    + model.getShipping());
            shippingView.setTextColor(context.getResources().getColor(
                    R.color.shipping));
            shippingView.setBackgroundDrawable(null);
            shippingView.setVisibility(View.VISIBLE);
        } else if (model.getShipping() == null) {
            shippingView.setText("包邮");
            shippingView.setVisibility(View.VISIBLE);
        } else {
            shippingView.setVisibility(View.GONE);
        }
        saleCount.setText("售出: "
                + model.getSellCount() + "份");

        shopName.setText("" + model.getShopName());

        favourRate.setText("好评率: " + model.getFavourateRate());
        collectCount.setText("收藏数: " + model.getCollectCount());

        taobaoButton.setText("" + model.getBuyContent());


        // Each rating view is updated only when its value carries a sign; see setRateText.
        setRateText(productRate, "描述: ", model.getDescRate());
        setRateText(serviceRate, "服务: ", model.getServiceRate());
        setRateText(sendProduct, "发货: ", model.getShippingRate());

        // Example: 150 comments show "(99+)" and 42 show "(42)"; 0 leaves both tab labels as the
        // layout set them. The header tab and the pinned tab always get identical text.
        int count = model.getCommentCount();
        if (count != 0) {
            if (model.getCommentCount() > 99) {
                count = 99;
                buyersCommentTab
                        .setText(Html.fromHtml("<font color=\"#555555\">买家点评</font>"
                                + "<font color=\"#8b8b8b\">(" + count + "+)</font>"));
                headBuyersCommentTab
                        .setText(Html.fromHtml("<font color=\"#555555\">买家点评</font>"
                                + "<font color=\"#8b8b8b\">(" + count + "+)</font>"));
            } else {
                buyersCommentTab
                        .setText(Html.fromHtml("<font color=\"#555555\">买家点评</font>"
                                + "<font color=\"#8b8b8b\">("
                                + model.getCommentCount() + ")</font>"));

                headBuyersCommentTab
                        .setText(Html.fromHtml("<font color=\"#555555\">买家点评</font>"
                                + "<font color=\"#8b8b8b\">("
                                + model.getCommentCount() + ")</font>"));
            }
        }
    }

    /**
     * A value containing "+" is shown without the sign, in #ffa531, with the up icon; a value
     * containing "-" is shown in #fe5079 with the down icon. "+" is checked first, so "+0.05"
     * becomes "0.05" with the up icon. A null or unsigned value leaves the view untouched.
     */
    private static void setRateText(TextView view, String prefix, String value) {
        if (value != null) {
            int resid = 0;
            String html = null;
            if (value.contains("+")) {
                resid = R.drawable.up_icon;
                html = "<font color=\"#555555\">" + prefix
                        + "</font><font color=\"#ffa531\">" + value.replace("+", "")
                        + "</font>";
            } else if (value.contains("-")) {
                resid = R.drawable.down_icon;
                html = "<font color=\"#555555\">" + prefix
                        + "</font><font color=\"#fe5079\">" + value.replace("-", "")
                        + "</font>";
            }
            if (html != null) {
                view.setText(Html.fromHtml(html));
                // The arrow drawable goes in the right slot of the TextView.
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
            }
        }
    }

    /**
     * 显示图模块
     */
    private void showPictures(List<String> scaledUrls) {
        // A null or empty list hides the flipper; otherwise the same URL list goes to both the
        // flipper and the click listener, so the tapped index matches the preview list.
        if (scaledUrls != null && scaledUrls.size() != 0) {
            flipper.setVisibility(View.VISIBLE);
            final CommentImageClickListener listener = new CommentImageClickListener(
                    this, scaledUrls);
            flipper.setImages(scaledUrls, this, listener, ImageView.ScaleType.CENTER_CROP);
        } else {
            flipper.setVisibility(View.GONE);
        }
    }

    /**
     * 列表滚过头部后显示顶部的切换栏
     */
    void updateHeaderTabVisibility(int firstVisibleItem) {
        // firstVisibleItem counts header rows, so with one header, index 1 means the header has
        // scrolled out and the pinned bar appears. Visibility is read first so repeated scroll
        // callbacks do not reset it each time.
        if (firstVisibleItem >= listView.getHeaderViewsCount()) {
            if (headDetailsTab.getVisibility() != View.VISIBLE) {
                headDetailsTab.setVisibility(View.VISIBLE);
            }
        } else if (headDetailsTab.getVisibility() != View.GONE) {
            headDetailsTab.setVisibility(View.GONE);
        }
    }

    /**
     * 打开大图预览
     */
    void openImagePreview(int index, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        // context is the application context, so a new task flag is required to start the preview.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 列表满10条时显示加载footer，返回是否可以加载更多
     */
    static boolean prepareLoadMore(List list, RefreshFooterView footer, ListView view) {
        boolean hasMore = true;
        if (list != null && list.size() != 0 && list.size() >= 10) {
            if (footer != null) {
                view.setSelection(list.size());
                if (footer != null) {
                    footer.setLoading(true);
                }
            }
        } else {
            hasMore = false;
        }
        return hasMore;
    }

    final class ClickHandler implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // The header tabs and the pinned tabs share one case each, so either copy of a tab
            // behaves the same.
            switch (view.getId()) {
                case R.id.head_product_details:
                case R.id.product_details:
                    // 产品详情list
                    if (productDetailsTab.isEnabled()) {
                        productDetailsTab.setEnabled(false);
                        buyersCommentTab.setEnabled(true);
                        headProductDetailsTab.setEnabled(false);
                        headBuyersCommentTab.setEnabled(true);
                        refreshInfoList();
                    }
                    // Posted through the main-thread handler 300 ms later, whether or not the tab
                    // actually changed.
                    handler.postDelayed(new ScrollToBottomRunnable(DanPinDetails.this), 300);
                    break;
                case R.id.head_buyers_comment:
                case R.id.buyers_comment:
                    // 评论list
                    if (buyersCommentTab.isEnabled()) {
                        buyersCommentTab.setEnabled(false);
                        productDetailsTab.setEnabled(true);
                        headBuyersCommentTab.setEnabled(false);
                        headProductDetailsTab.setEnabled(true);
                        // Built once, on the first switch to comments, from whatever commentList
                        // holds at that moment.
                        if (commentAdapter == null) {
                            commentAdapter = new CommentAdapter(context, commentList);
                        }
                        if (commentList == null || commentList.size() == 0) {
                            toggleNoData(true);
                        } else {
                            toggleNoData(false);
                        }
                        // Replacing the adapter keeps the header and footers; only the rows
                        // between them change.
                        listView.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                    }
                    handler.postDelayed(new ScrollToBottomRunnable(DanPinDetails.this), 300);
                    break;
                case R.id.to_comment_danpin:
                    if (info != null) {
                        NewProductDetailsActivity.start(context, info.getMochaProductID());
                    }
                    break;
                case R.id.tab_share:
                    shareIcon.setSelected(true);
                    if (shareHelper == null) {
                        shareHelper = new ShareManager(DanPinDetails.this);
                    }
                    // shareType and targetId are set on every tap, right before the dialog opens.
                    shareHelper.shareType = 7;
                    shareHelper.danpinId = danpinId;
                    shareHelper.showShareDialog("分享单品");
                    break;
                case R.id.tab_like:
                    // Without an account the login screen opens and neither the like state nor the
                    // list changes.
                    if (!prefs2.hasAccount()) {
                        Login.startLoginPage(getApplicationContext());
                    } else {
                        // Unlike path: removes the first entry whose uid matches the current user.
                        // The break right after remove is needed, because continuing the for-each
                        // loop after a removal would make its iterator throw.
                        if (likeIcon.isSelected()) {
                            likeIcon.setSelected(false);
                            if (likeList != null) {
                                for (DanPinUserLikeModel d : likeList) {
                                    if (d.getUid() == prefs2.getUid()) {
                                        likeList.remove(d);
                                        likeAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                            // The count label is blanked here; LikeTask.onSuccess2 writes the
                            // server count back.
                            likeCount.setText("");
                            updateLikeVisibility(likeList);
                        } else {
                            // Like path: builds an entry from the stored user profile and inserts
                            // it at index 0, so the current user shows first in the strip.
                            DanPinUserLikeModel d = new DanPinUserLikeModel();
                            UserModel model = prefs2.getUser();
                            d.setHeadUrl(model.getPhotoURL());
                            d.setName(model.getUserName());
                            d.setRoleImg(model.getRoleImg());
                            d.setUid(model.getId());
                            if (likeList == null) {
                                likeList = new ArrayList<DanPinUserLikeModel>();
                            }
                            likeList.add(0, d);
                            updateLikeVisibility(likeList);
                            likeIcon.setSelected(true);
                        }
                        likeAdapter.updateData(likeList);
                        // isSelected() now holds the new state, which becomes params[0] in LikeTask.
                        // Example: tapping while liked sends false.
                        new LikeTask(context).execute(likeIcon.isSelected());
                    }
                    break;
                case R.id.tab_taobao:
                    // The click is counted even when info has not loaded; nothing else happens in
                    // that case.
                    TCAgent.onEvent(context, "去淘宝购买点击次数");
                    if (info != null) {
                        boolean canShowByTaobaoClient = false;
                        try {
                            // The item client is tried only when this online config parameter is
                            // exactly "1". If it is not tried, or the helper returns false, buyURL
                            // opens in the browser instead.
                            String configParams = MobclickAgent.getConfigParams(context, "UMENG_ONLINE_ISBAICHUAN");
                            if (!TextUtils.isEmpty(configParams) && configParams.equals("1")) {
                                canShowByTaobaoClient = TaobaoLoginHelper.showTaobaoItemDetail(DanPinDetails.this, info.getTargetID(), info.getTargetType());
                            }
                            if (!canShowByTaobaoClient) {
                                Browser.openUrl(info.getBuyURL(), context);
                            }
                        } catch (Exception ex) {
                            // 如果出现异常，就打开网页
                            MochaApi.reportError("Failed to open Baichuan Taobao client :" + ExceptionFormatter.formatException(ex));
                            Browser.openUrl(info.getBuyURL(), context);
                        }
                    }
                    break;
            }
        }
    }

    private void updateLikeVisibility(List<DanPinUserLikeModel> list) {
        // The like strip is hidden for a null or empty list.
        if (list == null || list.size() == 0) {
            likeLayout.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleNoData(boolean noData) {
        if (!noData) {
            this.noDataView.setVisibility(View.GONE);
            this.no_data.setVisibility(View.GONE);
        } else {
            this.noDataView.setVisibility(View.VISIBLE);
            this.no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created only once, from the infoList held at that time. An empty or null list
     * shows the no-data footer, and the adapter is set again each time this runs.
     */
    private void refreshInfoList() {
        if (infoAdapter == null) {
            infoAdapter = new DanPinAddAdapter(context, infoList);
        }
        if (infoList == null || infoList.size() == 0) {
            toggleNoData(true);
        } else {
            toggleNoData(false);
        }
        listView.setAdapter(infoAdapter);
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * 详情
     */
    private final class DetailLoadTask extends JsonRequestTask {

        protected DetailLoadTask(final Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // Sends the current uid with danpinId; the task parameters are not used.
            return MochaApi.getDanpinInfo(prefs2.getUid(), danpinId);
        }

        @Override
        protected final Type getResultType() {
            // Tells JsonRequestTask to deserialize the response into a DanPinInfoModel.
            return DanPinInfoModel.class;
        }

        @Override
        protected final void onSuccess2(Object result) {
            DanPinInfoModel res = (DanPinInfoModel) result;
            // A null result leaves the screen unchanged. The fields are assigned before
            // refreshInfoList and bindInfo because both read them.
            if (res != null) {
                info = res;
                likeList = info.getLikeList();
                infoList = res.getInfoList();
                likeAdapter.updateData(likeList);

                commentList = res.getCommentList();

                updateLikeVisibility(likeList);
                refreshInfoList();
                showPictures(res.getPicList());
                bindInfo(res);
            }
        }

        @Override
        protected final void onErrorCode(int code) {
        }
    }

    /**
     * 加载购物详情的评论
     */
    final class CommentLoadTask extends JsonRequestTask {

        protected CommentLoadTask(final Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // params[0] must be the Integer page value passed to execute by the caller.
            return MochaApi.getDanpinCommentPage((Integer) params[0], prefs2.getUid(),
                    danpinId);
        }

        @Override
        protected final Type getResultType() {
            // CommentListTypeToken supplies the generic List type, which a plain class literal
            // cannot express.
            return new CommentListTypeToken(this).getType();
        }

        @Override
        protected final void onSuccess2(Object result) {
            // Non-empty pages are appended to commentList. The comment adapter is then notified if
            // it has been created, which happens only after the comment tab was opened.
            List<DanPinCommentModel> dmodel = (List<DanPinCommentModel>) result;
            if (dmodel != null && dmodel.size() != 0) {
                commentList.addAll(dmodel);
            }

            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final boolean needsDialog() {
            // Paging runs in the background without the loading dialog.
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            super.onPreUpdate();
            // Clears the footer's loading state that prepareLoadMore turned on.
            if (loadMoreHelper != null) {
                loadMoreHelper.setLoading(false);
            }
        }
    }

    /**
     * 喜欢单品
     */
    private final class LikeTask extends JsonRequestTask {

        protected LikeTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // params[0] is the new like state taken from likeIcon after the toggle.
            final Boolean choice = (Boolean) params[0];
            // The request sends both the stored "accountId" string and the numeric uid.
            return MochaApi.likeDanpin(prefs2.getString("accountId"),
                    prefs2.getUid(), danpinId, choice);
        }

        @Override
        protected final Type getResultType() {
            return UserLikeInfoModel.class;
        }

        @Override
        protected final void onSuccess2(Object result) {
            UserLikeInfoModel uim = (UserLikeInfoModel) result;
            if (uim != null) {
                // The server count is written back into info, so a later onSaveInstanceState saves
                // the updated number.
                if (info != null) {
                    info.setMochaUserLikeCount(uim.getLikeCount());
                }
                likeCount.setText(uim.getLikeCount() + "\n喜欢");

            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onErrorCode(int code) {
        }
    }

}
