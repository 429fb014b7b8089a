/*
 * Adapts a VideoInfoModel to a grid list whose first row is a header for the video itself,
 * followed by one cell per recommended video. Adapter positions are shifted by one against the
 * recommend list: position 0 is the header, and any position p above 0 shows list item p - 1.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;

public class VerticalVideoDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecommendVideoModel> {
  private static final int ITEM_HEADER = 1;

  private VideoInfoModel mVideoInfoModel;


  public VerticalVideoDetailAdapter(VideoInfoModel videoInfo) {
    super(videoInfo.recommendVideoList);
    mVideoInfoModel = videoInfo;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // The header takes a whole row by spanning all columns, and every other cell takes one.
          // With the fragment's two-column grid, recommended videos sit two per row under the
          // header.
          return getItemViewType(position) == ITEM_HEADER ? gridLayoutManager.getSpanCount() : 1;
        }
      });
    }
  }

  @Override
  public int getAdapterItemCount() {
    // One extra slot is added for the header, so an empty recommend list still yields one item.
    return super.getAdapterItemCount() + 1;
  }

  @Override
  public int getNewItemViewType(int position) {
    return position == 0 ? ITEM_HEADER : super.getNewItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ITEM_HEADER) {
      return new VerticalVideoDetailHeader(parent, mVideoInfoModel);
    } else {
      return new VerticalVideoDetailVH(parent);
    }
  }

  @Override
  public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position == 0) {
      ((VerticalVideoDetailHeader) holder).showViewContent(mVideoInfoModel);
    } else {
      // Example: with five recommendations there are six positions, and position 3 binds list item
      // 2.
      super.onNewBindViewHolder(holder, position - 1);
      ((VerticalVideoDetailVH) holder).showViewContent(getList().get(position - 1), position - 1);
    }
  }
}
