/*
 * A screen that lists makeup tag groups. loadData asks SearchHistoryManager for the tag groups and
 * passes this activity as the callback. onTaskSuccess then adds one inflated view per group to the
 * container. Each group view shows the group's theme picture above a horizontal RecyclerView of
 * its tags. Tapping a tag opens MakeupDetailsActivity for that group at the tag's index, and
 * tapping the picture opens it at index 0.
 */
package com.garrofen.mocha.module.main.makeup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.widget.TitleBar;

import java.util.List;

public class LearnMakeupActivity extends BaseNetActivity {
    @BindView(R.id.makeup_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_container)
    ViewGroup mContainer;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as the
     * application context.
     */
    public static void showMakeupActivity(Context context){
        Intent intent = new Intent(context, LearnMakeupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_learn_makeup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View parent) {
            }
        });
        // Loading starts only after the title bar listener is set up, so the back button works
        // while data is in flight.
        loadData();
    }

    @Override
    protected void loadData() {
        // The result is not returned here; it arrives later in onTaskSuccess or onTaskFailed on
        // this activity.
        SearchHistoryManager.getInstance(this).loadFindTags(this);
    }

    @Override
    public void onTaskSuccess(Object response) {
        super.onTaskSuccess(response);
        // The response is cast without a check, so it must be a List of TagGroup, or null.
        List<TagGroup> listGroup = (List<TagGroup>) response;
        addRecyclerView(mContainer, listGroup);
    }

    @Override
    public void onTaskFailed(GsonModel response) {
        super.onTaskFailed(response);
    }

    private void addRecyclerView(ViewGroup mContainer,final List<TagGroup> listGroup) {
        // Clearing the container first means a second successful load replaces the groups instead
        // of appending duplicates. A null or empty list leaves the container empty.
        mContainer.removeAllViews();
        if(listGroup == null || listGroup.isEmpty()) return;
        for(final TagGroup group:listGroup){
            mContainer.addView(getGroupView(group));
        }
    }

    private View getGroupView(final TagGroup tagGroup) {
        // The layout is inflated with no parent, so its root layout_ attributes are not applied,
        // and addView gives it the container's default layout params.
        View groupView = View.inflate(mContext, R.layout.view_makeup_group, null);
        SimpleDraweeView mMakeupImage = (SimpleDraweeView) groupView.findViewById(R.id.makeup_image);
        MyImageLoader.getInstance(mContext).loadPortraitFullWidth(mMakeupImage, tagGroup.themePicURL);

        RecyclerView mRecyclerView = (RecyclerView) groupView.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        MakeupAdapter mMakeupAdapter = new MakeupAdapter(tagGroup.tagList);
        mRecyclerView.setAdapter(mMakeupAdapter);
        mMakeupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is the adapter position, which is the tag's index in tagGroup.tagList.
                // MakeupDetailsActivity uses it as the tab index for that group.
                MakeupDetailsActivity.startActivityByTagPosition(mContext, tagGroup.id, pos);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        mMakeupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeupDetailsActivity.startActivityByTagPosition(mContext,tagGroup.id,0);
            }
        });
        return groupView;
    }
}
