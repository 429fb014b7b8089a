/*
 * Shows one paged, pull-to-refresh list of search results for the keyword and search type taken
 * from the fragment arguments, and opens a detail screen when a result is tapped. The first
 * request is made from init. Pull-to-refresh resets the offset to zero and reloads, while
 * load-more uses the number of items already shown as the next offset. onTaskSuccess replaces the
 * list when the offset is zero and appends to it otherwise, and onTaskFinish clears the refresh
 * flag and stops both indicators. onSearch stores a new key and asks the list to refresh.
 */
package com.garrofen.mocha.module.find.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.find.SearchContentModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.find.adapter.SearchContentAdapter;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索内容显示
 */
public class SearchContentFragment extends FragmentInPager implements Search {
    @BindView(R.id.content_recycler)
    CZRefreshRecyclerView mRecyclerView;

    /**
     * Offset sent with each request, where 0 means the first page; onTaskSuccess reads it to
     * decide between replacing and appending.
     */
    private int mBeginIndex = 0;
    /**
     * True from the start of a pull-to-refresh until onTaskFinish, so that load-more does not send
     * a second request with a stale offset while the list is being reset.
     */
    private boolean mRefreshing = false;
    private String mKey;
    private SearchContentAdapter mAdapter;
    /**
     * Search type from the arguments; SearchResultFragment passes 1, 2 or 3, and it is forwarded
     * unchanged to searchContent.
     */
    private int mSearchType = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.find_fragment_content;
    }

    @Override
    protected void init(LayoutInflater inflater, View parent, Bundle savedState) {
        super.init(inflater, parent, savedState);
        // With mBeginIndex still 0, this first response replaces the list and updates the empty
        // view.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mKey = getArguments().getString(SearchResultFragment.EXTRA_SEARCH_KEY);
        mSearchType = getArguments().getInt(SearchResultFragment.EXTRA_SEARCH_TYPE);
        // Created empty here, before initView attaches it and initListener registers its click
        // listener.
        mAdapter = new SearchContentAdapter(new ArrayList<SearchContentModel>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext(), R.color.page_bg, R.dimen.feed_divider_height));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mRefreshing = true;
                // Resetting to 0 makes the response replace the whole list rather than append to
                // it.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mRefreshing) {
                    return;
                }
                // The next offset is the count already loaded; with 20 items shown, the request
                // starts at 20.
                mBeginIndex = mAdapter.getAdapterItemCount();
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchContentModel model = mAdapter.getItem(position);
                // model.type picks the detail screen; type 2 also passes the vertical flag to the
                // video navigator, and any type not listed is ignored on tap.
                switch (model.type) {
                    case 2:
                        VideoNavigator.open(view.getContext(), model.isVertical, model.id);
                        break;
                    case 1:
                        PostDetailsActivity.start(view.getContext(), model.id);
                        break;
                    case 5:
                        SubjectDetailsActivity.showSubjectDetailsActivity(view.getContext(), model.id);
                        break;
                    case 8:
                        QuestionDetailActivity.showQuestionDetails(view.getContext(), model.id);
                        break;
                    case 3:
                        PostPhotoDetailActivity.showPostPhotoDetails(view.getContext(), model.id);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends the current key, offset and type; the result comes back to this fragment's
        // onTaskSuccess, onTaskFailed and onTaskFinish.
        ApiManager.getInstance(getContext()).searchContent(this, mKey, mBeginIndex, mSearchType);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops both the refresh and the load-more indicators, whichever of them started the
        // request.
        mRefreshing = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);
        // Unchecked cast: the searchContent response must be a List of SearchContentModel.
        List<SearchContentModel> list = (List<SearchContentModel>) object;
        if (mBeginIndex == 0) {
            mAdapter.setList(list);
            // The empty view is updated only for the first page; an empty later page just appends
            // nothing.
            showNoDataView(ListUtils.isEmpty(list));
        } else {
            mAdapter.addList(list);
        }
    }

    @Override
    public void onSearch(String key) {
        // The key is stored first so the refresh uses it; if the view is not bound yet, the key is
        // only saved for the next load.
        mKey = key;
        if (mRecyclerView != null) {
            mRecyclerView.refresh();
        }
    }
}
