/*
 * Shows a paged two-column list of interactions with pull-to-refresh and load-more. Loading is
 * driven by an offset: refresh resets it to zero, and load-more reuses it. A successful response
 * replaces the list at offset zero and appends otherwise, then advances the offset by the number
 * of items received. Loading starts once from init, and every finished request stops both the
 * refresh and load-more indicators.
 */
package com.garrofen.mocha.module.community;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.module.community.adapter.InteractionListAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.BasicGridLayoutManager;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class InteractionListActivity extends BaseInitActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_interaction)
    CZRefreshRecyclerView mRecyclerView;

    /**
     * Created in initData and handed to both the layout manager and the RecyclerView in initView,
     * so it must exist before initView runs.
     */
    private InteractionListAdapter mInteractionListAdapter;

    /**
     * The number of items already shown, sent as the start offset of the next request.
     */
    private int mBeginIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_interaction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mInteractionListAdapter = new InteractionListAdapter(new ArrayList<Interaction>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mRecyclerView.setLayoutManager(new BasicGridLayoutManager(this, 2, mInteractionListAdapter));
        mRecyclerView.setAdapter(mInteractionListAdapter);

    }

    @Override
    public void initListener() {
        super.initListener();

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before loadData makes onTaskSuccess replace the list instead of
                // appending to it.
                mBeginIndex = 0;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Passes this activity along with the current offset.
        ApiManager.getInstance(this).getInteractions(this, mBeginIndex);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        // Unchecked cast; a null result changes neither the list nor the offset.
        List<Interaction> datas = (List<Interaction>) data;
        if (datas != null) {
            // An empty first page clears the list, and the offset stays at zero.
            if (mBeginIndex == 0) {
                mInteractionListAdapter.setList(datas);
            } else {
                mInteractionListAdapter.addList(datas);
            }
            // For example, two pages of 20 move the offset from 0 to 20 to 40.
            mBeginIndex += datas.size();
        }
    }

    @Override
    public void onTaskFailed(GsonModel data) {
        super.onTaskFailed(data);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped whichever action started the request, including failures.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }
}
