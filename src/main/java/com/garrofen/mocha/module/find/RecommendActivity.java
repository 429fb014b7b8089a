/*
 * Lists the find-page tag groups and scrolls to the group whose id came in the launch intent. The
 * init step calls loadData, which asks SearchHistoryManager to load the tags with this activity as
 * the callback. onTaskSuccess takes the resulting list and has TagViewGenerator build one child
 * per group. After 200 ms it scrolls to the matching group and puts its name in the title.
 * mInitGroupId and mTagViewGenerator are set in initData and must be in place before the result
 * arrives.
 */
package com.garrofen.mocha.module.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.refresh.CustomRefreshLayout;

import java.util.List;

/**
 *  发现-分类
 */
public class RecommendActivity extends BaseInitActivity implements CustomRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tags_container)
    ViewGroup mLayoutContainer;
    @BindView(R.id.tags_scroll)
    ScrollView mScrollTags;

    private TagViewGenerator mTagViewGenerator;
    private List<TagGroup> mListTagGroup;
    private int mInitGroupId;
    private static final String EXTRA_INIT_GROUP_ID = "extra_init_group_id";

    /**
     * Callers pass the group to open; the id travels as an int extra.
     */
    public static void startActivity(Context ctx, int initGroupId) {
        Intent intent = new Intent(ctx, RecommendActivity.class);
        intent.putExtra(EXTRA_INIT_GROUP_ID, initGroupId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.find_activity_recommend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        TCAgent.onEvent(this, "分类页面展现次数");

        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Without the extra the id is 0, so the group search matches only a group whose id is 0.
        mInitGroupId = getIntent().getIntExtra(EXTRA_INIT_GROUP_ID, 0);

        mTagViewGenerator = new TagViewGenerator(this);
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
            public void onRightBtnClick(View rightView) {
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        SearchHistoryManager.getInstance(this).loadFindTags(this);
    }

    @Override
    public void onTaskSuccess(Object model) {
        super.onTaskSuccess(model);

        // The callback result is cast without a check; it must be a List<TagGroup>.
        mListTagGroup = (List<TagGroup>) model;

        mTagViewGenerator.showTagGroups(mLayoutContainer, mListTagGroup);

        //延迟200ms再滚到指定Group
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int childCnt = mLayoutContainer.getChildCount();
                int scrollToY = 0;
                // Child i is group i, because the generator adds one view per group in list order.
                // If no id matches, scrollToY ends at the last child's top and the title stays
                // unchanged. For example, with three groups and a match at index 1, it scrolls to
                // the second child's y.
                for (int i = 0; i < childCnt; i++) {
                    View childView = mLayoutContainer.getChildAt(i);

                    scrollToY = (int)childView.getY();

                    TagGroup tagGroup = mListTagGroup.get(i);
                    if (tagGroup.id == mInitGroupId) {
                        mTitleBar.setTitle(tagGroup.name);
                        break;
                    }
                }

                mScrollTags.smoothScrollTo(0, scrollToY);
            }
        }, 200);
    }

    /**
     * Pull-to-refresh reloads the tags, and the result goes through onTaskSuccess again, which
     * rebuilds the views.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
