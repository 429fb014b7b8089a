/*
 * Activity base for screens that load from the network. It finds an optional full-screen loading
 * layout, passes every show and hide request on to it, hides it when a request succeeds and shows
 * the bad-network state when one fails. The reload button shows full loading and calls the
 * subclass's loadData, so a subclass only implements loadData and issues its requests. Helpers
 * also read an int id from the launching intent, either from a view-action link or from extras.
 */
package com.garrofen.mocha.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.FullLoadingLayout;

/**
 * 所有网络请求activity通用类
 */
public abstract class BaseNetActivity extends NewBaseActivity implements ILoadingFlow, ApiManager.ResultCallBack {

    /**
     * Null when the layout has no view with the loading id; each forwarding method below then does
     * nothing.
     */
    FullLoadingLayout mFullLoadingLayout;

    protected View mEmptyFootView;// 数据为空的footview

    protected boolean mLoadMore;// 是否加载更多

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initLoadingLayout searches the whole activity, so it runs after super.init; convertView
        // is null because no root view is needed.
        initLoadingLayout(null, savedInstanceState);
    }

    @Override
    public void onTaskSuccess(Object result) {
        hideLoadingLayout();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        showBadNetworkLayout();
    }

    @Override
    public void onTaskFinish() {

    }

    @Override
    public void initLoadingLayout(View convertView, Bundle bundle) {
        mFullLoadingLayout = (FullLoadingLayout) findViewById(R.id.layout_full_loading);
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.initLoadingLayout(convertView, bundle);
            mFullLoadingLayout.setReloadOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showFullLoadingLayout();
                    // Full loading is shown before loadData so the retry gives immediate feedback.
                    loadData();
                }
            });
        }
    }

    @Override
    public void hideLoadingLayout() {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.hideLoadingLayout();
        }

    }

    @Override
    public void showFullLoadingLayout() {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showFullLoadingLayout();
        }

    }

    @Override
    public void showBadNetworkLayout() {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showBadNetworkLayout();
        }

    }

    @Override
    public void showLoadingLayout() {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showLoadingLayout();
        }

    }

    @Override
    public void showLoadingLayout(String text) {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showLoadingLayout(text);
        }
    }

    public void hideEmptyTips() {
        if (mEmptyFootView != null) {
            // Only a footer that the subclass has set and that is currently visible is hidden.
            if (mEmptyFootView.getVisibility() == View.VISIBLE) {
                mEmptyFootView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showNoDataView(boolean show) {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showNoDataView(show);
        }
    }

    @Override
    public void showNoDataView(String content, boolean show, boolean isShowReloadBut) {
        if (mFullLoadingLayout != null) {
            mFullLoadingLayout.showNoDataView(content, show, isShowReloadBut);
        }

    }

    /**
     * Sources are tried in a fixed order. An ACTION_VIEW intent uses only
     * ViewUtil.parseIdFromIntent. Otherwise the int extra under tag is tried, and if that gives 0
     * (missing, empty tag, or a real 0) the string extra "id" is parsed. Example: with no "goods"
     * extra and "id" = "42", the result is 42. A non-numeric "id" makes Integer.valueOf throw
     * NumberFormatException. With no source at all the result is 0.
     */
    protected int getIntentDataId(String tag) {
        int id = 0;
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            id = ViewUtil.parseIdFromIntent(getIntent());
        } else {
            if (!TextUtils.isEmpty(tag)) {
                id = getIntent().getIntExtra(tag, 0);
            }
            if (id == 0) {
                if (getIntent().getStringExtra("id") != null) {
                    id = Integer.valueOf(getIntent().getStringExtra("id"));
                }
            }
        }
        return id;
    }

    /**
     * 根据键取得id
     */
    protected int getIntentID(String tag) {
        int id = 0;
        if (!TextUtils.isEmpty(tag)) {
            id = getIntent().getIntExtra(tag, 0);
        }
        return id;
    }
}
