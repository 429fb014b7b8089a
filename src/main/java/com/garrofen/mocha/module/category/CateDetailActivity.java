/*
 * Category detail screen with one non-swipeable page per tag of the TabModel passed in by
 * startActivity, opened at the requested index. initData builds the pages before initView attaches
 * them. The pages, title texts, float-layer items and logged names all index tagList in the same
 * order. Tapping the title toggles a tab picker layer that jumps between pages. Page changes and
 * resumes log the current tag name, and leaving or returning pauses or stops the current video.
 */
package com.garrofen.mocha.module.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.model.find.FindTag;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.ScrollableViewPager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.floatlayer.FloatLayer;
import com.garrofen.mocha.widget.floatlayer.tabs.TabsFloatLayer;

import java.util.ArrayList;
import java.util.List;

public class CateDetailActivity extends BaseInitActivity {
    @BindView(R.id.cate_detail_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cate_detail_layout_layer)
    ViewGroup mLayerContainer;
    @BindView(R.id.cate_detail_pager)
    ScrollableViewPager mViewPager;

    private TabsFloatLayer mTabsFloatLayer;

    private static final String EXTRA_TAB_MODEL = "extra_tab_model";
    private static final String EXTRA_SELECTED_POSITION = "extra_selected_position";
    private TabModel mTabModel;

    private PageFragAdapter mPageFragAdapter;

    /**
     * The TabModel travels as an extra and is read back with getSerializableExtra; selectPos is
     * the tag index to open first.
     */
    public static void startActivity(Context context, TabModel tabModel, int selectPos) {
        Intent intent = new Intent(context, CateDetailActivity.class);
        intent.putExtra(EXTRA_TAB_MODEL, tabModel);
        intent.putExtra(EXTRA_SELECTED_POSITION, selectPos);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.category_activity_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTabModel = (TabModel) getIntent().getSerializableExtra(EXTRA_TAB_MODEL);
        // Must run before initView, which hands this adapter to the pager; a missing model or an
        // empty tag list yields no pages.
        mPageFragAdapter = new PageFragAdapter(getSupportFragmentManager(), createFragList(mTabModel));
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Defaults to 0, the first page, whose title is the category name.
        int showPos = getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 0);
        setTitleTxt(showPos);
        // Swipe paging is turned off, which leaves the tab picker to switch pages.
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(mPageFragAdapter);
        mViewPager.setCurrentItem(showPos, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showTabsFloatLayer();
            }
        });
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtnView) {
                SearchActivity.showSearch(rightBtnView.getContext());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Treats position as an index into tagList, which matches because there is one
                // page per tag.
                EventLogger.logActivityData(CateDetailActivity.this,
                        mTabModel.tagList.get(position).name);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 页面不可见时,暂停页面视频播放
        CurrentVideoHolder.pauseCurrent();
    }

    @Override
    protected void onResume() {
        // Guards against running before the views or the model exist; logging the current page's
        // tag here covers returning to the screen, which onPageSelected does not.
        if (mViewPager != null && mTabModel != null && !ListUtils.isEmpty(mTabModel.tagList)) {
            EventLogger.logActivityData(this,
                    mTabModel.tagList.get(mViewPager.getCurrentItem()).name);
        }
        super.onResume();

        // Here the current video is stopped, whereas onPause only pauses it.
        CurrentVideoHolder.stopCurrent();
    }

    @Override
    public String getMochaLogDataId() {
        // The log id is the category id when a model was passed, and otherwise the base activity's
        // value.
        return mTabModel != null ? String.valueOf(mTabModel.id) : super.getMochaLogDataId();
    }

    /**
     * 根据当前item设置标题.如果是第一项,使用分类名称.否则使用标签名称
     *
     * @param position
     */
    private void setTitleTxt(int position) {
        // Page 0 shows the category name rather than its tag's name; other pages show their tag
        // name.
        if (position == 0) {
            mTitleBar.setTitle(mTabModel.name);
        } else {
            mTitleBar.setTitle(mTabModel.tagList.get(position).name);
        }
    }

    // 显示tab选择浮层
    private void showTabsFloatLayer() {
        // The layer is built on the first tap and reused afterwards; its items are the tag names
        // in tagList order, so picker positions equal page positions.
        if (mTabsFloatLayer == null) {
            mTabsFloatLayer = new TabsFloatLayer(mLayerContainer, transform(mTabModel.tagList));
            mTabsFloatLayer.setOnHideListener(new FloatLayer.OnHideListener() {
                @Override
                public void onHide() {
                    // Restores the collapsed indicator icon whenever the layer hides.
                    mTitleBar.setTextIndicator(R.drawable.found_best_sort);
                }
            });
            mTabsFloatLayer.setOnItemSelectedListener(new TabsFloatLayer.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String itemTxt) {
                    mTabsFloatLayer.hide();
                    setTitleTxt(position);
                    mViewPager.setCurrentItem(position, false);
                }
            });
        }
        // Toggle: a visible layer is hidden; otherwise the current page is preselected and the
        // expanded indicator icon is set.
        if (mTabsFloatLayer.isShowing()) {
            mTabsFloatLayer.hide();
        } else {
            mTabsFloatLayer.selectItem(mViewPager.getCurrentItem());
            mTitleBar.setTextIndicator(R.drawable.found_best_sort_expansion);
        }
    }

    private List<String> transform(List<FindTag> findTags) {
        List<String> strings = new ArrayList<>();
        // An empty tag list maps to an empty name list.
        if (ListUtils.isEmpty(findTags)) return strings;
        for (FindTag findTag : findTags) {
            strings.add(findTag.name);
        }
        return strings;
    }

    private List<Fragment> createFragList(TabModel tabModel) {
        List<Fragment> fragments = new ArrayList<>();
        if (tabModel == null || ListUtils.isEmpty(tabModel.tagList)) return fragments;
        for (FindTag tag : tabModel.tagList) {
            fragments.add(CateDetailFragment.newInstance(tabModel.id, tag.id));
        }
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result, after the base class has handled it.
        Log.e("===","===Result");
    }
}
