/*
 * Shows a user's videos in a pull-to-refresh list with title-bar tabs. VideoLoadTask fetches the
 * first page for a tab type and caches it: type 1 in publishedVideos, type 2 in likedVideos, any
 * other type in otherVideos. RefreshVideoTask appends later pages to the same caches.
 * VideoTabListener and VideoRefreshListener read and write these package-visible fields and call
 * loadVideos. After each request, a delayed runnable stops the list's refresh or load-more
 * indicator.
 */
package com.garrofen.mocha.profile.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleTabBar;

import java.lang.reflect.Type;
import java.util.List;

public class ProfileVideoActivity extends BaseActivity 
{

	private int userId;
	/**
	 * True when opened to show liked videos. The left tab then loads type 2 and keeps its default
	 * labels.
	 */
	boolean likeMode;
	List<NewVideoListModel> publishedVideos;
	List<NewVideoListModel> likedVideos;
	List<NewVideoListModel> otherVideos;
	Context context;
	RefreshListView listView;
	VideoListAdapter videoAdapter;
	protected View emptyTipView;

	private LayoutInflater inflater;
	TitleTabBar titleBar;
	
	@Override
	protected void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_profile_video);
		context = getApplicationContext();
		inflater  = LayoutInflater.from(context);
		prefs = AppPrefs.getInstance(context);
	    // The profile owner's id from the intent, defaulting to the signed-in user's own uid.
	    userId = getIntent().getIntExtra("uid",prefs.getUid());
	    
	    likeMode = getIntent().getBooleanExtra("like", false);
	    // Saved state overrides the intent, so a recreated activity keeps the same user and mode;
	    // the keys match onSaveInstanceState.
	    if(bundle != null)
	    {
	    	likeMode = bundle.getBoolean("role", false);
		    userId = bundle.getInt("id");
	    }
    
	    titleBar = (TitleTabBar)findViewById(R.id.title_bar);
        titleBar.setLeftTabSelected(true);
	    if(!likeMode)
	    {
	    	titleBar.setLeftTabText(context.getResources().getString(R.string.profile_fabu_text));
	    	titleBar.setCenterTabText(context.getResources().getString(R.string.profile_like_text));
	    }
	    titleBar.setOnBtnClickListener(new VideoTabListener(this));
	    
        listView = (RefreshListView)findViewById(R.id.column_list);
        View footer = inflater.inflate(R.layout.listview_footer_album_empty, null);
        // The empty tip sits in a footer under the list and is toggled after every load.
        emptyTipView = footer.findViewById(R.id.empty_tip); 
        listView.addFooterView(footer);
        
        footer = inflater.inflate(R.layout.listview_footer_10dp, null);
        listView.addFooterView(footer);
        View loadMoreView = inflater.inflate(R.layout.listview_load_more, null);
        listView.setLoadMoreView(loadMoreView);
        listView.setListViewListener(new VideoRefreshListener(this));
        
        // The first page is for the left tab: type 1 normally, type 2 in like mode.
        if(!likeMode)
        	loadVideos(true, 1);
        else
        	loadVideos(true, 2);
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) 
	{
		super.onSaveInstanceState(bundle);
		bundle.putBoolean("role", likeMode);
		bundle.putInt("id", userId);
	}

	/**
	 * When showDialog is true the loading dialog is shown; it is created once and reused. When false it
	 * is dismissed, which is what pull-to-refresh passes. The request always starts at offset 0.
	 */
	final void loadVideos(boolean showDialog, int tabType) 
	{
		if (progressDialog == null) 
		{
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (showDialog) 
		{
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new VideoLoadTask(context, progressDialog).execute(0, tabType);
	}
	
	class VideoLoadTask extends JsonRequestTask 
	{
		// enclosing activity, read by the delayed runnables
		final ProfileVideoActivity outer = ProfileVideoActivity.this;
		/**
		 * Taken from the execute parameters so onSuccess2 knows which cache to fill.
		 */
		int tabType;
		protected VideoLoadTask(Context context, Dialog dialog) 
		{
			super(context, dialog);
		}

		@Override
		protected String fetchRawResponse(Object[] objs) 
		{
			int i = (Integer) objs[0];
			tabType = (Integer)objs[1];
			// Passes the viewer's uid, the profile owner's id, the tab type and the offset.
			// Load-more passes the cached list's size as the offset.
			return MochaApi.getUserVideos(prefs.getUid(), userId, tabType, i);
		}

		@Override
        protected final void onErrorCode(int errorcode)
        {
        }
		
		@Override
		protected final Type getResultType()
        {
            return (new VideoListTypeToken(this)).getType();
        }
		
		@Override
		protected void onSuccess2(Object result) 
		{
			List<NewVideoListModel> list = (List<NewVideoListModel>) result;	
			// A null or empty result leaves the cache unchanged, so a cache that is still null
			// makes the tab listener request it again.
			if(null != list && list.size() != 0){
				
				if (tabType == 1) 
				{
					publishedVideos = list;
				} else if (tabType == 2) 
				{
					likedVideos = list;
				} else {
					otherVideos = list;
				}
			}
			
	        if(list != null && list.size() != 0)
	        {
	            emptyTipView.setVisibility(View.GONE);
	        } else
	        {
	        	emptyTipView.setVisibility(View.VISIBLE);
	        }
            
            // Load-more is offered only for a full page: 10 items enable it, 9 disable it.
            if(list != null && list.size() >= 10)
                listView.setCanLoadMore(true);
            else
            	listView.setCanLoadMore(false);

            videoAdapter = new VideoListAdapter(context, list);
            listView.setAdapter(videoAdapter);
            // The click listener holds the same list object as the cache, so pages that
            // RefreshVideoTask appends are clickable too.
            listView.setOnItemClickListener(new VideoItemClickListener(ProfileVideoActivity.this, list));
		}

		@Override
		protected void onPreUpdate() 
		{
			(new Handler()).postDelayed(new RefreshRunnable(this), 300L);
		}
	}
	
	/**
	 * Fetches a later page without a dialog and appends it to the cache for tabType; the request
	 * itself is VideoLoadTask's.
	 */
	final class RefreshVideoTask extends VideoLoadTask
	{
		protected RefreshVideoTask(Context context) 
		{
			super(context, null);
		}
		
        protected final String fetchRawResponse(Object params[])
        {
            return super.fetchRawResponse(params);
        }

        @Override
		protected final void onSuccess2(Object result) 
		{
			List<NewVideoListModel> list = (List<NewVideoListModel>) result;
			// The target cache must be non-null; VideoRefreshListener.onLoadMore creates an empty
			// list before starting this task.
			if(null != list && list.size() != 0){
				
	        	if (tabType == 1) 
	        	{
	        		publishedVideos.addAll(list);
				} else if (tabType == 2) 
				{
					likedVideos.addAll(list);
				} else {
					otherVideos.addAll(list);
				}
			}

            if(list != null && list.size() >= 10)
                listView.setCanLoadMore(true);
            else
            	listView.setCanLoadMore(false);

            // videoAdapter stays null until a first page has been shown.
            if(videoAdapter != null)
                videoAdapter.notifyDataSetChanged();
		}

		@Override
		protected final boolean needsDialog()
        {
            return false;
        }
		@Override
		protected final void onPreUpdate()
        {
            (new Handler()).postDelayed(new LoadMoreRunnable(this), 300L);
        }
	}
}
