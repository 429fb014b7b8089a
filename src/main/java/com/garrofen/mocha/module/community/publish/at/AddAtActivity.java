/*
 * Lets the user pick people to mention. It shows two follow lists (type 1 and type 2) and keyword
 * search results, and each is loaded page by page from WebServiceHelper by a background request
 * task. The AtSelectNameView chips, each tagged with its AuthorUser, are the record of the
 * selection. Each list keeps a Boolean list of checkbox states, and syncChecked rebuilds that list
 * from the chips whenever the list is shown. The title bar's right button returns the chips' users
 * in a FollowManagerMessage under "at". Loaded lists, search mode, keyword and chips survive state
 * saving through onSaveInstanceState and onCreate.
 */
package com.garrofen.mocha.module.community.publish.at;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.FollowManagerMessage;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.community.publish.at.AtFollowListAdapter.FollowItemHolder;
import com.garrofen.mocha.module.community.publish.at.AtFollowListAdapter.OnNameSelected;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.AtSelectNameView;
import com.garrofen.mocha.widget.AtSelectNameView.OnNameClose;
import com.garrofen.mocha.widget.RefreshProgressHelper;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.TitleBar.OnBtnClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each list field is paired with a checked list of the same length, where index i holds the
 * checkbox state of user i. Every append adds to both lists, and syncChecked uses set(i), which
 * fails if the lengths differ.
 */
public class AddAtActivity extends BaseActivity
{
	//我关注TextView
	private TextView mMeFollowText;
	//关注我TextView
	private TextView mFollowMeText;
	//我关注指示条
	private View mMeFollowIndicator;
	//关注我指示条
	private View mFollowMeIndicator;
	//现在选择点击的是我关注还是关注我1=我关注2=关注我
	private int mType;
	//webservice请求加载的我关注列表
	private List<AuthorUser> mLeftList;
	//webservice请求加载的关注我列表
	private List<AuthorUser> mRightList;
	//搜索结果列表
	private List<AuthorUser> mSearchList;
	//我关注选中状态
	private List<Boolean> mLeftChecked;
	//关注我选中状态
	private List<Boolean> mRightChecked;
	//搜索选中状态
	private List<Boolean> mSearchChecked;
	/**
	 * A single adapter serves all three lists; setData swaps which list and checked pair it shows,
	 * followed by notifyDataSetChanged.
	 */
	private AtFollowListAdapter mAdapter;
	//当前选中的名字View
	private AtSelectNameView mSelectNameView;
	//用于判断列表是否加载更多
	private boolean mLeftLoadMore=true;
	/**
	 * Both follow flags start true and are cleared by setData when a page for that tab arrives
	 * empty or null. After that, loadMore makes no more requests for that tab.
	 */
	private boolean mRightLoadMore=true;

	//搜索输入框
	private EditText mSearchText;
	//搜索项
	private View mSearch;
	//关注列表项
	private View mFollow;
	//是否显示搜索结果
	private boolean mIsSearch=false; 
	//搜索关键字
	private String mKeyWord;
	/**
	 * showEmpty shows this view in place of mListView.
	 */
	private TextView mEmpyTextView;

	/**
	 * Footer spinner attached to mListView. shouldLoadMore shows it and each task's onPrepare
	 * hides it.
	 */
	private RefreshProgressHelper mRefreshFooterView;
	private ListView mListView;

	/**
	 * True while the search in flight asks for a further page, so setSearchList appends instead of
	 * replacing.
	 */
	private boolean mSearchLoadMore;

	/**
	 * Scroll container around the chips; its height is capped by the layout listener in
	 * initFollow.
	 */
	private ScrollView mSelectLayout;

	/**
	 * Attached to the title bar and several container views, so a tap outside the search field
	 * closes the keyboard.
	 */
	private OnClickListener mHideSoftInput=new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			ViewUtil.hideKeyboard(AddAtActivity.this);
		}
	};
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The checked lists are not saved; onCreate rebuilds them from the saved selection.
        FollowManagerMessage message=new FollowManagerMessage();
        message.setLeftList(mLeftList);
        message.setRightList(mRightList);
        message.setSearchList(mSearchList);
        // Only "tab 1 active" is stored, so any other mType restores as tab 2.
        message.setLeftTitleSelect(mType==1);
        // Selected users are read from the chip tags in chip order, which is the order they are
        // re-added on restore.
        List<AuthorUser> list=new ArrayList<>();
        for(int i=0,len=mSelectNameView.getChildCount();i<len;i++)
        {
        	list.add((AuthorUser) mSelectNameView.getChildAt(i).getTag());
        }
        message.setList(list);
	    outState.putSerializable("atList", message);
        outState.putBoolean("isSearch", mIsSearch);
        outState.putString("searchKeyword", mKeyWord);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// initFollow must run before initSearch, because initSearch attaches a listener to
		// mSelectNameView, which initFollow creates.
		super.onCreate(savedInstanceState);
        mAuthManager=PreferenceStore.getInstance(this);
		setContentView(R.layout.at_layout);
		initTitleBar();
		initFollow();
		initSearch();
		// On a fresh start setMeFollow runs with mType 0, so tab 1 is activated and, with no list
		// cached, its first page is requested.
		if(savedInstanceState!=null)
		{
			FollowManagerMessage message=(FollowManagerMessage) savedInstanceState.getSerializable("atList");
			mIsSearch=savedInstanceState.getBoolean("isSearch", false);
			mKeyWord=savedInstanceState.getString("searchKeyword");
			mLeftList=message.leftList;
			mRightList=message.rightList;
			mSearchList=message.searchList;
			mType=message.leftTitleSelect ? 1 : 2;
			// Each restored list gets an all-false checked list, and the loop below sets the
			// entries that match a chip to true.
			if(mLeftList!=null)
			{
				mLeftChecked=new ArrayList<>();
				for(int j=0;j<mLeftList.size();j++)
					mLeftChecked.add(false);
			}
			if(mRightList!=null)
			{
			    mRightChecked=new ArrayList<>();
			    for(int j=0;j<mRightList.size();j++)
			        mRightChecked.add(false);
			}
			if(mSearchList!=null)
			{
			    mSearchChecked=new ArrayList<>();
			    for(int j=0;j<mSearchList.size();j++)
			        mSearchChecked.add(false);
			}
			List<AuthorUser> list=message.list;
			// Every saved user gets a chip again and is checked wherever its uid appears. A user
			// with uid 7 found in both the tab 1 list and the search list is checked in both.
			for(int i=0;i<list.size();i++)
			{
				mSelectNameView.addName(list.get(i));
				for(int j=0;mLeftList!=null && j<mLeftList.size();j++)
				{
					if(list.get(i).uid==mLeftList.get(j).uid)
						mLeftChecked.set(j, true);
				}
				for(int j=0;mRightList!=null && j<mRightList.size();j++)
				{
					if(list.get(i).uid==mRightList.get(j).uid)
						mRightChecked.set(j, true);
				}
				for(int j=0;mSearchList!=null && j<mSearchList.size();j++)
                {
                    if(list.get(i).uid==mSearchList.get(j).uid)
                    {
                        mSearchChecked.set(j, true);
                    }
                }
			}
			if(mIsSearch)
			{
				if(mKeyWord!=null)
					mSearchText.setText(mKeyWord);
				// In search mode the saved results are shown directly, with no new request.
				mAdapter.setData(mSearchList, mSearchChecked);
				mAdapter.notifyDataSetChanged();
				mSearch.setVisibility(View.VISIBLE);
				mFollow.setVisibility(View.GONE);
				showEmpty(mSearchList);
			}
			else
			{
				mSearch.setVisibility(View.GONE);
				mFollow.setVisibility(View.VISIBLE);
				int type=mType;
				//重置mType，使setMeFollow/setFollowMe重新显示恢复的列表
				mType=0;
				if(type==1)
				{
					setMeFollow();
				}
				else
					setFollowMe();
			}

		}
		else
			setMeFollow();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initSearch()
	{
		mSearch=findViewById(R.id.at_search);
		mFollow=findViewById(R.id.at_follow);
		mSearch.setOnClickListener(mHideSoftInput);
		mFollow.setOnClickListener(mHideSoftInput);
		findViewById(R.id.at_select_layout).setOnClickListener(mHideSoftInput);
	    mSelectNameView.setOnClickListener(mHideSoftInput);
	    mSearchText=(EditText) findViewById(R.id.at_search_text);
		findViewById(R.id.at_search_but).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The field text is sent as typed, including an empty string.
				mKeyWord=mSearchText.getText().toString();
				search(mKeyWord);
			}
		});
		final View clearButton=findViewById(R.id.at_search_clear);
		mSearchText.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// The clear button is visible only while the field holds text.
				if(s.toString().length()>0 )
					clearButton.setVisibility(View.VISIBLE);
				else
					clearButton.setVisibility(View.GONE);
			}
		});
		mSearchText.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search action behaves like the search button. Returning true
				// consumes it; other actions return false and keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					mKeyWord=mSearchText.getText().toString();
					search(mKeyWord);
	                return true;
	            }
	            return false;
			}
		});
		clearButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// Emptying the field also hides the clear button through afterTextChanged.
				// clearSearch then goes back to the active follow tab.
				mSearchText.setText("");
				clearSearch();
			}
		});
	}
	private void clearSearch()
	{
	    //更新选中状态
		if(mType==1)
		{
			mAdapter.setData(mLeftList,mLeftChecked);
			mAdapter.notifyDataSetChanged();
			showEmpty(mLeftList);
		}
		else
		{
			mAdapter.setData(mRightList,mRightChecked);
			mAdapter.notifyDataSetChanged();
			showEmpty(mRightList);
		}
		mSearch.setVisibility(View.GONE);
		mFollow.setVisibility(View.VISIBLE);
		mIsSearch=false;
	}
	private void search(String key)
	{
		// The first page starts at offset 0, and mSearchLoadMore false makes setSearchList replace
		// any earlier results.
		ViewUtil.hideKeyboard(AddAtActivity.this);
		mSearchLoadMore=false;
		// The loading dialog is created once and reused by later searches and LoadData.
		if(mLoadingDialog==null)
		{
			mLoadingDialog = CustomDialogUtil.showCustomDialog(this);//显示dialog
		}
		else
			mLoadingDialog.show();
		new SearchUserTask(AddAtActivity.this,mLoadingDialog).execute(key,0);
	}
	private void searchLoadMore(String key,int offset)
	{
		// The offset passed in is the current result count, e.g. 10 results ask for items from
		// offset 10. This request gets a new Dialog instead of mLoadingDialog.
		mSearchLoadMore=true;
		new SearchUserTask(AddAtActivity.this, new Dialog(AddAtActivity.this)).execute(key,offset);
	}
	private void setSearchList(List<AuthorUser> list)
	{
		boolean isRepeat;
		// The list is replaced for a new search, or when no results exist yet. When load-more
		// arrives with no list, the list is created here and the append loop below then finds
		// every user already present.
		if(mSearchList==null || !mSearchLoadMore)
		{
			mSearchList=new ArrayList<>();
			mSearchList.addAll(list);
			mSearchChecked=new ArrayList<>();
			for(int i=0;i<list.size();i++)
			{
			    mSearchChecked.add(false);
			}
		}
		if(mSearchLoadMore)
		{
		    // Appends only users whose uid is not already listed, which takes one scan of the list
		    // per new user. Each append adds a false checked entry to keep the pair the same
		    // length.
		    for(int i=0;i<list.size();i++)
		    {
		        isRepeat=false;
		        for(int j=0;j<mSearchList.size();j++)
		        {
		            if(list.get(i).uid==mSearchList.get(j).uid)
		            {
		                isRepeat=true;
		                break;
		            }
		        }
		        if(!isRepeat)
		        {
		            mSearchList.add(list.get(i));
		            mSearchChecked.add(false);
		        }
		    }
		}
		// syncChecked marks every result that already has a chip before the adapter shows the
		// list.
		syncChecked(mSearchList, mSearchChecked);
		mAdapter.setData(mSearchList, mSearchChecked);
		mAdapter.notifyDataSetChanged();
		mSearch.setVisibility(View.VISIBLE);
		mFollow.setVisibility(View.GONE);
		mIsSearch=true;
		showEmpty(mSearchList);
	}
	@Override
	public void onBackPressed()
	{
		// Back in search mode returns to the follow list instead of closing the screen.
		if(mIsSearch)
			clearSearch();
		else
			super.onBackPressed();
	}

	private void initTitleBar()
	{
		TitleBar titlebar = (TitleBar) findViewById(R.id.at_title_bar);
		titlebar.setOnClickListener(mHideSoftInput);
		titlebar.setOnBtnClickListener(new OnBtnClickListener() {

			@Override
			public void onRightBtnClick(View rightView) {
				ViewUtil.hideKeyboard(AddAtActivity.this);
				int len=mSelectNameView.getChildCount();
				// With no chips, the screen finishes without setResult, so the caller gets the
				// default cancelled result.
				if(len>0)
				{
					List<AuthorUser> list=new ArrayList<>();
					Intent intent=new Intent();
					for(int i=0;i<len;i++)
						list.add((AuthorUser) mSelectNameView.getChildAt(i).getTag());
					FollowManagerMessage message=new FollowManagerMessage();
					message.setList(list);
					intent.putExtra("at", message);
					setResult(Activity.RESULT_OK,intent);
				}
				finish();
			}
			
			@Override
			public void onLeftBtnClick() {
				ViewUtil.hideKeyboard(AddAtActivity.this);
				// The left button behaves the same as back.
				if(mIsSearch)
					clearSearch();
				else
					finish();
			}
		});
	}
	
	@SuppressLint("NewApi")
    private void initFollow()
	{
	    //我关注列表为空显示
		mEmpyTextView=(TextView) findViewById(R.id.follow_non);
		LinearLayout.LayoutParams params=(android.widget.LinearLayout.LayoutParams) mEmpyTextView.getLayoutParams();
		// Places the empty message a quarter of the screen down, e.g. 480 px on a 1920 px screen.
		params.topMargin=ViewUtil.getScreenHeight(AddAtActivity.this)/4;
		mMeFollowText=(TextView) findViewById(R.id.me_follow_text);
		mMeFollowIndicator=findViewById(R.id.me_follow_indicator);
		mFollowMeText=(TextView) findViewById(R.id.follow_me_text);
		mFollowMeIndicator=findViewById(R.id.follow_me_indicator);
		
		//选中名字列表
        mSelectNameView=(AtSelectNameView) findViewById(R.id.at_select_name);
        mSelectNameView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSelectLayout
						.getLayoutParams();

				// The chip area grows with the chips up to a quarter of the screen height. On a
				// 1920 px screen at density 3, chips 300 px tall give 300 + 90 = 390, which is
				// under 480, so WRAP_CONTENT is used. Chips 420 px tall give 510, so the height is
				// fixed at 480 and the ScrollView scrolls.
				int maxHeight = ViewUtil.getScreenHeight(AddAtActivity.this) / 4;
				int originHeight=params.height;
				int newHeight = bottom - top + ViewUtil.dpToPx(AddAtActivity.this, 30.0F);
				if (newHeight >= maxHeight) {
					params.height = maxHeight;
				} else {
					params.height = LayoutParams.WRAP_CONTENT;
				} 
				// Scrolls only when the chip view got taller, i.e. a chip row was added, so the
				// newest chip comes into view.
				if(bottom-top>oldBottom-oldTop)
				{
					//滚动到最后一个名字View
					mSelectLayout.smoothScrollTo(0, mSelectNameView.getHeight());
				}
				if(originHeight!=params.height)
				{
					//当高度变化时，调整NameItem布局顺序
					new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							View childView=mSelectNameView.getChildAt(0);
							if (childView != null) {
								childView.requestLayout();
							}
							
						}
					});
				}
			
				
			}
		});
        mSelectNameView.setOnNameClose(new OnNameClose() {
			
			@Override
			public void onNameClose(int uid,String name) {
				ViewUtil.hideKeyboard(AddAtActivity.this);
				//哪个列表删除更新选中状态
				if(mLeftList!=null)
				{
					for(int i=0;i<mLeftList.size();i++)
					{
						if(uid==mLeftList.get(i).uid)
							mLeftChecked.set(i, false);
					}
				}
				if(mRightList!=null)
				{
					for(int i=0;i<mRightList.size();i++)
					{
						if(uid==mRightList.get(i).uid)
							mRightChecked.set(i, false);
					}
				}
				if(mSearchList!=null)
                {
                    for(int i=0;i<mSearchList.size();i++)
                    {
                        if(uid==mSearchList.get(i).uid)
                            mSearchChecked.set(i, false);
                    }
                }
				// Visible rows are unchecked directly so they update without a
				// notifyDataSetChanged. Rows are matched by their displayed name with "<h>"
				// markers removed, because a row holder carries text and not a uid.
				int len=mListView.getChildCount();
				for(int i=0;i<len;i++)
				{
					FollowItemHolder holder=(FollowItemHolder) mListView.getChildAt(i).getTag();
					if(holder!=null && name.equals(holder.contentText.getText().toString().replaceAll("<h>","")))
					{
						holder.selectBox.setChecked(false);
					}
				}
			}
		});
        
        mSelectLayout=(ScrollView) findViewById(R.id.select_layout);
        //上拉加载更多
        mRefreshFooterView = new RefreshProgressHelper();
        mListView=(ListView) findViewById(R.id.follow_listview);
        // The footer is added before initData sets the adapter.
        mListView.addFooterView(mRefreshFooterView.createView(this));
        //列表项显示我关注
		findViewById(R.id.me_follow).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				ViewUtil.hideKeyboard(AddAtActivity.this);
				setMeFollow();
			}
		});
	  //列表项显示关注我
		findViewById(R.id.follow_me).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				ViewUtil.hideKeyboard(AddAtActivity.this);
				setFollowMe();
			}
		});
        // Installs an adapter with no data; real lists come later through updateListviewData.
        initData(null,null);
	}
    private void initData(List<AuthorUser> list,List<Boolean> checked)
    {
        mAdapter=new AtFollowListAdapter(list,checked,this);
       //当用户选中某个名字时，在名字View里添加一个名字View
        mAdapter.setOnNameSelected(new OnNameSelected() {
			
			@Override
			public void onNameSelected(boolean isSelect, AuthorUser user) {
			
				// Checking a row adds a chip and unchecking removes it. The chips are what
				// onSaveInstanceState, the result intent and syncChecked read.
				ViewUtil.hideKeyboard(AddAtActivity.this);
				if(isSelect)
				{
					mSelectNameView.addName(user);
				}
				else
				{
					mSelectNameView.removeName(user.uid);
				}
			}
		});
        mListView.setAdapter(mAdapter);
        //监听滑动到底部时加载更多
        mListView.setOnScrollListener(new MyScrollListener());
    }
	private void loadMore()
	{
		if(mIsSearch)
		{
			if(shouldLoadMore(mSearchList, mRefreshFooterView, mListView))
			{
				// The offset for the next search page is the number of results already held.
				searchLoadMore(mKeyWord,mSearchList.size());
			}
		}
		else
		{
		    //加载是会去重
			if(mType==1)
			{
				// Once a tab has received an empty page it never asks for more.
				if(!mLeftLoadMore)
					return;
				if(shouldLoadMore(mLeftList, mRefreshFooterView, mListView))
					LoadData(false,mLeftList.size());
			}
			else
			{
				if(!mRightLoadMore)
					return;
				if(shouldLoadMore(mRightList, mRefreshFooterView, mListView))
					LoadData(false,mRightList.size());
			}
		}
	}
	
    private boolean shouldLoadMore(List<AuthorUser> list, RefreshProgressHelper helper,final ListView mListView)
    {
        boolean result=false;
        // Page sizes are 10 for search and 20 for the follow lists. More is requested only when
        // the list size is a non-zero multiple of the page size. With 40 follow users the next
        // request uses offset 40; with 37 the last page was partial and loading stops. A page
        // shortened by duplicate removal also stops loading.
        int i=mIsSearch ? 10 : 20;
		if (list != null && list.size() != 0 && list.size()%i == 0) {
		    //上拉菊花
			if (helper != null) {
				// Scrolls to the footer and shows its spinner while the next page loads.
				mListView.setSelection(list.size());
				helper.setLoadingVisible(true);
			}
			//需要加载更多
			result= true;
        }
		return result;
    };
	private void setMeFollow()
	{
		//是否已经选中
		if(mType!=1)
		{
			mMeFollowText.setTextColor(getResources().getColorStateList(R.color.mocha));
			mMeFollowIndicator.setBackgroundResource(R.color.mocha);
			mFollowMeText.setTextColor(getResources().getColorStateList(R.color.mocha_text_light_grey));
			mFollowMeIndicator.setBackgroundResource(R.color.grey);
			mType=1;
			if(mLeftList==null)
				LoadData(true,0);
			else
				updateListviewData(mLeftList,mLeftChecked);
		}
	}
	private void setFollowMe()
	{
		
		// Same as setMeFollow, for tab 2 and the right list.
		if(mType!=2)
		{
			mFollowMeText.setTextColor(getResources().getColorStateList(R.color.mocha));
			mFollowMeIndicator.setBackgroundResource(R.color.mocha);
			mMeFollowText.setTextColor(getResources().getColorStateList(R.color.mocha_text_light_grey));
			mMeFollowIndicator.setBackgroundResource(R.color.grey);
			mType=2;
			if(mRightList==null)
				LoadData(true,0);
			else
				updateListviewData(mRightList,mRightChecked);
		}
	}
	//加载列表数据
	private void LoadData(boolean isShow,int index)
	{
	    //用于加载更多时不显示mLoadingDialog
		if(mLoadingDialog==null)
		{
			mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
		}
		// isShow is true for a first page, so the dialog is shown. Paging passes false and the
		// dialog is dismissed.
		if(isShow)
			mLoadingDialog.show();
		else
			mLoadingDialog.dismiss();
		// The task is built with the application context, and it captures the tab that is active
		// now.
		new FollowListTask(getApplicationContext(), mLoadingDialog).execute(index);
	}
	
	private void checkTaskResult()
	{
		// After 20 ms, shows the empty view or the list for whichever tab is active at that
		// moment.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//如果列表为空
				if(mType==1)
					showEmpty(mLeftList);
				else
					showEmpty(mRightList);
			}
		}, 20);
	}
	/**
	 * 异步任务后，mList不为null
	 * 更新列表数据
	 * */
	private void setData(List<AuthorUser> list)
	{
		// An empty or null page ends paging for the active tab. This relies on onSuccess2 calling
		// setData only while the tab that made the request is still active.
		if(list==null || list.size()==0)
		{
			if(mType==1)
				mLeftLoadMore=false;
			else
				mRightLoadMore=false;
		}
		boolean isRepeat;
		if(mType==1)
		{
			// The lists are created on the first reply, so an empty first page still leaves a
			// non-null empty list and the empty view shows.
			if(mLeftList==null)
			{
				mLeftList=new ArrayList<>();
				mLeftChecked=new ArrayList<>();
			}
			if(list!=null && list.size()!=0)
			{
				for(int i=0;i<list.size();i++)
				{
					// Appends only users whose uid is not already in the list, each with a false
					// checked entry.
					isRepeat=false;
					for(int j=0;j<mLeftList.size();j++)
					{
						if(list.get(i).uid==mLeftList.get(j).uid)
						{
							isRepeat=true;
							break;
						}
					}
					if(!isRepeat)
					{
						mLeftList.add(list.get(i));
						mLeftChecked.add(false);
					}
				}
			}
			updateListviewData(mLeftList,mLeftChecked);
		}
		else
		{
			if(mRightList==null)
			{
				mRightList=new ArrayList<>();
				mRightChecked=new ArrayList<>();
			}
			if(list!=null && list.size()!=0)
			{
				for(int i=0;i<list.size();i++)
				{
					isRepeat=false;
					for(int j=0;j<mRightList.size();j++)
					{
						if(list.get(i).uid==mRightList.get(j).uid)
						{
							isRepeat=true;
							break;
						}
					}
					if(!isRepeat)
					{
						mRightList.add(list.get(i));
						mRightChecked.add(false);
					}
				}
			}
			updateListviewData(mRightList,mRightChecked);
		}
	}
	//更新列表
	private void updateListviewData(List<AuthorUser> list,List<Boolean> checked)
	{
		// syncChecked runs first, so a cached list reflects chips added or removed while another
		// list was shown. A null list shows the empty view and gives the adapter no data.
		syncChecked(list, checked);
		showEmpty(list);
		mAdapter.setData(list, checked);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * 异步任务后，mList不为null
	 * mList中有视图显示
	 * 否则显示空view
	 * */
	private void showEmpty(List<AuthorUser> list)
	{
		// A null list and an empty list both show the empty view.
		if( list==null || list.size()==0)
		{
			mEmpyTextView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
		else
		{
			mEmpyTextView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 同步加载后的mulitskey选中状态和现有的状态
	 * 防止已选择的，加载后不显示为选中
	 * */
	private void syncChecked(List<AuthorUser> list,List<Boolean> checked)
	{
		// Each entry is checked if its uid matches any chip's user, and otherwise unchecked, e.g.
		// chips for uids 3 and 9 on the list [9, 5] give [true, false]. checked must be at least
		// as long as list.
		if(list==null)
			return;
		int len=mSelectNameView.getChildCount();
		boolean isChecked;
		for(int i=0;i<list.size();i++)
		{
			isChecked=false;
			for(int k = 0; k < len; k++)
			{
                if (list.get(i).uid==((AuthorUser) mSelectNameView.getChildAt(k).getTag()).uid)
                {
                    isChecked= true;
                    break;
                }
			}
			checked.set(i, isChecked);
		}
	}
	
	
	class MyScrollListener implements OnScrollListener
	{
		private int itemCount;
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
		{
			// Records the row count, footer included, for the idle check below.
			itemCount = totalItemCount;
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			// Every scroll-state change hides the keyboard.
			ViewUtil.hideKeyboard(AddAtActivity.this);//隐藏软键盘
			// The footer count is subtracted, so reaching the last data row counts as the bottom.
			// With 20 rows and 1 footer the total is 21, and a last visible position of 20 or more
			// triggers the load.
			boolean lastItem=mListView.getLastVisiblePosition() >= itemCount - mListView.getFooterViewsCount();
			if(scrollState==SCROLL_STATE_IDLE && lastItem)
			{
				loadMore();
			}
		}
	}
	class FollowListTask extends BaseRequestTask
	{
	    //执行任务时，主线程中显示dialog菊花状“加载中”
		private final int mTaskType;
		protected FollowListTask(Context context,Dialog loadingDialog)
		{
			super(context,loadingDialog);
			// Captures the active tab when the task is created.
			mTaskType=mType;
		}
		@Override
		protected String requestData(Object[] params)
		{
			int index=(Integer) params[0];

			// mType is read when the task is created, so it selects the "me follow" (1) or "follows
			// me" (2) list active at that time.
			return WebServiceHelper.getFollowList(mTaskType,index,mAuthManager.getUid());
		}
		//解析数据
		@Override
		protected void onSuccess2(Object data)
		{
	        List<AuthorUser> list = (List<AuthorUser>) data;
	        // A reply that arrives after the user has switched tabs is dropped, so one tab's page
	        // is not merged into the other tab's list.
	        if(mTaskType==mType)
	            setData(list);//更新加载项
		}
		
		@Override
		protected void onPrepare()
		{
			super.onPrepare();
			// Hides the footer spinner and schedules the empty-view check for the active tab.
			if(mRefreshFooterView!=null)
				mRefreshFooterView.setLoadingVisible(false);
			checkTaskResult();//显示空视图
		}
		@Override
		protected void onFailure(int errorCode)
		{
			// Gives the adapter no data and shows the empty view; the cached lists are not
			// changed.
			updateListviewData(null,null);//mList null
		}
		
		@Override
		protected Type getDataType() {
			return new TypeToken<List<UserFollowListModel>>(){}.getType();
		}
	}
	/**
	 * Does not capture any state, so every successful reply goes to setSearchList, which decides
	 * between replace and append through mSearchLoadMore.
	 */
	private class SearchUserTask extends BaseRequestTask
	{
	    //执行任务时，主线程中显示dialog菊花状“加载中”
		protected SearchUserTask(Context context,Dialog loadingDialog)
		{
			super(context,loadingDialog);
		}
		@Override
		protected String requestData(Object[] params)
		{
			// The arguments are the keyword then the offset, in the order search and
			// searchLoadMore pass them.
			String keyWord=(String) params[0];
			int offset=(Integer) params[1];
			return WebServiceHelper.searchUsers(offset,keyWord);
		}
		//解析数据
		@Override
		protected void onSuccess2(Object data)
		{
            List<AuthorUser> list = (List<AuthorUser>) data;
            setSearchList(list);//更新加载项
		}
		
		@Override
		protected void onPrepare()
		{
			super.onPrepare();
			if(mRefreshFooterView!=null)
				mRefreshFooterView.setLoadingVisible(false);
		}
		
		@Override
		protected void onFailure(int errorCode)
		{
			
		}
		
		@Override
		protected Type getDataType() {
			return new TypeToken<List<AuthorUser>>(){}.getType();
		}
	}
	
}
