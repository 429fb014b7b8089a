/*
 * Adapter for recommended videos that shows at most four of them, each bound through
 * VerticalVideoDetailVH.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecommendVideoModel> {

  /**
   * The upper bound on rows shown, whatever the list size.
   */
  private static final int MAX_RECOMMEND_VIDEO = 4;

  public RecommendAdapter(List<RecommendVideoModel> list) {
    super(list);
  }

  @Override
  public int getAdapterItemCount() {
    // Example: a list of 6 reports 4 items; a list of 3 uses the base count.
    return getList().size() <= MAX_RECOMMEND_VIDEO ? super.getAdapterItemCount() : MAX_RECOMMEND_VIDEO;
  }

  @Override
  public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row is a VerticalVideoDetailVH, which the cast in onNewBindViewHolder relies on.
    return new VerticalVideoDetailVH(parent);
  }

  @Override
  public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onNewBindViewHolder(holder, position);

    ((VerticalVideoDetailVH) holder).showViewContent(getList().get(position), position);
  }
}
