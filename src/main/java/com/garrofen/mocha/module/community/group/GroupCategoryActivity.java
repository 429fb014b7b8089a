/*
 * Shows a tabbed screen of group categories. startActivity launches it with the tag id of the
 * category to open first. initData then asks ApiManager for the full category list, with this
 * activity as the callback. When a non-empty list arrives, onTaskSuccess builds one
 * GroupCategoryFragment per category, titled with its tag name. It attaches them to the ViewPager
 * and tab layout and selects the tab whose tag id matched. If no category matches, the first tab
 * stays selected.
 */
package com.garrofen.mocha.module.community.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动分类
 */
public class GroupCategoryActivity extends BaseInitActivity {

    /**
     * Intent extra key carrying the tag id of the category whose tab should be selected first.
     */
    private static final String EXTRA_GROUP_TAG_ID = "group_tag_id";

    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tab_layout)
    FontTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private int mGroupTagId;
    private List<GroupListModel> mGroupList;
    /**
     * Index of the tab to select once the pager is filled; generateFragment overwrites it when a
     * category's groupTagID equals mGroupTagId.
     */
    private int mTabFirstSelect = 0;

    public static void startActivity(Context context, int groupTagId) {

        Intent intent = new Intent(context, GroupCategoryActivity.class);
        intent.putExtra(EXTRA_GROUP_TAG_ID, groupTagId);

        context.startActivity(intent);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_group_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing extra yields 0, which then matches only a category whose groupTagID is 0.
        mGroupTagId = getIntent().getIntExtra(EXTRA_GROUP_TAG_ID, 0);
        loadData();
    }

    @Override
    public void initView(View v) {

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void loadData() {

        // Results arrive through this activity's onTaskSuccess, onTaskFailed and onTaskFinish
        // overrides.
        ApiManager.getInstance(mContext).groupListSort(this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        // Unchecked cast: the response is taken to be the list of categories, each holding its tag
        // name, tag id and groups.
        mGroupList = (List<GroupListModel>)data;
        // With a null or empty list nothing is attached, so the pager and tabs stay empty.
        if(!ListUtils.isEmpty(mGroupList)) {
            mViewPager.setAdapter(new PageFragAdapter(getSupportFragmentManager(), generateFragment()));
            mTabLayout.setupWithViewPager(mViewPager);
            // generateFragment already ran while building the adapter above, so mTabFirstSelect is
            // set here; e.g. tag ids 3, 7, 9 with mGroupTagId 7 select tab 1.
            mViewPager.setCurrentItem(mTabFirstSelect);
        }
    }

    @Override
    public void onTaskFailed(GsonModel result) {
        super.onTaskFailed(result);
    }

    private List<Fragment> generateFragment() {

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mGroupList.size(); i++) {
            FragmentInPager fragmentInPager = GroupCategoryFragment.newInstance(mGroupList.get(i).groupList);
            fragmentInPager.setTitle(mGroupList.get(i).groupTagName);
            fragments.add(fragmentInPager);

            // The loop does not stop at a match, so if several categories share the id, the last
            // one is selected.
            if(mGroupTagId == mGroupList.get(i).groupTagID) {
                mTabFirstSelect = i;
            }
        }

        return fragments;
    }
}
