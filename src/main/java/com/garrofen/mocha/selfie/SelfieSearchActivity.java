/*
 * Takes a typed keyword, runs one search for it and lists the results, showing the stored search
 * history as tags until a search starts. search records the keyword in the history preferences,
 * hides the tag panel and the keyboard, and starts a SelfieSearchTask. On success the task stores
 * the list in saveModel and shows it through displayResults; on failure it shows the empty view.
 * saveModel and keyword are kept across recreation, and saveModel also receives updates merged
 * back from the preview screen.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshPicListView;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.SelfieListSaveModel;
import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SelfieSearchActivity
 * @Description:爱自拍,搜索结果页面
 */
public class SelfieSearchActivity extends BaseActivity {
	RefreshPicListView listView;
	String keyword;
	SelfieAdapter adapter;
	EditText searchInput;
	private View emptyView;
	BackTop backTop;
    SelfieListSaveModel saveModel;
    /**
     * Topic filter read from the intent extra topic_id, 0 when absent, and sent with every search.
     */
    private int topicId;
    TagListView historyTagView;
    View tagLayout;
    View deleteTagView;

    final class SelfieSearchTask extends JsonRequestTask {

        protected SelfieSearchTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            String kw = (String) args[0];
            int offset = (Integer) args[1];
            // The keyword and topicId are sent together with the account id and the uid.
            return MochaApi.searchSelfie(prefs.getString("accountId"), prefs.getUid(), kw, topicId);
        }

        @Override
        protected final Type getResultType() {
            return new SearchResultTypeToken(this).getType();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object data) {
            // saveModel is updated before display, so onSaveInstanceState and the preview merge in
            // onActivityResult see the latest results.
            if (saveModel == null) {
            	saveModel = new SelfieListSaveModel();
            }
            saveModel.setSelfieList((List<SelfieListModel>) data);
            displayResults((List<SelfieListModel>) data);
        }

        @Override
        protected final void onErrorCode(int code) {
            // A failed request shows the empty view but leaves any rows already listed.
            setEmptyVisible(true);
        }
    }
    
   @SuppressLint("ResourceAsColor")
   List<TagInfo> buildHistoryTags(List<String> models){
	   List<TagInfo> historyTags=new ArrayList<TagInfo>();
	   if(models!=null){
		   for(int i=models.size()-1;i>=0;i--){
			   TagInfo info=new TagInfo();
			   info.position=i;
			   info.checked=true;
			   info.text=models.get(i);
			   info.backgroundRes=R.drawable.tag_bg;
			   info.textColorStateList=getResources().getColorStateList(R.color.tag_text_color);
			   historyTags.add(info);
		   }
	   }
	   return historyTags;
   }

    /**
     * Blank or whitespace-only input only shows a toast. Otherwise the untrimmed keyword becomes
     * the current one and is added to history before the request starts. With showProgress false,
     * an existing dialog is not shown again; a newly created dialog is passed to the task either
     * way.
     */
    final void search(String kw,boolean showProgress) {
    	TCAgent.onEvent(this, "爱自拍搜索次数");
        if (kw != null && kw.trim().length() > 0) {
        	tagLayout.setVisibility(View.GONE); 
            this.keyword = kw;
            prefs.addSearchHistoryTag(kw);
            CommonUtils2.hideKeyboard(this);
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            } else if(showProgress){
                progressDialog.show();
            }
            // Always asks for offset 0; load more is disabled in onCreate, so only this one page
            // is listed.
            new SelfieSearchTask(this, progressDialog).execute(kw, 0);
        } else {
            ToastUtil.showShortToast(this, "请输入搜索关键词");
        }
    }

    private void setEmptyVisible(boolean emptyVisible) {
        emptyView.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NewApi")
    private void displayResults(List<SelfieListModel> models) {

        if (models != null && models.size() > 0) {
            setEmptyVisible(false);
        } else {
            setEmptyVisible(true);
        }

        if (adapter == null) {
            adapter = new SelfieAdapter(this, models);
            listView.setAdapter(adapter);
        } else {
            adapter.selfieList = models;
            adapter.notifyDataSetChanged();
            listView.stopRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 reruns the last keyword without showing the dialog again. Code 10004 merges
        // models returned by the preview screen into saveModel's list and points the adapter at
        // that list. Without saveModel the result is dropped.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            search(keyword,false);
        } else if (requestCode == 10004 && resultCode == RESULT_OK) {
            if (data != null) {
                SelfiePreviewModel model = (SelfiePreviewModel) data.getSerializableExtra("score_model");
                if (saveModel == null) {
                	return;
                }
                if (model != null && model.getSelfieListModel() != null && model.getSelfieListModel().size() != 0) {
                    SelfieImagePreviewActivity.mergeSelfies(this.saveModel.getSelfieList(), model.getSelfieListModel());
                    this.adapter.selfieList = this.saveModel.getSelfieList();
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppPrefs.getInstance(this);
        topicId = getIntent().getIntExtra("topic_id", 0);
        if (savedInstanceState != null) {
            // Restores the last results and keyword. The keyword goes back into the input below,
            // and the results are displayed at the end of onCreate, after the listeners are set.
            saveModel = (SelfieListSaveModel) savedInstanceState.getSerializable("listModel");
            keyword = savedInstanceState.getString("keyWord");
        }

        setContentView(R.layout.selfie_search_activity);
        backTop = (BackTop) findViewById(R.id.back_to);
        backTop.setListener(new SearchTopListener(this));
        emptyView = findViewById(R.id.selfie_search_data_non);

        listView = (RefreshPicListView) findViewById(R.id.selfie_search_list);
        // Search results form a single page, so load more is never enabled.
        listView.setCanLoadMore(false);

        // footer
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_50dp, null), null, false);

        // listeners
        listView.setListViewListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new SelfieItemClickListener(this));
        listView.setOnScrollListener(new SearchScrollListener(this));

        findViewById(R.id.selfie_search_back).setOnClickListener(new FinishClickListener(this));
        View clear = findViewById(R.id.selfie_search_clear);
        searchInput = (EditText) findViewById(R.id.selfie_search_text);
        if (keyword != null) {
            searchInput.setText(keyword);
        }
        searchInput.addTextChangedListener(new SearchTextWatcher(this, clear));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        clear.setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.selfie_search_but).setOnClickListener(new SearchClickListener(this));
        
        deleteTagView=findViewById(R.id.delete_olad_tag);
        tagLayout=findViewById(R.id.tag_layout);
      historyTagView = (TagListView) findViewById(R.id.history_tagview);
      List<String> historyTags=prefs.getSearchHistoryTags();
      // The delete-history view is hidden only when there is no stored history list at all; an
      // empty list still shows it.
      if(historyTags==null){
    	  deleteTagView.setVisibility(View.GONE);
      }else{
    	  deleteTagView.setVisibility(View.VISIBLE);
      }
      historyTagView.setTags(buildHistoryTags(historyTags));
      historyTagView.setCanSelected(false);
      historyTagView.setOnTagClickListener(new TagClickListener(this));
      deleteTagView.setOnClickListener(new TagsRefreshClickListener(this));
      tagLayout.setOnClickListener(new HelpClickListener(this));

        if (saveModel != null) {
            displayResults(saveModel.getSelfieList());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate restores.
        super.onSaveInstanceState(outState);
        outState.putSerializable("listModel", saveModel);
        outState.putString("keyWord", keyword);
    }
}
