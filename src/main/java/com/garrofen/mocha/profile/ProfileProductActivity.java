/*
 * Shows a user's product shelf. The top is a horizontal header list that switches between liked
 * and wanted products; below it, a vertical list holds one group per category of used products.
 * setupContent builds both lists and starts FetchUserProductTask, whose result is stored in
 * userProductModel, grouped into categoryMap and pushed into both adapters. When the header list
 * stops at its end, ProductListScrollListener asks productListener for more items.
 * loadMoreProducts starts LoadMoreProductsTask, which appends the page to the matching list or
 * category group. LoadProductDetailTask fills the product popup for the productId field.
 */
package com.garrofen.mocha.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.found.NewProductLibActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.ProductDoBarcodeModel;
import com.garrofen.mocha.model.SuggestionModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.UserProduct;
import com.garrofen.mocha.model.newprofile.NewUserProductModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.share.SharePopupWindow;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.OptionButton;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.view.wheel.ScanJumpPage;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ProfileProductActivity extends BaseCoinActivity {
    private TitleBar titleBar;
    private ImageView emptyAddImage;
    private TextView emptyTips;
    private View headerView;
    private ScanJumpPage productDetailPopup;
    ImageView headerEmptyImage;
    TextView headerEmptyTip;
    private HListView headerListView;
    private View otherEmptyView;
    OptionButton likeButton;
    OptionButton wantButton;
    ImageView shareButton;
    private ProductAdapter headerAdapter;
    /**
     * Loading indicator for the header list while another page is being requested.
     */
    private LoadingView loadingHelper;
    /**
     * Points at whichever of the model's like or collect lists the header shows; later pages are
     * appended to that same list object.
     */
    List<UserProduct> currentList;
    private ListView verticalListView;
    /**
     * Rebuilt by groupByCategory on every full load; the category adapter and LoadMoreProductsTask
     * both work on the most recent map.
     */
    private HashMap<String, List<UserProduct>> categoryMap;
    private ProductGroupAdapter categoryAdapter;
    /**
     * Set to false once a like or want page comes back empty, so scrolling stops requesting that
     * list for the rest of this activity.
     */
    private boolean canLoadLike = true;
    private boolean canLoadWant = true;
    /** 是否加载过数据 */
    private boolean dataLoaded = false;
    NewUserProductModel userProductModel;
    private int uid;
    private boolean viewMode;
    private AppPrefs userManager;
    /**
     * Product whose details LoadProductDetailTask requests; it must be set before that task runs.
     */
    int productId;
    public ProductDoBarcodeModel productDetail;
    ShareManager shareHelper;
    Context context;
    /**
     * Result type for paged product lists, computed once in setupContent and reused by every
     * LoadMoreProductsTask.
     */
    private Type productType;
    /**
     * The last page request; the same page of the same list isn't asked for again until it has
     * finished.
     */
    private LoadMoreProductsTask loadMoreTask;
    ProductListListener productListener = new ProductActionListener(this);

    @Override
    protected final void setupContent(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile_product);
        productType = new ProductListTypeToken(this).getType();
        context = this.getApplicationContext();
        userManager = AppPrefs.getInstance(context);

        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_profile_product_header, null);
        
        // 判断是否为查看他人的个人志,否则为自己登录时的个人志
        viewMode = getIntent().getBooleanExtra("view_mode", false);
        // Defaults to the signed-in user, so the viewer's own shelf is shown unless another uid is
        // passed.
        uid = getIntent().getIntExtra("uid", userManager.getUid());

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarListener(this));

        productDetailPopup = new ScanJumpPage(this, getWindow().getDecorView().getRootView());
        productDetailPopup.dismissListener = new ProductDetailsOpener(this);

        loadingHelper = new LoadingView();
        headerListView = (HListView) headerView.findViewById(R.id.listview_container);
        headerListView.b(loadingHelper.createView(context));
        // currentList and categoryMap are still null here, so both adapters start empty and get
        // their data when FetchUserProductTask finishes.
        headerAdapter = new ProductAdapter(context, currentList);
        headerListView.setAdapter(headerAdapter);
        headerAdapter.productListener = productListener;

        headerEmptyImage = (ImageView) headerView.findViewById(R.id.header_empty_addimg);
        headerEmptyTip = (TextView) headerView.findViewById(R.id.header_empty_tip);

        otherEmptyView = headerView.findViewById(R.id.other_empty);
        emptyAddImage = (ImageView) headerView.findViewById(R.id.empty_addimg);
        emptyTips = (TextView) headerView.findViewById(R.id.empty_tips);
        shareButton = (ImageView) headerView.findViewById(R.id.share);

        likeButton = (OptionButton) headerView.findViewById(R.id.listview_like);
        likeButton.setOnCheckedChangeListener(new LikeOptionListener(this));
        wantButton = (OptionButton) headerView.findViewById(R.id.listview_want);
        wantButton.setOnCheckedChangeListener(new CollectOptionListener(this));
        shareButton.setOnClickListener(new SharePopupClickListener());
        headerListView.setOnScrollListener(new ProductListScrollListener());
        headerEmptyImage.setOnClickListener(new OpenProductLibListener());
        emptyAddImage.setOnClickListener(new OpenProductLibListener());

        verticalListView = (ListView) findViewById(R.id.profile_vertical_listview);
        // 添加头布局
        verticalListView.addHeaderView(headerView);

        categoryAdapter = new ProductGroupAdapter(context, categoryMap);
        verticalListView.setAdapter(categoryAdapter);
        categoryAdapter.listener = productListener;

        // Shows the shared loading dialog for the first fetch and hands it to
        // FetchUserProductTask.
        if (null == progressDialog) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        new FetchUserProductTask(context, progressDialog).execute();
    }

    /**
     * 对个人志数据进行分组，封装成HashMap
     */
    private HashMap<String, List<UserProduct>> groupByCategory() {
        // LinkedHashMap需要记录用户添加的顺序
        categoryMap = new LinkedHashMap<String, List<UserProduct>>();
        // Groups used products by category name in first-seen order. For example, A(X), B(Y), C(X)
        // gives {X: [A, C], Y: [B]}. A missing model or used list leaves the map empty, and every
        // call replaces the field with a fresh map.
        if (userProductModel != null) {
            List<UserProduct> usedList = userProductModel.getUsedList();
            if (usedList != null) {
                for (UserProduct product : usedList) {
                    if (categoryMap.containsKey(product.getCategoryName())) {
                        categoryMap.get(product.getCategoryName()).add(product);
                    } else {
                        List<UserProduct> temp = new ArrayList<UserProduct>();
                        temp.add(product);
                        categoryMap.put(product.getCategoryName(), temp);
                    }
                }
            }
        }
        return categoryMap;
    }

    /**
     * 跳转到产品库页面
     */
    final class OpenProductLibListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            Intent intent = new Intent(
                    ProfileProductActivity.this.getApplicationContext(),
                    NewProductLibActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Requests the next like or want page when the header list settles at its end.
     */
    final class ProductListScrollListener implements AbsHListView.h {

        /**
         * Index of the last visible row; it is recorded on every scroll callback and read when the
         * state becomes 0.
         */
        private int lastVisibleEnd;

        @Override
        public final void a(final int scrollState) {
            if (scrollState == 0) {
                // Matches only when the row one past the last product is visible. With 10
                // products, first visible 7 and 4 visible, lastVisibleEnd is 10, which equals the
                // count, so a load starts.
                if (lastVisibleEnd == headerAdapter.getCount()) {
                    if (productListener != null) {
                        // A selected like button picks the like list and canLoadLike; otherwise
                        // the collect list and canLoadWant are used. The request type is "like" or
                        // "want", with no category.
                        if (likeButton.isSelected()) {
                            // 判断是否可以加载更多数据
                            boolean canLoadMore = likeButton.isSelected() ? canLoadLike : canLoadWant;
                            if (canLoadMore) {
                                currentList = userProductModel.getLikeList();
                                if (currentList != null) {
                                    productListener.loadMoreItems("like", null, currentList,
                                            loadingHelper, headerListView);
                                }
                            }
                        } else {
                            // 判断是否可以加载更多数据
                            boolean canLoadMore = likeButton.isSelected() ? canLoadLike : canLoadWant;
                            if (canLoadMore) {
                                currentList = userProductModel.getCollectList();
                                if (currentList != null) {
                                    productListener.loadMoreItems("want", null, currentList,
                                            loadingHelper, headerListView);
                                }
                            }
                        }
                    }
                }

            }
        }

        @Override
        public final void a(final int firstVisibleItem, final int visibleItemCount,
                int totalItemCount) {
            // For example, first visible 7 with 4 visible rows gives 10.
            lastVisibleEnd = firstVisibleItem + visibleItemCount - 1;
        }
    }

    /**
     * 处理分享按钮的点击事件
     */
    final class SharePopupClickListener implements View.OnClickListener {
        final ProfileProductActivity activity = ProfileProductActivity.this;
        SharePopupWindow sharePopup;

        @Override
        public final void onClick(final View v) {
            // The popup is built once per listener and reused; each click toggles it, showing it
            // near the header and the clicked view.
            if (sharePopup == null) {
                sharePopup = new SharePopupWindow(context);
                sharePopup.setShareClickListener(new DialogConfirmListener(this));
            }

            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                sharePopup.showNearView(headerView, v);
            }
        }
    }

    /**
     * Toggles the category area's empty view from the grouped map. When the map is empty, the
     * viewer's own shelf shows the add image only after the first load has finished; before that,
     * or when viewing someone else, it shows the tip text.
     */
    private void updateEmptyState(final HashMap<String, List<UserProduct>> data) {
        if (data != null && data.size() != 0) {
            otherEmptyView.setVisibility(View.GONE);
        } else {
            // 为空的情况
            otherEmptyView.setVisibility(View.VISIBLE);
            if (!viewMode) {
                if (dataLoaded) {
                    emptyAddImage.setVisibility(View.VISIBLE);
                    emptyTips.setVisibility(View.GONE);
                } else {
                    // 数据没加载完毕，显示提示文字
                    emptyTips.setVisibility(View.VISIBLE);
                    emptyAddImage.setVisibility(View.GONE);
                }
            } else {
                emptyTips.setVisibility(View.VISIBLE);
                emptyAddImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts productList into the header adapter and refreshes both adapters. An empty list hides
     * the share button and shows either the tip text (another user's shelf) or the add image
     * (one's own).
     */
    void updateList(final List<UserProduct> productList) {
        // Rebuilds the header adapter if it is missing, attaching the same productListener as
        // setupContent.
        if (headerAdapter == null) {
            headerAdapter = new ProductAdapter(context, currentList);
            headerListView.setAdapter(headerAdapter);
            headerAdapter.productListener = productListener;
        }

        if (productList != null && productList.size() != 0) {
            headerEmptyImage.setVisibility(View.GONE);
            headerEmptyTip.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            if (viewMode) {
                headerEmptyTip.setVisibility(View.VISIBLE);
                headerEmptyImage.setVisibility(View.GONE);
            } else {
                headerEmptyTip.setVisibility(View.GONE);
                headerEmptyImage.setVisibility(View.VISIBLE);
            }
            shareButton.setVisibility(View.GONE);
        }
        headerAdapter.products = productList;
        headerAdapter.notifyDataSetChanged();
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表已满一页（至少10条）时加载下一页
     */
    void loadMoreProducts(final String type, final String categoryId,
            final List<UserProduct> productList, final LoadingView loadingView,
            final HListView listView) {
        // The current size doubles as the request offset. With 10 items the request uses offset
        // 10, with 20 items offset 20, and with 9 or fewer, or while that page is loading, nothing
        // starts.
        boolean canLoadMore = productList != null && productList.size() != 0
                && productList.size() >= 10
                && (loadMoreTask == null || loadMoreTask.getStatus() == AsyncTask.Status.FINISHED
                || loadMoreTask.offset != productList.size() || !TextUtils.equals(loadMoreTask.listType, type)
                || !TextUtils.equals(loadMoreTask.categoryId, categoryId));
        if (canLoadMore && loadingView != null) {
            // Scrolls to the position just past the last product, then switches the view into its
            // loading state.
            listView.setSelection(productList.size());
            loadingView.setLoading(true);
        }
        if (canLoadMore) {
            loadMoreTask = new LoadMoreProductsTask(context, type, categoryId, productList.size(), loadingView);
            loadMoreTask.execute();
        }
    }

    /**
     * Shows the header tip text instead of the add image and hides sharing; this is the same state
     * updateList uses for an empty list in view mode.
     */
    void showHeaderEmptyTip() {
        headerEmptyTip.setVisibility(View.VISIBLE);
        headerEmptyImage.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    /**
     * Fetches one more page of a product list starting at offset. A null categoryId means the
     * header's like or want list; any other value means a used-products category group.
     */
    final class LoadMoreProductsTask extends JsonRequestTask {
        private String listType;
        private String categoryId;
        private LoadingView loadingHelper;
        private int offset;

        protected LoadMoreProductsTask(final Context context, final String type,
                final String categoryId, final int offset, final LoadingView loadingHelper) {
            super(context, null);
            this.categoryId = categoryId;
            this.listType = type;
            this.loadingHelper = loadingHelper;
            this.offset = offset;
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final String fetchRawResponse(final Object[] keywords) {
            return MochaApi.getUserProductPage(uid, userManager.getUid(), categoryId, listType,
                    offset);
        }

        @Override
        protected final Type getResultType() {
            return productType;
        }

        @Override
        protected final void onSuccess2(final Object list) {
            @SuppressWarnings("unchecked")
            List<UserProduct> result = (List<UserProduct>) list;
            // The loading state is cleared before any early return, so an empty page still stops
            // the indicator.
            loadingHelper.setLoading(false);
            if (categoryId == null) {
                if (listType.equals("like")) {
                    // An empty page marks that header list as exhausted. Category groups keep no
                    // such flag and simply stop for this page.
                    if (result == null || (result != null && result.size() == 0)) {
                        canLoadLike = false;
                        return;
                    }
                    // Appends to the model's list and points currentList at it before the header
                    // is refreshed.
                    userProductModel.getLikeList().addAll(result);
                    currentList = userProductModel.getLikeList();
                } else {
                    if (result == null || (result != null && result.size() == 0)) {
                        canLoadWant = false;
                        return;
                    }
                    userProductModel.getCollectList().addAll(result);
                    currentList = userProductModel.getCollectList();
                }
                updateList(currentList);
            } else {
                // 数据到底了
                if (result == null || (result != null && result.size() == 0)) {
                    return;
                }
                // The whole page goes into the group named by the first result's category. That
                // group must already exist in categoryMap from the last full load.
                String tempCategoryName = result.get(0).getCategoryName();
                categoryMap.get(tempCategoryName).addAll(result);
                categoryAdapter.setProductMap(categoryMap);
            }

        }

        @Override
        protected final void onErrorCode(final int errcode) {
            // Errors only clear the loading state and leave the lists and flags unchanged, so a
            // later scroll can retry.
            loadingHelper.setLoading(false);
        }
    }

    /**
     * Loads the full shelf for uid as seen by the signed-in user and fills both lists from it.
     */
    final class FetchUserProductTask extends JsonRequestTask {

        protected FetchUserProductTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] keywords) {
            return MochaApi.getUserProduct(uid, userManager.getUid());
        }

        @Override
        protected final Type getResultType() {
            return NewUserProductModel.class;
        }

        @Override
        protected final void onSuccess2(final Object list) {

            NewUserProductModel result = (NewUserProductModel) list;
            userProductModel = result;
            // Set before updateEmptyState so that an empty own shelf shows the add image rather
            // than the tip text.
            dataLoaded = true;
            HashMap<String, List<UserProduct>> data;
            data = groupByCategory();
            updateEmptyState(data);

            if (categoryAdapter == null) {
                categoryAdapter = new ProductGroupAdapter(context, categoryMap);
            }

            // The header shows the like list when the like button is selected, otherwise the
            // collect list.
            if (userProductModel != null) {
                if (likeButton.isSelected()) {
                    currentList = userProductModel.getLikeList();
                } else {
                    currentList = userProductModel.getCollectList();
                }

                updateList(currentList);
            }

            // The second grouping replaces categoryMap with a new map, and that same map is passed
            // to the adapter below. This keeps the adapter and LoadMoreProductsTask on one shared
            // map.
            data = groupByCategory();
            updateEmptyState(data);

            // The adapter is normally already set in setupContent; this branch attaches a new one
            // only if it is missing.
            if (null == categoryAdapter) {
                categoryAdapter = new ProductGroupAdapter(context, data);
                verticalListView.setAdapter(categoryAdapter);
                categoryAdapter.listener = productListener;
            }
            categoryAdapter.setProductMap(data);
            categoryAdapter.notifyDataSetChanged();
        }

        @Override
        protected final void onErrorCode(final int errcode) {

        }
    }

    /**
     * Fetches the product named by productId for the signed-in user, fills productDetailPopup with
     * it and animates the popup in.
     */
    final class LoadProductDetailTask extends JsonRequestTask {

        protected LoadProductDetailTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] params) {
            // Unlike the other requests, this one uses the stored user model and the stored
            // "accountId" string rather than the uid field.
            AppPrefs appPrefs = AppPrefs.getInstance(context);
            UserModel model = appPrefs.getUser();
            return MochaApi.matchProductUser(productId, model.getId(),
                    appPrefs.getString("accountId"));
        }

        @Override
        protected final Type getResultType() {
            return ProductDoBarcodeModel.class;
        }

        @Override
        protected final void onSuccess2(final Object object) {
            productDetail = (ProductDoBarcodeModel) object;
            ScanJumpPage page = productDetailPopup;
            // The result is stored both in productDetail and on the popup; the lines after this
            // read it through page.product.
            ProductDoBarcodeModel model = page.product = productDetail;
            int id = page.product.getId();
            String productName = page.product.getProductName();
            boolean isiUsed = page.product.isiUsed();
            boolean isiWanted = page.product.isiWanted();
            page.productActions.productId = id;
            page.productActions.productName = productName;
            page.productActions.usedButton.setOptionSelected(isiUsed);
            page.productActions.wantButton.setOptionSelected(isiWanted);
            page.overlayView.setVisibility(View.VISIBLE);
            page.pageView.setVisibility(View.VISIBLE);
            page.pageView.startAnimation(page.slideInAnimation);
            page.titleText.setText(page.product.getProductName());
            // The price is shown with a fixed unit suffix.
            page.priceText.setText(page.product.getPrice() + "\u5143");
            // The popup's image loader is created on first use, from the application context.
            if (page.productImageLoader == null) {
                page.productImageLoader = ProductImageLoader.getInstance(page.activity.getApplicationContext());
            }
            String picUrl = model.getPicUrl();
            // 没有有效图片时显示默认图
            if (picUrl != null && !picUrl.contains("default.jpg") && !picUrl.contains("wochacha")) {
                page.productImageLoader.displayThumbnail100(page.productImage, picUrl);
            } else {
                page.productImage.setImageResource(R.drawable.product_default_pic_100);
            }
            // Without a suggestion the whole suggestion section is hidden. With one, each text
            // line gets a fixed label, and a crowd or prompt value that is null or empty shows a
            // fixed placeholder after its label.
            SuggestionModel suggestionModel = page.product.getSuggestionModel();
            if (suggestionModel != null) {
                page.productImageLoader.displayImage(page.editorImage, suggestionModel.getPhotoUrl());
                page.editorTitle.setText(suggestionModel.getLevel());
                page.editorName.setText(suggestionModel.getName());
                page.editorDescription.setText(suggestionModel.getTitle());
                page.advantageText.setText("\u4f18\u70b9: " + suggestionModel.getAdvantage());
                page.disadvantageText.setText("\u7f3a\u70b9: " + suggestionModel.getDisAdvantage());
                String suitableCrowds = suggestionModel.getSuitableCrowds();
                if (suitableCrowds != null && !suitableCrowds.equals("")) {
                    page.suitableCrowdText.setText("\u9002\u5408\u4eba\u7fa4: " + suitableCrowds);
                } else {
                    page.suitableCrowdText.setText("\u9002\u5408\u4eba\u7fa4: \u6682\u65e0");
                }
                String unsuitableCrowds = suggestionModel.getUnsuitableCrowds();
                if (unsuitableCrowds != null && !unsuitableCrowds.equals("")) {
                    page.unsuitableCrowdText.setText("\u4e0d\u9002\u5408\u4eba\u7fa4: " + unsuitableCrowds);
                } else {
                    page.unsuitableCrowdText.setText("\u4e0d\u9002\u5408\u4eba\u7fa4: \u6682\u65e0");
                }
                String warmPrompt = suggestionModel.getWarmPrompt();
                if (warmPrompt != null && !warmPrompt.equals("")) {
                    page.tipsText.setText("\u6e29\u99a8\u63d0\u793a: " + warmPrompt);
                } else {
                    page.tipsText.setText("\u6e29\u99a8\u63d0\u793a: \u6682\u65e0");
                }
                page.editorStar.setStarNumber(Float.valueOf(suggestionModel.getStar()));
                page.commentLayout.setVisibility(View.VISIBLE);
            } else {
                page.commentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected final void onErrorCode(final int errcode) {

        }
    }

    /**
     * 可对商品进行喜欢、想买、点击操作
     */
    interface ProductListListener {
        /**
         * SharePopupItemListener calls this with action 4 and the category id of a group's first
         * item.
         */
        void onCategoryAction(int action, String categoryId);

        void onItemAction(int position);

        /**
         * 加载更多数据
         */
        void loadMoreItems(String listType, String categoryId, List<UserProduct> productList,
                LoadingView loadingHelper, HListView headerListView);
    }

}
