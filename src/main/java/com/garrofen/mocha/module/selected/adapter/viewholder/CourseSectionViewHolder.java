/*
 * Shows a course section as a horizontal two-row grid nested inside a feed item. The constructor
 * builds one CourseRecyclerAdapter over an empty list, plus a grid layout manager whose span
 * lookup asks that adapter for view types, and a divider. showViewContent later puts the model's
 * makeupTagList into the adapter. A tap on a course logs a TCAgent event and opens
 * MakeupDetailsActivity with the item's parentID and id.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.selected.CourseItemModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.main.makeup.MakeupDetailsActivity;
import com.garrofen.mocha.module.selected.CourseSectionDivider;
import com.garrofen.mocha.module.selected.adapter.CourseRecyclerAdapter;

import java.util.ArrayList;

public class CourseSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {
    private Context mContext;
    @BindView(R.id.course_recycler)
    RecyclerView mRecyclerView;

    private CourseRecyclerAdapter mCourseRecyclerAdapter;

    public CourseSectionViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_course_section);
        // mRecyclerView is used right after super returns, so it must already be bound by then.
        mContext = itemView.getContext();
        mCourseRecyclerAdapter = new CourseRecyclerAdapter(new ArrayList<CourseItemModel>());
        // With HORIZONTAL orientation a span count of 2 means two rows, and items fill each column
        // before moving on to the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mCourseRecyclerAdapter.getNewItemViewType(position);
                // View types 1 and 2 take both spans, so such an item fills a whole column; every
                // other type takes one row. Example: a type-1 item followed by four type-0 items
                // gives three columns, the first item alone and then two pairs.
                if (viewType == 1 || viewType == 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new CourseSectionDivider(mContext));
        mRecyclerView.setAdapter(mCourseRecyclerAdapter);
    }

    @Override
    public void showViewContent(VideoListModel o) {
        super.showViewContent(o);
        mCourseRecyclerAdapter.setList(o.makeupTagList);
        // A new listener is set on each bind. It reads the item from the adapter by position at
        // tap time, so it sees the list set just above.
        mCourseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TCAgent.onEvent(v.getContext(), "首页美妆课堂_item");
                CourseItemModel itemModel = mCourseRecyclerAdapter.getItem(position);
                MakeupDetailsActivity.startActivityByTagID(v.getContext(), itemModel.parentID, itemModel.id);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
