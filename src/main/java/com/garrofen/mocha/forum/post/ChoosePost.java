/*
 * Lets the user pick forum posts and returns the picks to the calling screen as "extra_posts" in a
 * ChoosePostsModel. The posts come from three server lists (published, collected, related) or from
 * a keyword search. postType is the shared switch: it picks which list UserPostsTask fills, which
 * list the paging offset is read from, and which adapter showPosts builds. Each tab's list is
 * fetched on the first visit and then reused from its field. selectedPosts and the done-button
 * text are written to the saved-state bundle and read back in onCreate.
 */
package com.garrofen.mocha.forum.post;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.PostListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.model.forum.ChoosePostsModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择帖子
 */
public class ChoosePost extends BaseActivity {

    /**
     * Its text is saved in onSaveInstanceState and restored in onCreate, so any change made while
     * selecting survives recreation.
     */
    Button doneButton;
    TextView centerTab;
    TextView rightTab;
    TextView leftTab;
    View lineOne;
    View lineTwo;
    private TextView emptyView;
    
    /**
     * Per-tab caches; null means the tab was never opened, and a fetch replaces the whole list
     * while paging appends to it.
     */
    List<PostListModel> publishPosts;
    List<PostListModel> relatedPosts;
    List<PostListModel> collectPosts;
    List<PostListModel> searchResults;
    /**
     * The selection the done button returns; showPosts marks each displayed post selected when
     * this list contains it.
     */
    List<PostListModel> selectedPosts = new ArrayList<PostListModel>();
    
    com.garrofen.mocha.forum.search.PostListAdapter searchAdapter;
    PostListAdapter postAdapter;
    
    Context appContext;
    RefreshListView listView;

    /**
     * One of "publish", "related", "collect" or "search"; starts as "publish" to match the left
     * tab being selected in onCreate.
     */
    String postType = "publish";
    private AppPrefs account;
    
    String keyword;
    private SearchBar searchPanel;
    View searchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        
        account = AppPrefs.getInstance(this);
        
        setContentView(R.layout.activity_choose_post);
        appContext = getApplicationContext();
        
        doneButton = (Button) findViewById(R.id.done);
        emptyView = (TextView) findViewById(R.id.choose_post_empty);
        doneButton.setOnClickListener(new ClickHandler());
        findViewById(R.id.back).setOnClickListener(new ClickHandler());
        findViewById(R.id.title_right_image).setOnClickListener(new ClickHandler());

        leftTab = (TextView) findViewById(R.id.title_left_text);
        leftTab.setOnClickListener(new ClickHandler());
        // The left tab starts selected, so the first load below fetches the "publish" list.
        leftTab.setSelected(true);
        centerTab = (TextView) findViewById(R.id.title_center_text);
        centerTab.setOnClickListener(new ClickHandler());
        rightTab = (TextView) findViewById(R.id.title_right_text);
        rightTab.setOnClickListener(new ClickHandler());
        lineOne = findViewById(R.id.lineone);
        // Same line pattern the left-tab handler sets: lineOne hidden, lineTwo shown.
        lineOne.setVisibility(View.INVISIBLE);
        lineTwo = findViewById(R.id.linetwo);
        LayoutInflater inflater = LayoutInflater.from(this);
        
        listView = (RefreshListView) findViewById(R.id.list_view);
        listView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        listView.setListViewListener(new ChoosePostListener(this));
        listView.setOnItemClickListener(new ChoosePostItemClickListener(this));
        
        // Starts the first-page fetch with the loading dialog shown.
        loadPosts(true);
        
        // The selection is replaced from the bundle after the first load has been started; with no
        // saved "posts" key the empty initial list stays.
        if (savedInstanceState != null) {
            ChoosePostsModel result = (ChoosePostsModel) savedInstanceState.getSerializable("posts");
            if (result != null) {
                selectedPosts = result.getList();
            }
            doneButton.setText(savedInstanceState.getString("done_text"));
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty selection is not written, so a restore then keeps the initial empty list.
        if (selectedPosts.size() > 0) {
            ChoosePostsModel model = new ChoosePostsModel();
            model.setList(selectedPosts);
            outState.putSerializable("posts", model);
        }
        outState.putString("done_text", doneButton.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * done and back leave the switch with break and reach the finish() after it; tab and search
     * cases return, so the activity stays open.
     */
    final class ClickHandler implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.done:
                    // With a selection the result is RESULT_OK plus the model. With none, no
                    // result is set, so the caller gets Activity's default RESULT_CANCELED.
                    if (selectedPosts.size() > 0) {
                        ChoosePostsModel model = new ChoosePostsModel();
                        model.setList(selectedPosts);
                        Intent data = new Intent();
                        data.putExtra("extra_posts", model);
                        setResult(RESULT_OK, data);
                        break;
                    }
                    finish();
                    break;
                case R.id.back:
                    break;
                case R.id.title_left_text:// 已发主题tab
                    // Tapping the tab that is already selected does nothing.
                    if (!leftTab.isSelected()) {
                        lineOne.setVisibility(View.INVISIBLE);
                        lineTwo.setVisibility(View.VISIBLE);
                        leftTab.setSelected(true);
                        centerTab.setSelected(false);
                        rightTab.setSelected(false);
                        postType = "publish";
                        showPosts(publishPosts);
                    }
                    return;
                case R.id.title_right_text:// 相关帖子tab
                    if (!rightTab.isSelected()) {
                        lineOne.setVisibility(View.VISIBLE);
                        lineTwo.setVisibility(View.INVISIBLE);
                        leftTab.setSelected(false);
                        centerTab.setSelected(false);
                        rightTab.setSelected(true);
                        postType = "related";
                        // The first visit stores an empty list and fetches; UserPostsTask then
                        // replaces that list with the server result. Later visits only redisplay
                        // the cache.
                        if (relatedPosts == null) {
                            relatedPosts = new ArrayList<PostListModel>();
                            loadPosts(true);
                        } else {
                            showPosts(relatedPosts);
                        }
                    }
                    return;
                case R.id.title_center_text:// 已收藏帖子tab
                    if (!centerTab.isSelected()) {
                        lineOne.setVisibility(View.INVISIBLE);
                        lineTwo.setVisibility(View.INVISIBLE);
                        centerTab.setSelected(true);
                        leftTab.setSelected(false);
                        rightTab.setSelected(false);
                        postType = "collect";
                        if (collectPosts == null) {
                            collectPosts = new ArrayList<PostListModel>();
                            loadPosts(true);
                        } else {
                            showPosts(collectPosts);
                        }
                    }
                    return;
                case R.id.title_right_image:// 搜索
                    showSearchPanel();
                    return;
                default:
                    return;
            }
            finish();
        }
    }

    /**
     * The next page offset is taken from the current tab's list size inside MoreUserPostsTask.
     */
    protected final void loadMorePosts() {
        new MoreUserPostsTask(getApplicationContext()).execute();
    }
    
    /**
     * A null list is ignored and the current adapter stays. A new adapter is built on every call,
     * so paging tasks notify the adapter built here. Selection flags are rewritten only when
     * something is selected; otherwise the models keep the flags they had. Load-more example: 20
     * posts enables it, 15 or 0 disables it.
     */
    public final void showPosts(List<PostListModel> posts) {
        if (posts != null) {
            if (posts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            if (selectedPosts.size() > 0 && posts != null) {
                for (PostListModel model : posts) {
                    if (selectedPosts.contains(model)) {
                        model.setSelected(true);
                    } else {
                        model.setSelected(false);
                    }
                }
            }
            if (postType.equals("search")) {
                searchAdapter = new com.garrofen.mocha.forum.search.PostListAdapter(posts, appContext);
                searchAdapter.selectMode = true;
                listView.setAdapter(searchAdapter);
            } else {
                postAdapter = new PostListAdapter(posts, getApplicationContext());
                postAdapter.selectable = true;
                listView.setAdapter(postAdapter);
            }
            // a full page of 10 means more may follow
            listView.setCanLoadMore(posts.size() != 0 && posts.size() % 10 == 0);
        }
    }
    
    /**
     * Appends the next page of search results without a dialog; the keyword and offset args pass
     * straight to the base request.
     */
    final class SearchMoreTask extends SearchPostsTask {
        protected SearchMoreTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            return super.fetchRawResponse(args);
        }
        
        @Override
        protected final void onErrorCode(int errorCode) {
            super.onErrorCode(errorCode);
            if (listView != null) {
                listView.stopLoadMore();
            }
        }
        
        @Override
        protected final void onSuccess2(Object result) {
            List<PostListModel> data = (List<PostListModel>) result;
            // A null page leaves searchResults as is but still ends the load-more state.
            if (data != null) {
                searchResults.addAll(data);
            }
            if (listView != null) {
                listView.stopLoadMore();
                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }
    
    /**
     * Expects params[0] as the keyword String and params[1] as the Integer offset; a result
     * replaces searchResults and is displayed.
     */
    class SearchPostsTask extends JsonRequestTask {
        protected SearchPostsTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            String keywords = (String) params[0];
            int offset = (Integer) params[1];
            return MochaApi.searchPost(offset, account.getUid(), keywords);
        }

        @Override
        protected final Type getResultType() {
            return new ChoosePostListTypeTokenAlt(this).getType();
        }

        @Override
        protected void onErrorCode(int errcode) {
            if (listView != null) {
                listView.stopLoadMore();
            }
        }

        /**
         * A new search discards earlier pages, since the list is replaced, not appended to.
         */
        @Override
        protected void onSuccess2(Object result) {
            List<PostListModel> list = (List<PostListModel>) result;
            searchResults = list;
            if (listView != null) {
                listView.stopRefresh();
            }
            showPosts(searchResults);
        }
    }
    
    /**
     * Fetches the next page of the current tab; it sets the inherited pageOffset right before the
     * base request reads it.
     */
    final class MoreUserPostsTask extends UserPostsTask {
        protected MoreUserPostsTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] args) {
            // Example: publishPosts holding 10 posts gives offset 10. Any type other than
            // "publish" or "collect", including "search", counts from relatedPosts.
            int offset = 0;
            if (postType.equals("publish")) {
                offset = publishPosts != null ? publishPosts.size() : 0;
            } else if (postType.equals("collect")) {
                offset = collectPosts != null ? collectPosts.size() : 0;
            } else {
                offset = relatedPosts != null ? relatedPosts.size() : 0 ;
            }
            pageOffset = offset;
            return super.fetchRawResponse(args);
        }

        @Override
        protected final void onSuccess2(Object result) {
            // The page is appended to the list that matches postType when the result arrives; the
            // adapter shows that same list, so notifying it is enough.
            List<PostListModel> postModels = (List<PostListModel>) result;
            if (postModels != null) {
                if (postType.equals("publish")) {
                    publishPosts.addAll(postModels);
                } else if (postType.equals("related")) {
                    relatedPosts.addAll(postModels);
                } else if (postType.equals("collect")) {
                    collectPosts.addAll(postModels);
                }
            }
            if (listView != null) {
                listView.stopLoadMore();
                postAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }

    /**
     * Reuses a single loading dialog, creating it only on first use; show=false dismisses it
     * instead.
     */
    void loadPosts(boolean show) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        // A plain UserPostsTask keeps pageOffset at 0, so this always fetches the first page for
        // the current postType.
        new UserPostsTask(getApplicationContext(), progressDialog).execute();
    }

    /**
     * The caller supplies the offset; nothing here computes it from searchResults.
     */
    void searchMorePosts(String keywords, int offset) {
        new SearchMoreTask(appContext).execute(keywords, Integer.valueOf(offset));
    }

    void searchPosts(String keywords, boolean show) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        // A new search always starts from offset 0.
        new SearchPostsTask(appContext, progressDialog).execute(keywords, Integer.valueOf(0));
    }

    /**
     * The search bar and its layout are looked up and built once, then reused on later opens.
     */
    void showSearchPanel() {
        if (searchLayout == null) {
            searchLayout = findViewById(R.id.search_layout);
        }
        if (searchPanel == null) {
            searchPanel = new SearchBar(searchLayout);
            searchPanel.listener = new ChoosePostSearchCallback(this);
        }
        searchPanel.requestSearchFocus();
        CommonUtils2.toggleKeyboard(appContext);
        searchLayout.setVisibility(View.VISIBLE);
    }

    void hideKeyboard() {
        CommonUtils2.hideKeyboard(this);
    }
    
    /**
     * Base request for a tab's post list; the page offset defaults to 0 and the current user id is
     * passed as both id arguments.
     */
    class UserPostsTask extends JsonRequestTask {
        protected int pageOffset = 0;
        protected UserPostsTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.getPostPage(account.getUid(), account.getUid(),
                    pageOffset, postType);
        }

        @Override
        protected final Type getResultType() {
            return new ChoosePostListTypeToken(this).getType();
        }

        @Override
        protected final void onErrorCode(int errcode) {
            if (listView != null) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        }

        /**
         * Replaces the list of the current postType wholesale, so pages appended earlier are
         * dropped on a reload.
         */
        @Override
        protected void onSuccess2(Object result) {
            List<PostListModel> list = (List<PostListModel>) result;
            if(postType.equals("publish")) {
                publishPosts = list;
            } else if (postType.equals("related")) {
                relatedPosts = list;
            } else if (postType.equals("collect")) {
                collectPosts = list;
            }
            if (listView != null) {
                listView.stopRefresh();
            }
            showPosts(list);
        }
    }
}
