/*
 * Shows a list of feed items as a nested two-column grid inside one row of an outer list. The
 * constructor inflates the row, builds the grid with its divider and an empty adapter, and
 * installs a click listener. Each non-null call to showViewContent swaps in the new list and
 * installs a fresh listener. Both listeners open a detail screen chosen by the item's dataType.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.community.adapter.CommunityNewAdapter;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DataViewHolder extends BaseSelectedItemVH<List<FeedModel>> {

    @BindView(R.id.feed_list)
    RecyclerView mRecyclerView;
    /**
     * Created once per holder and reused for every bind; showViewContent only swaps its list.
     */
    private CommunityNewAdapter mAdapter;
    /**
     * The parent's context, kept so the listener set in showViewContent can start activities
     * without a view.
     */
    private Context mContext;

    public DataViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.community_feed_item_list);
        mContext = parent.getContext();
        // Two columns, so a list of 5 items fills three rows with the last one half-empty.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CommunityNewDivider(mContext, false));

        mAdapter = new CommunityNewAdapter(new ArrayList<FeedModel>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // get throws if position is past the end of the adapter's list; a null entry is
                // skipped, and a dataType other than 1, 2 or 3 does nothing.
                FeedModel item = mAdapter.getList().get(position);
                if (item != null) {
                    // 1: post, 2: video, 3: photo post
                    switch (item.dataType) {
                        case 1:
                            PostDetailsActivity.start(view.getContext(), item.dataPost.id);
                            break;
                        case 2:
                            // Unlike the listener set in showViewContent, this one passes the
                            // video's vertical flag to VideoNavigator rather than opening
                            // VideoDetailsActivity directly.
                            VideoNavigator.open(view.getContext(), item.dataVideo.isVertical, item.dataVideo.id);
                            break;
                        case 3:
                            PostPhotoDetailActivity.showPostPhotoDetails(view.getContext(), item.dataPostPhoto.id);
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void showViewContent(final List<FeedModel> data) {
        super.showViewContent(data);
        // A null list leaves the previous items and listener in place.
        if (data != null) {
            mAdapter.setList(data);
            // A new listener is installed on every bind; it handles types 1, 2 and 3 (photo
            // posts).
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A position one past the last index plus one is forwarded as a click on the
                    // whole outer row: with 4 items, position 5 triggers itemView.performClick().
                    if (position == mAdapter.getList().size() + 1) {
                        itemView.performClick();
                    } else {
                        // Reads mListData directly, while the check above uses getList().
                        FeedModel item = mAdapter.mListData.get(position);
                        if (item != null) {
                            switch (item.dataType) {
                                case 1:
                                    PostDetailsActivity.start(mContext, item.dataPost.id);
                                    break;
                                case 2:
                                    VideoDetailsActivity.openVideoDetails(mContext, item.dataVideo.id);
                                    break;
                                case 3:
                                    PostPhotoDetailActivity.showPostPhotoDetails(mContext, item.dataPostPhoto.id);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }
}
