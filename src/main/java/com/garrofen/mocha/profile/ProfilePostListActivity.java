/*
 * Shows a user's posts with pull-to-refresh and load-more, for the uid passed in the intent or, by
 * default, the signed-in user. onCreate wires the views and starts the first load.
 * LoadPostListTask fetches a page for the current uid, page and listType, caches it in the list
 * field for that type and binds it to the adapter. LoadMorePostsTask sends the same request and
 * appends the result to the cached list. Both tasks read listType and page when the request is
 * made, so those fields must be set before a load starts.
 */
package com.garrofen.mocha.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.PostListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleTabBar;

import java.lang.reflect.Type;
import java.util.List;

public class ProfilePostListActivity extends BaseActivity {
    Context context;
    View emptyLayout;
    Button emptyButton;
    RefreshListView listView;
    PostListAdapter adapter;
    List<PostListModel> publishList;
    List<PostListModel> collectList;
    List<PostListModel> relatedList;
    /**
     * Selects both the request type and the cached list a result goes into; the tasks recognise
     * only "publish", "collect" and "related".
     */
    String listType = "publish";
    boolean viewMode;
    int page = 0;
    private AppPrefs userManager;
    private int uid;

    /**
     * The progress dialog is inherited from BaseActivity and created once on demand. Passing false
     * dismisses any dialog that is still open; the task receives the dialog either way.
     */
    final void loadPosts(boolean isShowLoading) {
        if (null == progressDialog) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        if (isShowLoading) {
            progressDialog.show();
        } else{
            progressDialog.dismiss();
        }
        new LoadPostListTask(context, progressDialog).execute();
    }

    /**
     * Runs without a dialog, so loading more does not block the list.
     */
    final void loadMorePosts() {
        new LoadMorePostsTask(context).execute();
    }

    /**
     * Shows a list already held for the selected tab, the way LoadPostListTask shows a loaded one.
     */
    final void loadButtonState(List<PostListModel> list) {
        emptyLayout.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        if (viewMode && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyButton.setVisibility(View.GONE);
        }
        if (null == adapter) {
            adapter = new PostListAdapter(list, context);
            listView.setAdapter(adapter);
        } else {
            adapter.postList = list;
        }
        listView.setCanLoadMore(list != null && list.size() >= 9);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_post_list);
        context = this.getApplicationContext();
        userManager = AppPrefs.getInstance(context);
        TitleTabBar titleBar = (TitleTabBar) findViewById(R.id.title_bar);
        titleBar.setLeftTabSelected(true);
        titleBar.setOnBtnClickListener(new PostListTabListener(this));

        emptyLayout = findViewById(R.id.Profile_post_empty_layout);
        emptyButton = (Button) findViewById(R.id.profile_post_empty_button);
        listView = (RefreshListView) findViewById(R.id.post_list_view);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        View footerView = inflater.inflate(R.layout.listview_footer_10dp, null);
        listView.addFooterView(footerView);

        View loadView = inflater.inflate(R.layout.listview_load_more, null);
        listView.setLoadMoreView(loadView);
        listView.setListViewListener(new PostListLoadListener(this));
        listView.setOnItemClickListener(new PostItemClickListener(this));
        emptyButton.setOnClickListener(new PublishButtonListener(this));

        // When view_mode is true the list belongs to someone else, and an empty result also hides
        // the publish button.
        viewMode = getIntent().getBooleanExtra("view_mode", false);
        // The uid defaults to the signed-in user; the viewer's own id is sent separately with each
        // request.
        uid = getIntent().getIntExtra("uid", userManager.getUid());
        loadPosts(true);

    }

    class LoadPostListTask extends JsonRequestTask {
        protected LoadPostListTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(final Object[] params) {
            return MochaApi
                    .getUserPostPage(uid, userManager.getUid(), page, listType);
        }

        @Override
        protected final Type getResultType() {
            return new PostListTypeToken(this).getType();
        }

        @Override
        protected final void onErrorCode(final int errcode) {

        }

        @Override
        protected void onSuccess2(final Object object) {
            List<PostListModel> list = (List<PostListModel>) object;
            // Only a non-empty result replaces the cache for its type, so each cached list holds
            // the last non-empty load.
            if (list != null && list.size() != 0) {
                if (listType.equals("publish")) {
                    publishList = list;
                } else if (listType.equals("collect")) {
                    collectList = list;
                } else if (listType.equals("related")) {
                    relatedList = list;
                }
            }
            if (list == null || list.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                if (viewMode) {
                    emptyButton.setVisibility(View.GONE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

            // The adapter is built on the first successful load; later loads swap its list
            // reference in place.
            if (null == adapter) {
                adapter = new PostListAdapter(list, context);
                listView.setAdapter(adapter);
            } else {
                adapter.postList = list;
            }
            adapter.compactName = true;
            // Load-more is enabled only when at least 9 posts came back. With 9 posts it is on;
            // with 8, none or null it is off, so a short page is treated as the last one.
            listView.setCanLoadMore(list == null || list.size() == 0 || list.size() < 9 ? false : true);
            adapter.notifyDataSetChanged();
            if (listView != null) {
                listView.stopRefresh();
            }
        }
    }

    final class LoadMorePostsTask extends LoadPostListTask {

        protected LoadMorePostsTask(final Context context) {
            super(context, null);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final String fetchRawResponse(final Object[] keywords) {
            return super.fetchRawResponse(keywords);
        }

        @Override
        protected final void onSuccess2(final Object list) {

            @SuppressWarnings("unchecked")
            List<PostListModel> result = (List<PostListModel>) list;
            // Appends to the cached list for the current type. When the adapter was reused, its
            // postList was assigned this same list object, so notifying it shows the appended
            // posts. An empty result changes nothing except ending the load-more state.
            if (result != null && result.size() != 0) {
                if (listType.equals("publish")) {
                    publishList.addAll(result);
                } else if (listType.equals("collect")) {
                    collectList.addAll(result);
                } else if (listType.equals("related")) {
                    relatedList.addAll(result);
                }
            }

            if (listView != null) {
                listView.stopLoadMore();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
