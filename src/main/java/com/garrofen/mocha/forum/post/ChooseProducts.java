/*
 * Runs the screen for choosing products to attach to a post, with two modes: the user's own picked
 * products grouped under pinned headers, and a browsable product library filtered by type, price,
 * brand or search text. onCreate builds the filter panels from the cached ProductLib and starts
 * UserSelectionTask, whose success fills the grouped list through buildCategoryMap and attaches
 * the title-bar listeners. Every filter handler edits the one shared ListRequest and then calls
 * loadProducts, whose ProductFilterTask replaces productList; scrolling to the bottom runs
 * ProductAppendTask, which adds the next page to it. Item clicks clear or set each model's
 * selected flag, and the two collect methods copy the items whose flag is false into postImageList
 * as PostImageModel entries.
 */
package com.garrofen.mocha.forum.post;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.garrofen.mocha.model.Type;
import com.garrofen.mocha.model.forum.PostImageModel;
import com.garrofen.mocha.model.forum.ProductSelectModel;
import com.garrofen.mocha.model.forum.UserProductSelectModel;
import com.garrofen.mocha.model.product.BrandTypeModel;
import com.garrofen.mocha.model.product.ProductFilterModel;
import com.garrofen.mocha.model.product.ProductListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.ListFooter;
import com.garrofen.mocha.product.list.BrandListAdapter;
import com.garrofen.mocha.product.list.BrandTypeAdapter;
import com.garrofen.mocha.product.list.PriceListAdapter;
import com.garrofen.mocha.product.list.SubItemListAdapter;
import com.garrofen.mocha.product.list.TypeListAdapter;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 新选购 选择宝贝 页面
 * </p>
 */
public class ChooseProducts extends BaseActivity implements
		View.OnClickListener, BrandSelectListener {
	/**
	 * Application context, assigned in onCreate and passed to the adapters and to the library
	 * tasks.
	 */
	Context context;
	/**
	 * Read by ProductScrollListener, which loads another page only while this is false.
	 */
	boolean noMoreData;
	/**
	 * Shared filter state: every type, price, brand and search handler edits it before
	 * loadProducts, and paging edits its begin index and length, so a task sends whatever it holds
	 * when it runs.
	 */
	ListRequest request;
	private boolean loaded = false;

	/**
	 * Scratch reference that collectUnselectedProducts reuses on each pass of its loop.
	 */
	private ProductListModel currentProduct;
	// 开始选择商品列表
	List<ProductSelectModel> wantProducts;
	List<ProductSelectModel> usedProducts;
	List<ProductSelectModel> likeProducts;
	/**
	 * Every group list is appended here each time collectUnselectedUserProducts runs, because the
	 * method adds to this list rather than rebuilding it.
	 */
	List<ProductSelectModel> allSelectsList = new ArrayList<ProductSelectModel>();
	/**
	 * Output of both collect methods: library items and the user's own items whose selected flag
	 * is false, each as a type 1 PostImageModel.
	 */
	List<PostImageModel> postImageList = new ArrayList<PostImageModel>();
	ProductSelectModel tempSelectModel;
	PostImageModel tempPostImage;
	/**
	 * Products now shown in the library list: ProductFilterTask replaces it and ProductAppendTask
	 * adds to it, and click positions index straight into it.
	 */
	List<ProductListModel> productList;
	/**
	 * Stays null until UserSelectionTask succeeds, which is why the title listener checks it
	 * before touching the grouped list.
	 */
	UserProductSelectModel userSelection;

	ListView postList;
	ListFooter footerLoader;

	TextView leftTitleText;
	TextView rightTitleText;
	/**
	 * Maps each group label to its products; it is rebuilt by buildCategoryMap and read by index
	 * through categoryNames.
	 */
	HashMap<String, List<ProductSelectModel>> categoryMap;
	private PinnedHeaderListView pinnedListView;
	private ProductGroupAdapter pinnedAdapter;
	private SearchBar searchPopup;
	View searchLayout;
	View emptyTips;

	InputMethodManager inputMethodManager;

	// 二级菜单
	private View typePanel;
	private View pricePanel;
	private View brandPanel;

	private boolean fromVideo;

	ProductListAdapter productAdapter;

	// 一级 tab
	private View typeTab;
	private View priceTab;
	private View brandTab;

	// 三级目录的内容
	private ListView typeLeftList;
	private ListView typeRightList;

	private ListView priceList;

	private ListView brandLeftList;
	IndexableListView brandRightList;

	// 在type, price, brand间切换
	private int currentTabId;

	TextView typeText;
	TextView priceText;
	TextView brandText;

	Button chooseButton;

	// 品牌二级分类
	BrandTypeAdapter brandTypeAdapter;
	ArrayList<BrandTypeModel> brandTypes;

	ArrayList<Brand> countryOneBrands;
	ArrayList<Brand> countryTwoBrands;
	ArrayList<Brand> countryThreeBrands;
	ArrayList<Brand> specialBrands;

	/**
	 * Both indexes start at 0, so onCreate gives focus to the first brand type.
	 */
	int lastBrandTypeIndex;
	int selectedBrandTypeIndex;

	// 三级品牌列表
	BrandListAdapter brandRightAdapter;
	List<Brand> allBrands;
	Brand selectedBrand;

	Handler handler = new Handler();

	// 当前选购数量
	public int selectedCount = 0;

	// 进入后是否需要拉取所有商品
	public boolean firstLoad = true;
	// 是否保持搜索框
	public boolean keepSearchLayout = true;
	public boolean initialized = true;

	// 默认一页数量
	private int pageSize = 20;

	private View selectAllView;
	private View chooseLayout;

	/**
	 * Group labels in display order; the adapter's group positions index this list, so it must
	 * stay in step with categoryMap's keys.
	 */
	ArrayList<String> categoryNames;

	// 第二级目录
	SubItem selectedSubItem;
	private ProductLib productLib;

	private AppPrefs accountManager;

	View productInfoView;
	View invalidTips;

	/**
	 * View that clearTypeSelection restyles as unfocused when the screen is destroyed.
	 */
	View selectedTypeView; // 当前选中的类别视图

	public ChooseProducts() {
		// Created here, before onCreate, because buildCategoryMap only appends to it.
		categoryNames = new ArrayList<String>();
	}

	final void hideKeyboard() {
		CommonUtils2.hideKeyboard(this);
	}

	/**
	 *构造更新后的分类所需数据
	 */
	private HashMap<String, List<ProductSelectModel>> buildCategoryMap() {
		// Order is likes under a fixed label first, then used products grouped by their own
		// category names in first-seen order, then wants last; for used items with categories A,
		// B, A this gives names [A, B] and A maps to two items. Like and want lists are stored as
		// the same objects, so flag changes made through the map show in userSelection.
		categoryMap = new HashMap<String, List<ProductSelectModel>>();

		likeProducts = userSelection.getLikeProducts();
		wantProducts = userSelection.getWantProducts();
		usedProducts = userSelection.getUsedProducts();

		if (likeProducts.size() != 0) {
			categoryNames.add("五星推荐");
			categoryMap.put("五星推荐", likeProducts);
		}
		if (usedProducts.size() != 0) {
			for (ProductSelectModel item : usedProducts) {
				if (categoryMap.containsKey(item.getCategoryName())) {
					categoryMap.get(item.getCategoryName()).add(item);
				} else {
					// 没有该key，先创建相应的key
					categoryNames.add(item.getCategoryName());
					List<ProductSelectModel> newModel = new ArrayList<ProductSelectModel>();
					newModel.add(item);
					categoryMap.put(item.getCategoryName(), newModel);
				}
			}

		}
		if (wantProducts.size() != 0) {
			categoryNames.add("收藏");
			categoryMap.put("收藏", wantProducts);
		}
		return categoryMap;
	}

    /**
     * 加载某个一级选项下面的二级选项
     */
    void loadTypeSubItems(int parentIndex) {
    	// parentIndex picks a top-level type from the cached ProductLib; the listener receives the
    	// new adapter so it can restyle the sub-items it shows.
    	List<Type> types = productLib.getType();
    	List<SubItem> items = types.get(parentIndex).getSubItems();
    	SubItemListAdapter subItemListAdapter = new SubItemListAdapter(items, context);
        typeRightList.setAdapter(subItemListAdapter);
        typeRightList.setOnItemClickListener(new SubItemClickListener(this, items, subItemListAdapter));
    }

    /**
     * 设置二级类别条目的选中样式
     */
	static void setTabItemFocus(View view, boolean focused) {
		// A null view is ignored; focused rows get a black title, a white background and only the
		// left divider, and unfocused rows also get a normal typeface.
		if (view != null) {
			TextView title = (TextView) view.findViewById(R.id.title);
			View leftDivider = view.findViewById(R.id.left_divider);
			View rightDivider = view.findViewById(R.id.right_divider);
			if (focused) {
				title.setTextColor(Color.BLACK);
				leftDivider.setVisibility(View.VISIBLE);
				rightDivider.setVisibility(View.GONE);
				view.setBackgroundColor(Color.WHITE);
			} else {
				title.setTypeface(null, Typeface.NORMAL);
				title.setTextColor(Color.parseColor("#ff6e6e6e"));
				leftDivider.setVisibility(View.GONE);
				rightDivider.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.parseColor("#f0f0f0"));
			}
		}
	}

    /**
     * 高亮某个一级 tab 及其二级列表
     */
	private void highlightTab(TextView textView, View panel) {
		// Shows the tab's panel and swaps its arrow icon; resetTab undoes both with the other
		// drawable.
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.product_list_filter_green), null);
		panel.setVisibility(View.VISIBLE);
	}

	/**
	 * 收集用户已选购列表中未选中的商品
	 */
	final void collectUnselectedUserProducts() {
		// Flattens every group into allSelectsList; since categoryMap is a HashMap, the groups
		// come out in no fixed order, not in categoryNames order.
		for (Map.Entry<String, List<ProductSelectModel>> entry : categoryMap.entrySet()) {
			if (entry.getValue() != null) {
				allSelectsList.addAll(entry.getValue());
			}
		}
		if (allSelectsList != null) {
			for (int i = 0; i < allSelectsList.size(); i++) {
				tempSelectModel = allSelectsList.get(i);
				// Only items whose flag is false and that have a picture URL are copied, and each
				// copy keeps the section stored by setUserProductSelected.
				if (!tempSelectModel.isSelect() && allSelectsList.get(i).getPicUrl() != null) {
					tempPostImage = new PostImageModel();
					tempPostImage.setImageUrl(allSelectsList.get(i).getPicUrl());
					tempPostImage.setpId(allSelectsList.get(i).getProductID());
					tempPostImage.setType(1);
					tempPostImage.setSection(allSelectsList.get(i).getSection());
					tempPostImage.setSelect(false);
					tempPostImage.setPrice(allSelectsList.get(i).getPrice());
					tempPostImage.setName(allSelectsList.get(i).getProductName());
					postImageList.add(tempPostImage);
				}
			}
		}
	}

	final void setUserProductSelected(int groupIndex, int childIndex, boolean selected) {
		// groupIndex is looked up through categoryNames, so it must be a group position from the
		// adapter; childIndex is also stored as the item's section.
		categoryMap.get(categoryNames.get(groupIndex)).get(childIndex).setSelect(selected);
		categoryMap.get(categoryNames.get(groupIndex)).get(childIndex).setSection(childIndex);
	}

	/**
	 * 当选择二级类别的处理
	 */
	final void onTypeSelected(SubItem item) {
		// A null item means the whole type range: the label goes back to the default and the type
		// key is emptied, and then the panel closes and the list reloads.
		request.setBeginIndex(0);
		if (item != null) {
			typeText.setText(item.getName());
			request.setType_key(item.getKey());
		} else {
			typeText.setText("类型");
			request.setType_key("");
		}
		resetTabById(R.id.tab_type_layout);
		loadProducts();
	}

	/**
	 * 当选择品牌分类的处理
	 */
	final void onBrandTypeSelected(BrandTypeModel model) {
		// Paging restarts at 0 and any single-brand key is cleared; id -1 asks for special brands
		// (country 0, brand type 1), and any other id filters by country, so id 2 gives
		// countryType 2 with brandType 0.
		collectUnselectedProducts(); //收集剩余商品
		request.setBeginIndex(0);
		request.setBrand_key(0);
		if (model.getId() == -1) {
			request.setCountryType(0);
			request.setBrandType(1);
		} else {
			request.setCountryType(model.getId());
			request.setBrandType(0);
		}
		brandText.setText(model.getName());
		// The previously chosen brand loses its focus flag because a brand type now replaces it as
		// the filter.
		if (selectedBrand != null) {
			selectedBrand.setLevel3Focus(false);
		}
		resetTabById(R.id.tab_brand_layout);
		loadProducts();
	}

	final void searchProducts(String searchKey) {
		// Begin index goes back to 0 so a new search starts from its first page.
		request.setBeginIndex(0);
		request.setSearch_key(searchKey);
		loadProducts();
	}

	final void showBrandList(List<Brand> brands) {
		// A new adapter replaces the right-hand brand list, with this activity as the selection
		// listener.
		brandRightAdapter = new BrandListAdapter(brands, context, this);
		brandRightList.setAdapter(brandRightAdapter);
	}

	/**
	 * 清除某个一级 tab 字段的高亮
     */
	final void resetTabById(int tabId) {
		// Clears currentTabId before closing the panel; onClick depends on that order, because it
		// resets the old tab first and then stores the new id.
		currentTabId = 0;
		switch (tabId) {
		case R.id.tab_type_layout:
			resetTab(typeText, typePanel);
			break;
		case R.id.tab_price_layout:
			resetTab(priceText, pricePanel);
			break;
		case R.id.tab_brand_layout:
			resetTab(brandText, brandPanel);
			break;
		default:
			break;
		}
	}

	private void resetTab(TextView tab, View panel) {
		// Restores the other arrow drawable and hides the panel, undoing highlightTab.
		tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.product_list_filter_green2), null);
		panel.setVisibility(View.GONE);
	}

	final void resetPriceTab() {
		resetTabById(R.id.tab_price_layout);
	}

	void setSelectAllState(boolean focus) {
		// The select-all control is highlighted whenever no specific brand is the filter.
		if (focus) {
			selectAllView.setBackgroundResource(R.drawable.lib_3level_brand_allchoose_select);
		} else {
			selectAllView.setBackgroundResource(R.drawable.lib_3level_brand_allchoose);
		}
	}

	final void clearBrandSelection() {
		// Both steps check for null because either may run before a brand is chosen or before the
		// brand panel is first opened.
		if (selectedBrand != null) {
			selectedBrand.setLevel3Focus(false);
		}
		if (brandRightAdapter != null) {
			brandRightAdapter.clearSelection();
		}
	}

	/** 将品牌按国家和类型分组 */
	private List<Brand> groupBrands() {
		// A brand can go into the special list as well as one country list, and a country type
		// other than 1 to 3 puts it in no country list; a chosen brand is re-pointed to the
		// instance with the same id so its focus flag sits on the shown object.
		countryOneBrands = new ArrayList<Brand>();
		countryTwoBrands = new ArrayList<Brand>();
		countryThreeBrands = new ArrayList<Brand>();
		specialBrands = new ArrayList<Brand>();

		allBrands = productLib.getBrand();
		for (Brand b : allBrands) {
				if((selectedBrand!=null) && (selectedBrand.getBrandId()==b.getBrandId())){
					selectedBrand = b;
					selectedBrand.setLevel3Focus(true);
				}
            // 是否特殊品牌
            switch (b.getBrandType()) {
            case 1:
                specialBrands.add(b);
                break;
            }
            // 按国家分组
            switch (b.getCountryType()) {
            case 1:
                countryOneBrands.add(b);
                break;
            case 2:
                countryTwoBrands.add(b);
                break;
            case 3:
                countryThreeBrands.add(b);
                break;
            }
        }
		return allBrands;
	}

	/**
	 * 显示搜索框并弹出键盘
	 */
	final void showSearchBar() {
		// The layout and SearchBar are created once and reused, and ChooseProductsLoadCallback
		// receives the search events.
		if (searchLayout==null) {
			searchLayout = findViewById(R.id.search_layout);
		}
		if(searchPopup==null){
			searchPopup = new SearchBar(searchLayout);
			searchPopup.listener = new ChooseProductsLoadCallback(ChooseProducts.this);
		}
		// Focus is requested before the keyboard is toggled so that typing goes to the search
		// field.
		searchPopup.requestSearchFocus();
		CommonUtils2.toggleKeyboard(context);
		searchLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the user's own picked products for the grouped list, using the stored account id and
	 * uid.
	 */
	final class UserSelectionTask extends JsonRequestTask {
		protected UserSelectionTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}
		@Override
		protected java.lang.reflect.Type getResultType() {
			return UserProductSelectModel.class;
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			return MochaApi.getUserProductSelect(accountManager.getString("accountId"), accountManager.getUid());
		}

		@Override
		protected void onSuccess2(Object respModel) {
			// The grouped list is built only here; pinnedListView and emptyTips stay null until
			// this success or onErrorCode runs.
			userSelection = (UserProductSelectModel) respModel;
			pinnedListView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
			emptyTips = findViewById(R.id.tips);

			pinnedAdapter = new ProductGroupAdapter(getApplicationContext(), buildCategoryMap(), categoryNames);
			pinnedListView.setAdapter(pinnedAdapter);

			pinnedListView.setOnItemClickListener(new ChooseProductsHeaderClickListener(ChooseProducts.this));

			// When likes, used and wants are all empty, the grouped list is hidden and the empty
			// tips are shown.
			if (userSelection.getLikeProducts().size()==0&& userSelection.getUsedProducts().size()==0&&userSelection.getWantProducts().size()==0) {
				pinnedListView.setVisibility(View.GONE);
				emptyTips.setVisibility(View.VISIBLE);
			}
			// 无论是否为空，点击按钮都可以进入
			findViewById(R.id.title_left_text).setOnClickListener(new TitleClickListener());
			findViewById(R.id.title_right_text).setOnClickListener(new TitleClickListener());
			findViewById(R.id.title_right_image).setOnClickListener(new TitleClickListener());
		}
		@Override
		protected void onErrorCode(int errcode) {
			pinnedListView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
			emptyTips = findViewById(R.id.tips);
			findViewById(R.id.title_left_text).setOnClickListener(new TitleClickListener());
			findViewById(R.id.title_right_text).setOnClickListener(new TitleClickListener());
			findViewById(R.id.title_right_image).setOnClickListener(new TitleClickListener());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_product);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		findViewById(R.id.title_left_img).setOnClickListener(new TitleClickListener());
		leftTitleText = (TextView) findViewById(R.id.title_left_text);
		leftTitleText.setSelected(true);
		rightTitleText = (TextView) findViewById(R.id.title_right_text);

		chooseButton = (Button) findViewById(R.id.choose_product_button);
		chooseButton.setOnClickListener(new ChooseProductsDoneListener(this));

		// The application context is kept because it outlives this activity and is handed to
		// adapters and tasks.
		context = getApplicationContext();
		productLib = ProductDataCache.getInstance(context).getProductLib();

		chooseLayout = findViewById(R.id.choose);
		request = new ListRequest(getApplicationContext()); // 列表请求
		// Marks every library request from this screen with the writepost source.
		request.setSourceFrom("writepost");

		fromVideo = getIntent().getBooleanExtra("video", false);

		// 初始化上拉加载
		footerLoader = new ListFooter();
		postList = (ListView) findViewById(R.id.post_addlist);
		// The loading footer is added before any adapter is set, which older ListView versions
		// require.
		postList.addFooterView(footerLoader.createFooterView(context));
		productInfoView = findViewById(R.id.product_info);
		invalidTips = findViewById(R.id.invalid_tips);
		// The search control on the invalid-results tips opens through PostDetailsOpenListener.
		findViewById(R.id.invalid_tips_search).setOnClickListener(
				new PostDetailsOpenListener(ChooseProducts.this));

		// 第一级 tab 为 type
		typeTab = findViewById(R.id.tab_type_layout);
		typeText = (TextView) findViewById(R.id.tab_type);
		typeTab.setOnClickListener(this);

		priceTab = findViewById(R.id.tab_price_layout);
		priceText = (TextView) findViewById(R.id.tab_price);
		priceTab.setOnClickListener(this);

		brandTab = findViewById(R.id.tab_brand_layout);
		brandText = (TextView) findViewById(R.id.tab_brand);
		brandTab.setOnClickListener(this);

		// 初始化一级分类并显示
		int selectedParentIndex = 0;
		typePanel = findViewById(R.id.product_list_type);
		typeLeftList = (ListView) findViewById(R.id.type_list_left);
		List<Type> productTypes = productLib.getType();
		TypeListAdapter typeLeftListAdapter = new TypeListAdapter(productTypes, context);
		if (selectedSubItem != null) {
			// 选择上一次的二级分类
			selectedParentIndex = Integer.valueOf(selectedSubItem.getKey().substring(0, 1)) - 1;
			typeLeftListAdapter.selectedIndex = selectedParentIndex;

			List<SubItem> subItems = productTypes.get(selectedParentIndex).getSubItems();
			for (SubItem item : subItems) {
				String debug= "subItem.getKey() = "+item.getKey();
				// Re-points the remembered sub-item to the matching instance in the current list
				// so its focus flag is the one shown.
				if (item.getKey().equals(selectedSubItem.getKey())) {
					selectedSubItem = item;
					selectedSubItem.setLevel3Focus(true);
					break;
				}
			}
		}
		typeLeftList.setAdapter(typeLeftListAdapter);
		typeLeftList.setOnItemClickListener(new Level2ItemClickListener(this, typeLeftListAdapter));

		// 右部子分类
		typeRightList = (ListView) findViewById(R.id.type_list_right);
		loadTypeSubItems(selectedParentIndex);

		// 价格分类
		pricePanel = findViewById(R.id.product_list_price);
		priceList = (ListView) pricePanel.findViewById(R.id.price_list);
		List<Price> prices = productLib.getPrice();
		// The all-prices entry is inserted only if the cached list does not already start with it,
		// so reopening the screen does not add it twice; the list must hold at least one price.
		if (!prices.get(0).getDisplay().equals("全部价格")) {
			prices.add(0, new Price("all", "全部价格"));
		}
		PriceListAdapter priceListAdapter = new PriceListAdapter(prices, context);
		priceList.setAdapter(priceListAdapter);
		priceList.setOnItemClickListener(new PriceItemClickListener(this, prices));

		// 品牌分类
		allBrands = groupBrands();
		brandTypes = ProductDataCache.getInstance(context).getBrandTypes();
		brandTypes.get(selectedBrandTypeIndex).setFocus(true);
		lastBrandTypeIndex = selectedBrandTypeIndex;

		brandPanel = findViewById(R.id.product_list_brand);
		// 先不初始化第三级列表
		brandRightList = (IndexableListView) findViewById(R.id.list_right);
		selectAllView = findViewById(R.id.brand_select_all);
		// With no brand chosen, the select-all state starts highlighted.
		if (selectedBrand == null) {
			setSelectAllState(true);
		}

		selectAllView.setOnClickListener(new BrandTabClickListener(this));
		brandLeftList = (ListView) findViewById(R.id.list_left);
		brandTypeAdapter = new BrandTypeAdapter(brandTypes, context);
		brandLeftList.setAdapter(brandTypeAdapter);
		brandLeftList.setOnItemClickListener(new CountryItemClickListener(this));

		// 先拉取用户的选购商品列表
		accountManager = AppPrefs.getInstance(getApplicationContext());
		// The inherited progressDialog is created only once and shared with loadProducts.
		if(progressDialog==null){
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		UserSelectionTask task = new UserSelectionTask(getApplicationContext(), progressDialog);
		task.execute();
	}

	/**
	 * 获取 tab 被点击的处理方法
	 */
	@Override
	public void onClick(View v) {
		// Tapping the open tab closes it; tapping another opens that one and closes the old one,
		// so with type open, tapping brand shows brand, resets type and zeroes currentTabId, then
		// stores the brand id.
		int tabId = v.getId();
		if (tabId == currentTabId) {
			resetTabById(tabId);
		} else {
			switch (tabId) {
			case R.id.tab_type_layout:
				highlightTab(typeText, typePanel);
				break;
			case R.id.tab_price_layout:
				highlightTab(priceText, pricePanel);
				break;
			case R.id.tab_brand_layout:
				// The full brand list is built lazily, the first time the brand panel opens.
				if (brandRightAdapter == null) {
					brandRightAdapter = new BrandListAdapter(allBrands, context, this);
					brandRightList.setAdapter(brandRightAdapter);
				}
				highlightTab(brandText, brandPanel);
				break;
			default:
				break;
			}
			resetTabById(currentTabId);
			currentTabId = tabId;
		}
	}

    /**
     * Left text shows the user's grouped products, right text shows the library, the right image
     * opens library search, and the left image closes the screen.
     */
    private final class TitleClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_left_text:
                if (leftTitleText.isSelected()==false) { //点击商品库
                    // Hides the keyboard before switching to the grouped list, and only when a
                    // focused window exists.
                    if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    leftTitleText.setSelected(true);
                    rightTitleText.setSelected(false);
                    //如果已选商品有为空的
                    if (userSelection!=null) {
						if (userSelection.getLikeProducts().size()==0&& userSelection.getUsedProducts().size()==0&& userSelection.getWantProducts().size()==0) {
							emptyTips.setVisibility(View.VISIBLE);
							chooseLayout.setVisibility(View.GONE);
						}else{
							pinnedListView.setVisibility(View.VISIBLE);
							emptyTips.setVisibility(View.GONE);
							chooseLayout.setVisibility(View.GONE);
						}
					}
                }
                break;
            case R.id.title_right_text:
                if (rightTitleText.isSelected()==false) {
                	// searchLayout is only hidden after the search icon has run showSearchBar,
                	// which is what sets it.
                	if (keepSearchLayout==false) {
                    	searchLayout.setVisibility(View.GONE);
					}

                    leftTitleText.setSelected(false);
                    rightTitleText.setSelected(true);
                    // The first switch to the library loads products; later switches keep the list
                    // already shown.
                    if (firstLoad) {
                        firstLoad = false;
                        loadProducts();
                    }
                    pinnedListView.setVisibility(View.GONE);
                    chooseLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.title_right_image: // 点击搜索图标
            	// The search icon turns the library mode on directly, skipping the first-load
            	// call, and opens the search bar.
            	keepSearchLayout = false;
            	leftTitleText.setSelected(false);
                rightTitleText.setSelected(true);
            	pinnedListView.setVisibility(View.GONE);
                chooseLayout.setVisibility(View.VISIBLE);
                showSearchBar();
                break;
            case R.id.title_left_img:
                finish();
                break;
            default:
                break;
            }
       }
    }

    /**
     * 右边产品条目的监听
     */
    final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    	//记录上次选择的
		private View lastClickedView;

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions past the last product belong to the footer and are ignored.
			int adapterViewSize = (productList.size());
			if(position<adapterViewSize) { //不允许越界
		    	//如果第二次点击时，categoryView和上次选中的view相同，
				if (lastClickedView == view) {
					if (view.isEnabled()) {
						lastClickedView.setEnabled(false);
						productList.get(position).setSelected(false);
						selectedCount++;
					} else {
						lastClickedView.setEnabled(true);
						productList.get(position).setSelected(true);
						selectedCount--;
					}
				} else {
					if (view.isEnabled()) {
						view.setEnabled(false);
						productList.get(position).setSelected(false);
						selectedCount++;
					} else {
						view.setEnabled(true);
						productList.get(position).setSelected(true);
						selectedCount--;
					}
				}
				//记录上次选择的
				lastClickedView = view;
				// The button text shows the count in parentheses only when it is not zero.
				if (selectedCount==0){
					chooseButton.setText("完成");
				}else{
					chooseButton.setText("完成" + "("+selectedCount+")");
				}
	    	}
	    }
    }

    /**
     * 收集已选择的产品
     */
	final void collectUnselectedProducts() {
		// Copies library items whose flag is false; unlike the user-list version, it neither needs
		// a picture URL nor sets a section.
		if (productList != null) {
			for (int i = 0; i < productList.size(); i++) {
				currentProduct = productList.get(i);
				if (!currentProduct.isSelected()) {
					tempPostImage = new PostImageModel();
					tempPostImage.setImageUrl(currentProduct.getPicUrl());
					tempPostImage.setpId(currentProduct.getId());
					tempPostImage.setType(1);
					tempPostImage.setSelect(false);
					tempPostImage.setName(currentProduct.getProductName());
					tempPostImage.setPrice(currentProduct.getPrice());
					postImageList.add(tempPostImage);
				}
			}
		}
	}

    /**
     * 产品条目的监听和数据加载
     */
    class ProductFilterTask extends JsonRequestTask {
    	
		protected ProductFilterTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			// Sends whatever the shared request holds at the moment the task runs.
			return MochaApi.getFrontList(request);
		}

		@Override
		protected final java.lang.reflect.Type getResultType() {
			return ProductFilterModel.class;
		}

		@Override
		protected void onSuccess2(Object respModel) {
			if (footerLoader != null) {
				footerLoader.setLoadingVisible(false);
			}

			// A null model leaves the list null, which takes the invalid-results branch below.
			List<ProductListModel> products = null;
			ProductFilterModel model = (ProductFilterModel) respModel;
			if (model != null) {
				products = model.getProductList();
			}

			productList = products;
			// A non-empty page replaces the adapter and attaches fresh click and scroll listeners,
			// so the last-clicked view is forgotten.
			if (productList != null && (productList == null || productList.size() != 0)) {
				noMoreData = productList.size() == 0;
				footerLoader.setFooterVisible(noMoreData);

				if (productInfoView.getVisibility() == View.GONE) {
					productInfoView.setVisibility(View.VISIBLE);
					invalidTips.setVisibility(View.GONE);
				}

				productAdapter = new ProductListAdapter(ChooseProducts.this, productList);
				postList.setAdapter(productAdapter);
				postList.setOnItemClickListener(new ProductItemClickListener());
				postList.setOnScrollListener(new ProductScrollListener());
			} else if (productInfoView.getVisibility() == View.VISIBLE) {
				productInfoView.setVisibility(View.GONE);
				invalidTips.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onErrorCode(int errcode) {
			if (footerLoader != null) {
				footerLoader.setLoadingVisible(false);
			}
		}
    }

    /**
     * 第一次进入显示所有商品
     */
    final void loadProducts() {
    	// One loading dialog is reused and shown before the task starts.
    	if(progressDialog==null){
    		progressDialog = DialogUtils.createLoadingDialog(this);
    	}
    	progressDialog.show();
    	ProductFilterTask task = new ProductFilterTask(context, progressDialog);
		task.execute();
    }

    /**
     * 滚动列表时加载产品的监听和任务
     */
    final class ProductScrollListener implements AbsListView.OnScrollListener {
    	
		private int totalItemCount;
		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {
			// Paging starts only when scrolling stops with the footer in view and at least 9
			// products are listed; with 20 products and one footer, totalItemCount is 21, so it
			// starts once the last visible position reaches 20.
			final boolean hasMoreData = !noMoreData;
			boolean bottomScroll = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (postList.getLastVisiblePosition() >= totalItemCount - postList.getFooterViewsCount());
			if (hasMoreData && bottomScroll && productList != null && productList.size() != 0 && productList.size() >= 9) {
					// Jumps to the footer and asks for the next page from index 20, with length
					// pageSize.
					postList.setSelection(productList.size());
					footerLoader.setLoadingVisible(true);
					request.setBeginIndex(productList.size());
					request.setLength(pageSize);
					ProductAppendTask task = new ProductAppendTask(context, progressDialog);
					task.execute();
			}
		}
		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			this.totalItemCount = totalItemCount;
		}
	}

    /**
     * Adds the next page to productList without showing the loading dialog; an empty page changes
     * nothing.
     */
    final class ProductAppendTask extends ProductFilterTask {
		protected ProductAppendTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected boolean needsDialog() {
			return false;
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			return super.fetchRawResponse(params);
		}

		@Override
		protected void onErrorCode(int result) {
			if (footerLoader != null) {
				footerLoader.setLoadingVisible(false);
			}
		}

		@Override
		protected void onSuccess2(Object respModel) {
			if (footerLoader != null) {
				footerLoader.setLoadingVisible(false);
			}
			List<ProductListModel> products = null;
			ProductFilterModel model = (ProductFilterModel) respModel;
			if (model != null) {
				products = model.getProductList();
			}

            if(products != null && products.size() != 0) {
            	if(productList != null) {
            		productList.addAll(products);
            		if(productAdapter != null) {
            			// The adapter is pointed at the grown list before being told to redraw.
            			productAdapter.products = productList;
            			productAdapter.notifyDataSetChanged();
            		}
            	}
            }
		}
	}

    /**
     * 当选择第二级品牌的处理
     */
    @Override
    public final void onBrandSelected(Brand brand) {
    	// Collects the unselected items from the current page before loadProducts replaces
    	// productList, so those choices stay in postImageList.
    	collectUnselectedProducts(); //收集剩余商品
    	setSelectAllState(false);
    	request.setBeginIndex(0);
    	// A specific brand key narrows the filter and select-all loses its highlight.
    	request.setBrand_key(brand.getBrandId());;
    	brandText.setText(brand.getName());

    	// 清除所有焦点
    	if(selectedBrand!=null){
    	selectedBrand.setLevel3Focus(false);
    	}
    	brand.setLevel3Focus(true);
    	selectedBrand = brand;

    	resetTabById(R.id.tab_brand_layout);
    	loadProducts();
	}

    @Override
    public void onDestroy() {
    	// Brand and sub-item objects come from the cached ProductLib, so their focus flags are
    	// cleared here so they do not carry over to the next visit.
    	clearBrandSelection();
    	clearTypeSelection();
		super.onDestroy();
	}

    final void clearTypeSelection() {
        if (selectedSubItem != null) {
        	selectedSubItem.setLevel3Focus(false);
        }
        // Resets the style of the last chosen type row as well as the model flag.
        SubItemListAdapter.applyFocusStyle(selectedTypeView, false);
    }

}
