/*
 * Shows the top-level category list, built from the home categories that SearchHistoryManager
 * already holds, so this page makes no network request of its own. Each row is a
 * TopCategoryViewHolder with its own grid of second-level tags.
 */
package com.garrofen.mocha.module.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.manager.SearchHistoryManager;

public class CategoryFragment extends FragmentInPager {
    private CategoryRecyclerAdapter mCategoryRecyclerAdapter;
    @BindView(R.id.category_recycler)
    RecyclerView mRecyclerView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.main_fragment_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is made here, and initView later attaches it to the bound list view.
        mCategoryRecyclerAdapter = new CategoryRecyclerAdapter(SearchHistoryManager.getInstance(mContext).getHomeCates());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The data is already local, so the loading layout is hidden right away.
        hideLoadingLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mCategoryRecyclerAdapter);
    }
}
