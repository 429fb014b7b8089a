/*
 * Search activity that shows either hot and history keyword tags or a four-tab result pager for a
 * keyword. It is started through startSearchAtPage with the key, from_tag and page extras. When
 * from_tag is set, onCreate goes straight to doSearch; otherwise it builds the tag panel. The
 * first doSearch creates the pager, adapter and tab indicator, and later calls reuse the adapter's
 * fragments and call search on each one. The listener classes in this package read and change the
 * package-private views and the history store directly.
 */
package com.garrofen.mocha.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.util.ArrayList;
import java.util.List;

public class SelectedSearchPage extends FragmentActivity {
	
	/**
	 * Extra names shared by startSearchAtPage and onCreate.
	 */
	private static final String KEY= "key";
	private static final String PAGE= "page";
	private static final String FROM_TAG= "from_tag";
	
	int currentPage = 0;
	private SearchTabIndicator   tabIndicator;
	MyViewPager viewPager;
	SelectedSearchAdapter pagerAdapter;
	EditText searchEdit;
	View deleteButton;
	View resultLayout;
	View tagLayout;
	AppPrefs searchHistoryManager;
	private TagListView hotTagView;
	TagListView historyTagView;
	Context appContext;
	private View tagLine;
	private View deleteOldTagButton;
	private View hotSearchLayout;
	private View oldSearchLayout;
	private View tagLine1;
	private ImageView bgImage;
	
	@SuppressLint("ResourceAsColor")
	final List<TagInfo> buildTags(List<String> tagStrings, boolean isOld)
	  {
	    List<TagInfo> tags = new ArrayList<TagInfo>();
	    // Null or empty input yields an empty list, never null.
	    if ((tagStrings == null) || (tagStrings.size() == 0))
	      return tags;
	    TagInfo tag;
	    // History tags come out in reverse stored order, while position keeps the stored index:
	    // ["a","b","c"] gives c(2), b(1), a(0). Hot tags keep their stored order.
	    if (isOld)
	    {
	      for (int i = tagStrings.size() - 1; i >= 0; i--)
	      {
	        tag = new TagInfo();
	        tag.position = i;
	        tag.checked = true;
	        tag.text = tagStrings.get(i);
	        tag.backgroundRes = R.drawable.tag_bg;
	        tag.textColorStateList = getResources().getColorStateList(R.color.tag_text_color);
	        
	        tags.add(tag);
	      }
	      return tags;
	    }
	    for (int i = 0; i < tagStrings.size(); i++) {
	    	tag = new TagInfo();
	        tag.position = i;
	        tag.checked = true;
	        tag.text = tagStrings.get(i);
	        tag.backgroundRes = R.drawable.tag_bg;
	        tag.textColorStateList = getResources().getColorStateList(R.color.tag_text_color);
	        tags.add(tag);
	    }
	    return tags;
	  }
	
	
	private Handler handler = new Handler();


	final void doSearch(String key) {
		// SearchPageShowTask runs 300 ms later on the activity's handler, in both branches.
		handler.postDelayed(new SearchPageShowTask(this), 300);
		// resultLayout is GONE before the first search and after DeleteClickListener hides it, and
		// both cases build a fresh pager and adapter for the key. The else branch relies on
		// pagerAdapter having been set here earlier.
		if (resultLayout.getVisibility() == View.GONE) {
			if (tagLayout != null)
				tagLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			searchEdit.setText(key);
			

			viewPager = (MyViewPager)findViewById(R.id.pager);
			// A limit of 4 with four tabs keeps every tab fragment alive once it has been created.
			viewPager.setOffscreenPageLimit(4);
			viewPager.setEnabled(false);
			pagerAdapter = new SelectedSearchAdapter(getSupportFragmentManager(),key);
			viewPager.setAdapter(pagerAdapter);		
			tabIndicator = (SearchTabIndicator) findViewById(R.id.indicator_tab);
			tabIndicator.setViewPager(viewPager);
			tabIndicator.setOnPageChangeListener(new SearchPagerChangeListener(this));			
			// initialPage comes from the page extra, which onCreate reads before calling doSearch.
			this.tabIndicator.onPageSelected(this.initialPage);
		} else {
			//使用缓存的fragment
			for (int i = 0; i < 4; i++) {
				switch (i) {
				case 0://视频
					SearchVideoFragment videoFragment = (SearchVideoFragment)pagerAdapter.getFragment(0);
					videoFragment.search(key);
					break;
				case 1://帖子
					SearchPostFragment postFragment = (SearchPostFragment)pagerAdapter.getFragment(1);
					postFragment.search(key);
					break;
				case 2://妆品
					SearchProductFragment productFragment = (SearchProductFragment)pagerAdapter.getFragment(2);
					productFragment.search(key);
					break;
				case 3://茶友
					SearchUserFragment userFragment = (SearchUserFragment)pagerAdapter.getFragment(3);
					userFragment.search(key);
					break;
				default:
					break;
				}
			}
		}
	}

	public static void startSearch(String searchWord, boolean fromTag, Context context) {
		startSearchAtPage(searchWord, fromTag, context, 0);
	}
	
	public static void startSearchAtPage(String searchWord, boolean fromTag, Context context, int page) {
		Intent searchIntent = new Intent(context, SelectedSearchPage.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-Activity context.
		searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		searchIntent.putExtra(KEY, searchWord);
		searchIntent.putExtra(FROM_TAG, fromTag);
		searchIntent.putExtra(PAGE, page);
		context.startActivity(searchIntent);
	}

	final void initTags(boolean showKeyboard) {
		tagLine1 = findViewById(R.id.tag_line1);
		tagLine = findViewById(R.id.tag_line);
		deleteOldTagButton = findViewById(R.id.delete_olad_tag);

		bgImage = (ImageView) findViewById(R.id.imgcc);
		// An alpha of 127 out of 255 gives the background roughly half opacity.
		bgImage.getBackground().setAlpha(127);
		
		tagLayout = findViewById(R.id.tag_layout);
		hotSearchLayout = findViewById(R.id.hot_search);
		oldSearchLayout = findViewById(R.id.old_search);

		hotTagView = (TagListView)findViewById(R.id.hot_tagview);
	    historyTagView = (TagListView)findViewById(R.id.history_tagview);
	    
	    hotTagView.setCanSelected(false);
	    List<String> info= ProductDataCache.getInstance(appContext).getYouPinSync().getSearchHotList();
		hotTagView.setTags(buildTags(info, false));
	    historyTagView.setTags(this.buildTags(searchHistoryManager.getOldTags(), true));
	    historyTagView.setCanSelected(false);

	    hotTagView.setOnTagClickListener(new SearchTagSelectListener(this));
	    historyTagView.setOnTagClickListener(new SearchTagChooseListener(this));
	    deleteOldTagButton.setOnClickListener(new SearchClearClickListener(this));

	    tagLayout.setVisibility(View.VISIBLE);

	    // The hot section hides when it has no tags. The history section, its dividers, clear
	    // button and background follow setTagsVisible.
	    if ((hotTagView.getTags() == null) || (hotTagView.getTags().size() == 0)) {
	    	hotSearchLayout.setVisibility(View.GONE);
	    	hotTagView.setVisibility(View.GONE);
	    } else {
	    	hotSearchLayout.setVisibility(View.VISIBLE);
	    	hotTagView.setVisibility(View.VISIBLE);
	    }
	    
	    if ((historyTagView.getTags() == null) || (historyTagView.getTags().size() == 0))
	      setTagsVisible(false);
	    else {
	      setTagsVisible(true);
	    }

	    if ((hotTagView.getTags() == null) && (historyTagView.getTags() == null))
	      tagLayout.setVisibility(View.GONE);
	    else {
	      tagLayout.setVisibility(View.VISIBLE);
	    }

	    // With showKeyboard set, SearchKeyboardHideTask is posted 300 ms later.
	    // DeleteClickListener passes false.
	    if (showKeyboard)
	      handler.postDelayed(new SearchKeyboardHideTask(this), 300L);

	    tagLayout.setOnClickListener(new SearchBackClickListener(this));
	}

	
	/**
	 * Hides the tag panel; before initTags has run there is none to hide.
	 */
	final void hideTags() {
		if (tagLayout != null)
			tagLayout.setVisibility(View.GONE);
	}

	/**
	 * Toggles every history-section view together, including bgImage. initTags must have run first
	 * so that these fields are set.
	 */
	final void setTagsVisible(boolean visible) {
	      int visibility;
	      if (visible) {
	    	  visibility=View.VISIBLE;
	      } else {
	    	  visibility=View.GONE;
	      }
	
		oldSearchLayout.setVisibility(visibility);
	    historyTagView.setVisibility(visibility);
	    tagLine1.setVisibility(visibility);
	    deleteOldTagButton.setVisibility(visibility);
	    tagLine.setVisibility(visibility);
	    bgImage.setVisibility(visibility);
	}
	
	private int initialPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_search_page);
		appContext= getApplicationContext();
		searchHistoryManager=AppPrefs.getInstance(appContext);
		resultLayout=findViewById(R.id.result_layout);
		
	    // The extras are read before doSearch, which uses initialPage.
	    boolean fromTag = getIntent().getBooleanExtra(FROM_TAG, false);
	    String key = getIntent().getStringExtra(KEY);
	    initialPage = getIntent().getIntExtra(PAGE, 0);
	    
		searchEdit = (EditText)findViewById(R.id.page_title);
		deleteButton = findViewById(R.id.search_delete);
	    
		findViewById(R.id.title_left_img).setOnClickListener(new SearchCloseClickListener(this));
		findViewById(R.id.title_right_img).setOnClickListener(new SearchButtonClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnTouchListener(new SearchPageTouchListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		if (fromTag) {
			doSearch(key);
		} else {
			initTags(true);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Umeng and TalkingData session tracking are paused and resumed in step with the activity.
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}
}
