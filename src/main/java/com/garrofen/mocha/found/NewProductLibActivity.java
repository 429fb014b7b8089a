/*
 * Two-pane browser for discovery data. BrandListTask fetches a FoundInfoModel, showBrands fills
 * the left list with a featured entry followed by the model's class list, and showTagGrid fills
 * the grid with the tags of the chosen entry. Position 0 is always the featured entry, built from
 * getDiscoveryHot, which also shows hot-search keywords; position n maps to class list item n-1.
 * infoModel is saved in the instance bundle, so a recreated activity redraws without a request.
 */
package com.garrofen.mocha.found;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.found.FoundBrandModel;
import com.garrofen.mocha.model.found.FoundInfoModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.ExpandableGridView;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewProductLibActivity extends BaseActivity {

	Context context;
	FoundInfoModel infoModel;
	List<FoundBrandModel> brandList;
	
	FoundBrandAdapter brandAdapter;
	
	private View headLayout;
	private View brandLayout;
	private ListView listView;
	private ExpandableGridView gridView;
	ScrollView scrollLayout;

	protected View loadingView;
	protected View errorView;
	
	/**
	 * isLoading is true from loadData until hideLoading; when networkTimedOut is true, errors show
	 * a toast instead of the error view.
	 */
	protected boolean isLoading, networkTimedOut;
	
	Handler handler = new Handler();
	
	/**
	 * Turns each keyword into a checked TagInfo whose position is its index, so ["a","b"] gives
	 * positions 0 and 1, both with the shared tag background and text colors. A null list returns
	 * null, not an empty list.
	 */
	private List<TagInfo> buildTagList(List<String> tages){
		List<TagInfo> infos = new ArrayList<TagInfo>();
		if (tages == null) {
			infos = null;
		} else {
			int size = tages.size();
			for(int i=0; i<size; i++){
				TagInfo info = new TagInfo();
				info.position = i;
				info.checked = true;
				info.text = tages.get(i);
				info.backgroundRes = R.drawable.tag_bg;
				info.textColorStateList = getResources().getColorStateList(
						R.color.tag_text_color);
				infos.add(info);
			}
		}
		return infos;
	}
	
	/**
	 * The featured entry is a new FoundBrandModel named after getDiscoveryHot and marked selected.
	 * It is placed first so that list positions match showTagGrid, where 0 is featured and n is
	 * class list item n-1. The adapter's list is replaced directly and then notified.
	 */
	private void showBrands(final FoundInfoModel info){
		brandLayout.setVisibility(View.VISIBLE);
		brandList = new ArrayList<FoundBrandModel>();
		FoundBrandModel brand = new FoundBrandModel();
		brand.setName(info.getDiscoveryHot().getName());
		brand.setSelected(true);//设置‘精选’被选中
		brandList.add(brand);
		if (info.getClassList() != null) {
			brandList.addAll(info.getClassList());
		}

		brandAdapter.brands = brandList;
		brandAdapter.notifyDataSetChanged();
	}
	
	/**
	 * headLayout ends up visible only at position 0 when there is at least one search keyword.
	 * tagList stays an empty list when the class entry is null.
	 */
	final void showTagGrid(final FoundInfoModel info, final int position, boolean needAnimate){
		headLayout.setVisibility(View.VISIBLE);//设置tag标签view可见
		//找到GridView
		gridView = (ExpandableGridView) findViewById(R.id.grid_view);
		
		FoundTagAdapter adapter;
		List tagList = new ArrayList();//tag标签的数据模型
		
		if(position == 0){
			//精选中的标签数据
			tagList = info.getDiscoveryHot().getTagList();
			List<String> keywords = info.getDiscoveryHot().getSearchList();//查询的关键字，可以用来搜索
			if(keywords==null || keywords.size()==0){
				headLayout.setVisibility(View.GONE);//隐藏热门搜索
			}else{
				headLayout.setVisibility(View.VISIBLE);//显示热门搜索
				//找到热门搜索的流式标签
				TagListView tagsView = (TagListView) findViewById(R.id.tagview);
				tagsView.setTags(buildTagList(keywords));//设置热搜的标签数据
				tagsView.setCanSelected(false);//不可选中
				//设置标签的点击事件
				tagsView.setOnTagClickListener(new TagClickListener(this));
			}
		}else{
			headLayout.setVisibility(View.GONE);
			// Expects position-1 to be a valid class list index; a null class list or a null entry
			// leaves the grid empty.
			if(info.getClassList()!=null && info.getClassList().get(position-1)!=null){
				//加载子类的标签数据
				tagList = info.getClassList().get(position - 1).getTagList();
			}
		}
		
		adapter = new FoundTagAdapter(context, tagList);

		if(position==0){
			//精选中的标签都是未选中的状态
			adapter.selected = false;
		}else{
			if(info.getClassList()!=null && info.getClassList().get(position-1)!=null){
				adapter.selected = info.getClassList().get(position - 1).getName().contains("品牌");
			}
		}
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new TagItemClickListener(this, tagList));//设置GridView的点击事件
		if (needAnimate) {
			// When needAnimate is set, ScrollToTopRunnable is posted to run 150 ms after the new
			// adapter is set; the restore path in onCreate passes false.
			handler.postDelayed(new ScrollToTopRunnable(this), 150);
		}
	}
	
	/**
	 * Runs without a dialog. The activity's own loading view is hidden through hideLoading from
	 * onPreUpdate, and failures go to showError.
	 */
	final class BrandListTask extends JsonRequestTask {

		protected BrandListTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] args) {
			return MochaApi.getDiscoverySync(prefs.getUid());
		}

		@Override
		protected final Type getResultType() {
			return FoundInfoModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			FoundInfoModel model = (FoundInfoModel) data;
			if (model != null) {
				infoModel = model;
				showBrands(infoModel);//显示左面的列表，（精选+若干个标签）
				showTagGrid(infoModel, 0, true);//初始显示的是第一个标签，默认是精选
			}
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onErrorCode(int code) {
			showError();
		}

		@Override
		protected final void onPreUpdate() {
			hideLoading();
		}
	}
	
	/**
	 * A retry from the error view swaps it back to the loading view before the request starts; on
	 * the first load, onCreate has already made loadingView visible.
	 */
	protected final void loadData() {
		if (errorView.getVisibility() == View.VISIBLE) {
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}

		isLoading = true;
		BrandListTask task = new BrandListTask(context);
		task.execute();
	}
	
	protected final void showError() {
		if (!networkTimedOut) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.showLongToast(context, R.string.network_timeout);
		}
	}
	
	protected final void hideLoading() {
		isLoading = false;
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found);
		
		context = getApplicationContext();
		prefs = AppPrefs.getInstance(context);
		findViewById(R.id.title_left_img).setOnClickListener(
				new NewProductLibFinishListener(this));
		findViewById(R.id.search_title).setOnClickListener(
				new NewProductLibSearchListener(this));

		loadingView = findViewById(R.id.loading);
		errorView = findViewById(R.id.bad_network_layout);
		errorView.findViewById(R.id.retry).setOnClickListener(
				new NewProductLibActionListener(this));
		headLayout = findViewById(R.id.head_layout);
		scrollLayout = (ScrollView) findViewById(R.id.scroll_layout);
		
		brandLayout = findViewById(R.id.brand_layout);
		listView = (ListView) findViewById(R.id.list_view);
		
		// brandList is still null here, so the adapter has zero rows until showBrands gives it a
		// list.
		brandAdapter = new FoundBrandAdapter(context, brandList);
		listView.setAdapter(brandAdapter);
		listView.setOnItemClickListener(new BrandItemClickListener(this));

		// A saved model is redrawn at the featured position without scrolling; with no saved
		// model, the data is fetched.
		if (savedInstanceState != null) {
			infoModel = (FoundInfoModel) savedInstanceState.getSerializable("model");
		}
		if (infoModel != null) {
			//将保存的模型数据显示出来
			showBrands(infoModel);
			showTagGrid(infoModel, 0, false);
		} else {
			networkTimedOut = false;
			loadingView.setVisibility(View.VISIBLE);
			loadData();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same key again after onCreate; the field is only reassigned and the views are
		// not redrawn.
		infoModel = (FoundInfoModel) savedInstanceState.getSerializable("model");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("model", infoModel);
	}
}
