/*
 * Shows a filterable product list with three drop-down filter tabs (type, price, brand). All three
 * tabs write into one shared ListRequest, and the list is then reloaded through
 * MochaApi.getFrontList. onCreate reads the starting request and focus values from the Intent,
 * builds each tab's lists from the cached ProductLib, and starts the first load. The static
 * helpers and listener classes change the request, reset beginIndex to 0, close their tab and call
 * loadProducts. ProductListTask replaces the product list and its adapter, while scrolling to the
 * footer with at least ten products loaded appends the next page through LoadMoreProductsTask.
 */
package com.garrofen.mocha.product.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.lib.level2.BrandSelectListener;
import com.garrofen.mocha.lib.level2.IndexableListView;
import com.garrofen.mocha.model.Brand;
import com.garrofen.mocha.model.ListRequest;
import com.garrofen.mocha.model.Price;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.SubItem;
import com.garrofen.mocha.model.product.BrandTypeModel;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.MakeComment;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.sale.SaleProductAdapter;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.FlipperListener;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.vtao.storelist.StoreListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements View.OnClickListener, BrandSelectListener, FlipperListener {
    /**
     * Brand currently flagged with level-3 focus; loadBrands rebinds it to the object in
     * productLib's brand list that has the same id, so it is no longer the copy read from the
     * Intent.
     */
    Brand focusBrand;
    /**
     * Sub-item currently flagged with level-3 focus; initTypeList rebinds it to the matching
     * object from productLib's type list.
     */
    SubItem focusSubItem;
    /**
     * Row view whose focused style clearTypeFocus removes when the screen is destroyed.
     */
    View focusedTypeView;

    /**
     * Product id and name recorded by selectProduct; onPageScrolled2 passes them to MakeComment.
     */
    int clickedPid;
    private String clickedPName;

    TitleBar titleBar;

    SearchBar searchBar;

    View searchLayout;

    /**
     * Keyword copied into the search bar only when the bar is first built; onCreate sets it from
     * the Intent title for filter types 0 and 1.
     */
    String searchKeyword;

    /** Initial country type filter */
    int countryType;
    /**
     * Row of the brand type list that is shown, set by BrandTypeItemClickListener.
     */
    int brandTypeIndex;
    /**
     * Copy of the starting countryType, which onCreate uses as a position in brandTypes to focus
     * the first brand-type row.
     */
    int lastCountryType;

    private ProductLib productLib;

    private View productListTypeView;
    private ListView typeLeftList, typeRightList;

    private View priceLayout;
    private ListView priceList;

    private View brandLayout;
    private ListView brandLeftList;
    private IndexableListView brandRightList;
    private View selectAllView;

    private RefreshFooterView loadMoreFooter;
    ListView productListView;
    SaleProductAdapter productAdapter;

    TextView typeTab, priceTab, brandTab;
    private View typeTabLayout, priceTabLayout, brandTabLayout;
    /**
     * Id of the tab layout whose panel is open, or 0 when none is; onClick compares clicks against
     * it to decide whether to open or close.
     */
    private int lastClickedId;
    private BrandListAdapter brandAdapter;
    BrandTypeAdapter brandTypeAdapter;
    ArrayList<BrandTypeModel> brandTypes;
    private Type listType;
    StoreListView storeListView;
    View invalidTipsView, productInfoView;
    /**
     * Brand buckets filled by loadBrands: all brands, brands by countryType 1 to 3, and brands
     * with brandType 1; filterByCountry picks one bucket for the right list.
     */
    private List<Brand> allBrands;
    private ArrayList<Brand> brandsCountry1;
    private ArrayList<Brand> brandsCountry2;
    private ArrayList<Brand> brandsCountry3;
    private ArrayList<Brand> brandsBrandType1;
    /**
     * Products on screen; each first-page load replaces this list and each next-page load appends
     * to it.
     */
    List<NewProductListModel> products;
    /**
     * True while a next-page request is pending; true once a next page came back short.
     */
    boolean loadingMore;
    boolean noMoreProducts;
    Context context;

    /**
     * Shared filter and paging request sent to getFrontList; every filter change mutates it, and
     * each new filter resets beginIndex to 0 so loading starts from the first product.
     */
    ListRequest request;

    /**
     * Drops the focus flag on the focused brand and clears the adapter selection so the brand list
     * redraws unselected; onDestroy calls it.
     */
    final void resetBrandFocus() {
        if (focusBrand != null) {
            focusBrand.setLevel3Focus(false);
        }
        if (brandAdapter != null) {
            brandAdapter.clearSelection();
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Styles an item of the left type list as focused or not.
     */
    static void setTypeItemFocus(View view, boolean focused) {
        if (view != null) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            View leftDivider = view.findViewById(R.id.left_divider);
            View rightDivider = view.findViewById(R.id.right_divider);
            if (focused) {
                titleView.setTextColor(Color.BLACK);
                leftDivider.setVisibility(View.VISIBLE);
                rightDivider.setVisibility(View.GONE);
                view.setBackgroundColor(Color.WHITE);
            } else {
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setTextColor(Color.parseColor("#ff6e6e6e"));
                leftDivider.setVisibility(View.GONE);
                rightDivider.setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }
        }
    }

    /**
     * Shows the tab's panel and switches its arrow drawable to the green variant; deactivateTab
     * undoes both steps.
     */
    private void activateTab(TextView tab, View layout) {
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.product_list_filter_green), null);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a sub-item type filter. A null item clears the filter by restoring the default label
     * and an empty type key. Either way the type panel closes and products reload from index 0.
     */
    static void selectSubItem(ProductListActivity activity, SubItem item) {
        if (item != null) {
            activity.typeTab.setText(item.getName());
            activity.request.setType_key(item.getKey());
        } else {
            activity.typeTab.setText("类型");
            activity.request.setType_key("");
        }
        activity.switchTab(R.id.tab_type_layout);
        activity.request.setBeginIndex(0);
        activity.loadProducts();
    }

    /**
     * An id of -1 marks the brand-type entry, which filters by brandType 1 with no country; any
     * other id is used directly as countryType with brandType 0. In both cases a single-brand
     * filter is dropped by setting brand_key to 0, and the old focused brand loses its flag.
     */
    static void selectBrandType(ProductListActivity activity, BrandTypeModel model) {
        activity.request.setBeginIndex(0);
        activity.request.setBrand_key(0);
        if (model.getId() == -1) {
            activity.request.setCountryType(0);
            activity.request.setBrandType(1);
        } else {
            activity.request.setCountryType(model.getId());
            activity.request.setBrandType(0);
        }
        activity.brandTab.setText(model.getName());
        if (activity.focusBrand != null) {
            activity.focusBrand.setLevel3Focus(false);
        }
        activity.switchTab(R.id.tab_brand_layout);
        activity.loadProducts();
    }

    /**
     * Sets only the search key and reloads from index 0; the type, price and brand filters already
     * in request stay in force.
     */
    static void searchByKeyword(ProductListActivity activity, String keyword) {
        activity.request.setBeginIndex(0);
        activity.request.setSearch_key(keyword);
        activity.loadProducts();
    }

    static void markAllBrandsSelected(ProductListActivity activity, boolean selected) {
        activity.setAllBrandsSelected(selected);
    }

    /**
     * Builds a new adapter on every call so the right list shows exactly the given bucket; this
     * replaces brandAdapter, so any earlier selection in it is gone.
     */
    private void showBrands(List<Brand> brands) {
        brandAdapter = new BrandListAdapter(brands, context, this);
        brandRightList.setAdapter(brandAdapter);
    }

    /**
     * Only swaps the select-all background; the request is left untouched.
     */
    private void setAllBrandsSelected(boolean selected) {
        if (selected) {
            selectAllView.setBackgroundResource(R.drawable.lib_3level_brand_allchoose_select);
        } else {
            selectAllView.setBackgroundResource(R.drawable.lib_3level_brand_allchoose);
        }

    }
    /**
     * With filter false, only the shown bucket changes, as in onCreate at start; with filter true,
     * countryType is written and brandType cleared as well. Type 4 always sets brandType 1 and
     * countryType 0, even when filter is false, for example when onCreate starts with countryType
     * 4. Types outside 0 to 4 change nothing.
     */
    private void filterByCountry(boolean filter, int type) {
        if (filter) {
            request.setCountryType(type);
            request.setBrandType(0);// clear brand type
        }
        switch (type) {
        case 0:
            showBrands(allBrands);
            break;
        case 1:
            showBrands(brandsCountry1);
            break;
        case 2:
            showBrands(brandsCountry2);
            break;
        case 3:
            showBrands(brandsCountry3);
            break;
        case 4:
            request.setCountryType(0);// clear country type
            request.setBrandType(1);
            showBrands(brandsBrandType1);
            break;
        }
    }

    /**
     * A brand can land in both brandsBrandType1 and one country bucket, while a brand with a
     * country type other than 1 to 3 appears only in allBrands. Every bucket is rebuilt here, so
     * this must run before filterByCountry reads them.
     */
    private List<Brand> loadBrands() {
        brandsCountry1 = new ArrayList<Brand>();
        brandsCountry2 = new ArrayList<Brand>();
        brandsCountry3 = new ArrayList<Brand>();
        brandsBrandType1 = new ArrayList<Brand>();
        List<Brand> brands = productLib.getBrand();
        allBrands = brands;
        for (Brand brand : brands) {
            // Swaps focusBrand for the list's own object with the same id, so the focus flag is
            // set where the adapter will see it.
            if (focusBrand != null && focusBrand.getBrandId() == brand.getBrandId()) {
                focusBrand = brand;
                focusBrand.setLevel3Focus(true);
            }
            switch (brand.getBrandType()) {
            case 1:
                brandsBrandType1.add(brand);
                break;
            }
            switch (brand.getCountryType()) {
            case 1:
                brandsCountry1.add(brand);
                break;
            case 2:
                brandsCountry2.add(brand);
                break;
            case 3:
                brandsCountry3.add(brand);
                break;
            }
        }
        return brands;
    }

    /**
     * index is a position in productLib.getType(). A fresh adapter and click listener are built
     * each time, so clicks map to the sub-items now shown.
     */
    final void showSubItems(int index) {
        List<SubItem> subItems = productLib.getType().get(index).getSubItems();
        // Refresh subitems
        SubItemListAdapter subItemListAdapter = new SubItemListAdapter(subItems, context);
        typeRightList.setAdapter(subItemListAdapter);
        typeRightList.setOnItemClickListener(new SubItemClickListener(this, subItems, subItemListAdapter));
    }


    private void deactivateTab(TextView tab, View layout) {
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.product_list_filter_green2), null);
        layout.setVisibility(View.GONE);
    }


    /**
     * Must run after onCreate has read focusSubItem from the Intent, because the starting type
     * position is taken from it.
     */
    private void initTypeList() {
        productListTypeView = findViewById(R.id.product_list_type);
        typeLeftList = (ListView) findViewById(R.id.type_list_left);
        List types = productLib.getType();
        TypeListAdapter typeAdapter = new TypeListAdapter(types, context);
        int index = 0;
        if (focusSubItem != null) {
            String key = focusSubItem.getKey();
            // The key's first character is read as a one-based type number: a key starting with 3
            // selects index 2. A non-digit first character makes valueOf throw.
            index = Integer.valueOf(key.substring(0, 1)) - 1;
            typeAdapter.selectedIndex = index;
            // Rebinds focusSubItem to the matching object from productLib and flags it; if no key
            // matches, the Intent's copy stays unflagged.
            for (SubItem subItem : ((com.garrofen.mocha.model.Type) types.get(index)).getSubItems()) {
                if (subItem.getKey().equals(focusSubItem.getKey())) {
                    focusSubItem = subItem;
                    subItem.setLevel3Focus(true);
                    break;
                }
            }
        }
        typeLeftList.setAdapter(typeAdapter);
        typeLeftList.setOnItemClickListener(new TypeItemClickListener(this, typeAdapter));

        typeRightList = (ListView) findViewById(R.id.type_list_right);
        // When there is no focused sub-item, index stays 0 and the first type's sub-items are
        // shown.
        showSubItems(index);
    }

    /**
     * Closes the given tab (type/price/brand) and forgets the last clicked tab.
     */
    final void switchTab(int currId) {
        // Reset before closing so that onClick can store the newly opened tab right after closing
        // the old one. Ids other than the three tab layouts, including 0, close nothing.
        lastClickedId = 0;
        switch (currId) {
        case R.id.tab_type_layout:
            deactivateTab(typeTab, productListTypeView);
            break;
        case R.id.tab_price_layout:
            deactivateTab(priceTab, priceLayout);
            break;
        case R.id.tab_brand_layout:
            deactivateTab(brandTab, brandLayout);
            break;
        }

    }

    /**
     * Writes the country filter into request and swaps the brand list, but does not reload
     * products.
     */
    static void showCountryBrands(ProductListActivity activity, int type) {
        activity.filterByCountry(true, type);
    }

    /**
     * Drops the flag on the focused sub-item and restyles the remembered row through
     * SubItemListAdapter.applyFocusStyle; onDestroy calls it.
     */
    final void clearTypeFocus() {
        if (focusSubItem != null) {
            focusSubItem.setLevel3Focus(false);
        }
        SubItemListAdapter.applyFocusStyle(focusedTypeView, false);
    }

    /**
     * A position past the list leaves the previously recorded clickedPid and clickedPName in
     * place.
     */
    private void selectProduct(int position) {
        if (position < products.size()) {
            NewProductListModel product = products.get(position);
            clickedPid = product.getPid();
            clickedPName = product.getpName();
        }
    }

    static void closePriceTab(ProductListActivity activity) {
        activity.switchTab(R.id.tab_price_layout);
    }

    /**
     * The layout and bar are found and built lazily on first use, so the Intent keyword is copied
     * in only that first time; later calls just show the bar, the layout and the keyboard.
     */
    static void showSearchLayout(ProductListActivity activity) {
        if (activity.searchLayout == null) {
            activity.searchLayout = activity.findViewById(R.id.search_layout);
        }
        if (activity.searchBar == null) {
            activity.searchBar = new SearchBar(activity.searchLayout);
            activity.searchBar.searchText.setText(activity.searchKeyword);
            activity.searchBar.listener = new ProductListStateListener(activity);
        }
        activity.searchBar.requestSearchFocus();
        CommonUtils2.toggleKeyboard(activity.context);
        activity.searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes all three panels whichever is open; lastClickedId ends up 0.
     */
    static void closeAllTabs(ProductListActivity activity) {
        activity.switchTab(R.id.tab_type_layout);
        activity.switchTab(R.id.tab_brand_layout);
        activity.switchTab(R.id.tab_price_layout);
    }

    static void hideKeyboard(ProductListActivity activity) {
        CommonUtils2.hideKeyboard(activity);
    }

    /**
     * Stores the latest total count from onScroll and acts only once scrolling has stopped.
     */
    final class ProductListScrollListener implements AbsListView.OnScrollListener {

        private int totalItemCount;

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.totalItemCount = totalItemCount;
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // True when the footer row is in view: with 10 products and one footer,
                // totalItemCount is 11, so a last visible position of 10 meets 11 - 1.
                boolean loadData = productListView.getLastVisiblePosition() >= totalItemCount - productListView.getFooterViewsCount();
                if (loadData) {
                    // New request to load more data
                    boolean lastPageInFullSize = !loadingMore && !noMoreProducts && products != null && products.size() != 0 && products.size() >= 10;
                    if (lastPageInFullSize) {
                        if (loadMoreFooter != null) {
                            // Scrolls to the footer, whose position equals products.size(), and
                            // puts it into its loading state.
                            productListView.setSelection(products.size());
                            if (loadMoreFooter != null) {
                                loadMoreFooter.setLoading(true);
                            }
                        }
                    }

                    if (lastPageInFullSize) {
                        request.setBeginIndex(products.size());
                        request.setLength(10);
                        loadingMore = true;
                        new LoadMoreProductsTask(context, progressDialog).execute();
                    }
                }
            }
        }
    }

    /**
     * Uses the same request and result type as ProductListTask but appends results instead of
     * replacing the list and adapter.
     */
    final class LoadMoreProductsTask extends ProductListTask {
        protected LoadMoreProductsTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] argObjects) {
            return super.fetchRawResponse(argObjects);
        }

        @Override
        protected final void onSuccess2(Object res) {
            loadMoreFooter.setLoading(false);
            List<NewProductListModel> newProducts = (List<NewProductListModel>) res;
            loadingMore = false;
            noMoreProducts = newProducts == null || newProducts.size() < 10;
            if (newProducts != null) {
                products.addAll(newProducts);
            }
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final boolean needsDialog() {
            loadMoreFooter.setLoading(false);
            return false;
        }
    }

    /**
     * Load the first page of product list
     */
    class ProductListTask extends JsonRequestTask {
        protected ProductListTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected String fetchRawResponse(Object[] argObjects) {
            return MochaApi.getFrontList(request);
        }

        @Override
        protected final Type getResultType() {
            return listType;
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            loadingMore = false;
            loadMoreFooter.setLoading(false);
        }

        @Override
        protected void onSuccess2(Object res) {
            List<NewProductListModel> newProducts = (List<NewProductListModel>) res;
            loadMoreFooter.setLoading(false);
            loadingMore = false;
            noMoreProducts = false;
            products = newProducts;
            ProductListActivity activity = ProductListActivity.this;
            if (activity.products == null || (activity.products != null && activity.products.size() == 0)) {
                if (activity.productInfoView.getVisibility() == View.VISIBLE) {
                    activity.productInfoView.setVisibility(View.GONE);
                    activity.invalidTipsView.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.productInfoView.getVisibility() == View.GONE) {
                    activity.productInfoView.setVisibility(View.VISIBLE);
                    activity.invalidTipsView.setVisibility(View.GONE);
                }
                activity.productAdapter = new SaleProductAdapter(
                        activity.context,
                        activity.products,
                        new ShopListReceiver(activity));
                activity.productListView.setAdapter(ProductListActivity.this.productAdapter);
            }
        }
    }

    /**
     * Creates the loading dialog once and then reuses it. Each call starts a new first-page task
     * with the current request, and callers reset beginIndex to 0 beforehand.
     */
    final void loadProducts() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        ProductListTask productListTask = new ProductListTask(context, progressDialog);
        productListTask.execute();
    }

    @Override
    public final void onPageSelected2(int index) {
        if (index < products.size()) {
            NewProductListModel product = products.get(index);
            NewProductDetailsActivity.start(this, product.getPid());
        }
    }

    @Override
    public final void onPageChanged(int position, boolean forward) {
        selectProduct(position);
        new Thread(new RefreshDataRunnable(this, forward)).start();
    }

    @Override
    public final void onBrandSelected(Brand brand) {
        setAllBrandsSelected(false);
        request.setBeginIndex(0);
        request.setBrand_key(brand.getBrandId());
        request.setBrandType(brand.getBrandType());
        request.setCountryType(brand.getCountryType());
        brandTab.setText(brand.getName());
        if (focusBrand != null) {
            focusBrand.setLevel3Focus(false);
        }
        brand.setLevel3Focus(true);
        focusBrand = brand;

        switchTab(R.id.tab_brand_layout);

        loadProducts();
    }

    @Override
    public final void onPageScrolled2(int index, boolean forward) {
        selectProduct(index);
        if (forward) {
            Intent intent = new Intent(this, MakeComment.class);
            intent.putExtra("pid", clickedPid);
            intent.putExtra("pname", clickedPName);
            startActivityForResult(intent, 2013);
        } else {
            new Thread(new LoadDataRunnable(this)).start();
        }
    }

    @Override
    public void onClick(View v) {
        int currId = v.getId();
        if (currId == lastClickedId) {
            switchTab(currId);
        } else {
            switch (currId) {
            case R.id.tab_type_layout:
                activateTab(typeTab, productListTypeView);
                break;
            case R.id.tab_price_layout:
                activateTab(priceTab, priceLayout);
                break;
            case R.id.tab_brand_layout:
                // Only when no adapter exists yet is one built over all brands; otherwise the
                // bucket chosen by filterByCountry stays shown.
                if (brandAdapter == null) {
                    brandAdapter = new BrandListAdapter(allBrands, context, this);
                    brandRightList.setAdapter(brandAdapter);
                }
                activateTab(brandTab, brandLayout);
                break;
            }

            // switchTab resets lastClickedId to 0, so currId must be saved after this call. When
            // no tab was open, lastClickedId is 0 and nothing closes.
            switchTab(lastClickedId);
            lastClickedId = currId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        // The application context feeds the adapters, tasks and keyboard helper for the life of
        // this screen.
        context = getApplicationContext();
        productLib = ProductDataCache.getInstance(context).getProductLib();

        /* Bottom parts */
        storeListView = (StoreListView) findViewById(R.id.store_list_view);

        loadMoreFooter = new RefreshFooterView();
        productListView = (ListView) findViewById(R.id.product_list_view);
        productListView.addFooterView(loadMoreFooter.createView(context));
        productListView.setOnScrollListener(new ProductListScrollListener());
        productListView.setOnItemClickListener(new ProductItemClickListener(this));

        productInfoView = findViewById(R.id.product_info);
        invalidTipsView = findViewById(R.id.invalid_tips);
        findViewById(R.id.invalid_tips_search).setOnClickListener(new PostDetailsClickListener(this));

        /* Top 3 tabs */
        typeTabLayout = findViewById(R.id.tab_type_layout);
        typeTab = (TextView) findViewById(R.id.tab_type);
        typeTabLayout.setOnClickListener(this);

        priceTabLayout = findViewById(R.id.tab_price_layout);
        priceTab = (TextView) findViewById(R.id.tab_price);
        priceTabLayout.setOnClickListener(this);

        brandTabLayout = findViewById(R.id.tab_brand_layout);
        brandTab = (TextView) findViewById(R.id.tab_brand);
        brandTabLayout.setOnClickListener(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBarEventHandler(this));

        Intent intent = getIntent();
        listType = new ProductTypeToken(this).getType();
        // The Intent is expected to carry request; every filter change and load below writes to
        // this object.
        request = (ListRequest) intent.getSerializableExtra("request");

        int filterType = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("name");
        countryType = intent.getIntExtra("countryType", 0);

        // Type 0 labels the brand tab and then falls into type 1, which sets the title and search
        // keyword. Type 2 focuses a sub-item and type 3 focuses a brand.
        switch (filterType) {
        case 0:
            if (title != null) {
                brandTab.setText(title);
            }
            // falls through
        case 1:
            titleBar.setTitle(title);
            searchKeyword = title;
            break;
        case 2:
            typeTab.setText(title);
            focusSubItem = (SubItem) intent.getSerializableExtra("subitem");
            break;
        case 3:
            brandTab.setText(title);
            focusBrand = (Brand) intent.getSerializableExtra("brand");
            break;
        }

        /* Type tab view */
        initTypeList();

        /* Price tab view */
        priceLayout = findViewById(R.id.product_list_price);
        priceList = (ListView) priceLayout.findViewById(R.id.price_list);
        List<Price> prices = productLib.getPrice();
        // Puts an all-prices entry at the head unless the list already starts with one, so it is
        // never added twice; the list is assumed to hold at least one price.
        if (!prices.get(0).getDisplay().equals("全部价格")) {
            prices.add(0, new Price("all", "全部价格"));
        }
        PriceListAdapter priceAdapter = new PriceListAdapter(prices, context);
        priceList.setAdapter(priceAdapter);
        priceList.setOnItemClickListener(new PriceItemClickListener(this, prices));

        /* Brand tab view */
        loadBrands();
        brandTypes = ProductDataCache.getInstance(context).getBrandTypes();
        // Focus initial country type selection
        brandTypes.get(countryType).setFocus(true);
        lastCountryType = countryType;


        brandLayout = findViewById(R.id.product_list_brand);
        brandRightList = (IndexableListView) findViewById(R.id.list_right);

        selectAllView = findViewById(R.id.brand_select_all);
        // Select-all is highlighted only when the Intent supplied no brand.
        if (focusBrand == null) {
            setAllBrandsSelected(true);
        }
        filterByCountry(false, countryType);

        selectAllView.setOnClickListener(new BrandTypeClickListener(this));
        brandLeftList = (ListView) findViewById(R.id.list_left);
        brandTypeAdapter = new BrandTypeAdapter(brandTypes, context);
        brandLeftList.setAdapter(brandTypeAdapter);
        brandLeftList.setOnItemClickListener(new BrandTypeItemClickListener(this));

        loadProducts();
    }

    @Override
    public void onDestroy() {
        // The focus flags were set on objects taken from the product cache, so they are cleared
        // before the screen goes away.
        resetBrandFocus();
        clearTypeFocus();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
